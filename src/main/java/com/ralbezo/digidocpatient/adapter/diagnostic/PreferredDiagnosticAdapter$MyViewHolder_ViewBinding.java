/*
 * Fills the six view fields of a PreferredDiagnosticAdapter.MyViewHolder from its row view, and
 * clears them on unbind. delivery_lay and credit_lay are looked up as plain View with
 * Utils.findRequiredView, so any view class fits them. The other four must be of the declared
 * widget class. A missing id makes the constructor throw.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PreferredDiagnosticAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PreferredDiagnosticAdapter.MyViewHolder target;

  public PreferredDiagnosticAdapter$MyViewHolder_ViewBinding(PreferredDiagnosticAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.delivery_lay = Utils.findRequiredView(source, R.id.delivery_lay, "field 'delivery_lay'");
    target.credit_lay = Utils.findRequiredView(source, R.id.credit_lay, "field 'credit_lay'");
    target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
  }

  @Override
  public void unbind() {
    PreferredDiagnosticAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pharmacy_txt = null;
    target.address_txt = null;
    target.mobile_txt = null;
    target.delivery_lay = null;
    target.credit_lay = null;
    target.select_lay = null;
  }
}
