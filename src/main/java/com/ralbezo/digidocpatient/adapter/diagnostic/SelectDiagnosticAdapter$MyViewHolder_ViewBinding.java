/*
 * Fills the four view fields of a SelectDiagnosticAdapter.MyViewHolder, the select_lay card and
 * three text views, from its row view, and clears them on unbind. Utils.findRequiredViewAsType
 * throws if an id is missing or holds another class, so the source view must provide all four.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SelectDiagnosticAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectDiagnosticAdapter.MyViewHolder target;

  public SelectDiagnosticAdapter$MyViewHolder_ViewBinding(SelectDiagnosticAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
    target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDiagnosticAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_lay = null;
    target.pharmacy_txt = null;
    target.address_txt = null;
    target.mobile_txt = null;
  }
}
