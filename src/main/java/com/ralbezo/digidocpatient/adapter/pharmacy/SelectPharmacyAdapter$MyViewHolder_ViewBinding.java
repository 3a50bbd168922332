/*
 * Connects the card and the three text views of a pharmacy selection row to
 * SelectPharmacyAdapter.MyViewHolder. The constructor fails fast if any id is missing or has the
 * wrong type, and unbind clears all four fields.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SelectPharmacyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectPharmacyAdapter.MyViewHolder target;

  public SelectPharmacyAdapter$MyViewHolder_ViewBinding(SelectPharmacyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in the error.
    target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
    target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPharmacyAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_lay = null;
    target.pharmacy_txt = null;
    target.address_txt = null;
    target.mobile_txt = null;
  }
}
