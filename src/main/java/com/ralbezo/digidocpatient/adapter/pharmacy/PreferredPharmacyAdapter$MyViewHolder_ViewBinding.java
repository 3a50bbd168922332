/*
 * Connects each view in a pharmacy list row to a field of PreferredPharmacyAdapter.MyViewHolder,
 * and later clears those fields again. The constructor looks up all six views in the inflated row,
 * and unbind sets every one back to null.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PreferredPharmacyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PreferredPharmacyAdapter.MyViewHolder target;

  public PreferredPharmacyAdapter$MyViewHolder_ViewBinding(PreferredPharmacyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not a
    // TextView. The quoted text names the field in that error.
    target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    // The credit and delivery markers are used only for their visibility, so they are looked up as
    // plain Views with no type check.
    target.delivery_lay = Utils.findRequiredView(source, R.id.delivery_lay, "field 'delivery_lay'");
    target.credit_lay = Utils.findRequiredView(source, R.id.credit_lay, "field 'credit_lay'");
    target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
  }

  @Override
  public void unbind() {
    PreferredPharmacyAdapter.MyViewHolder target = this.target;
    // target is cleared on the first call, so any second unbind throws here instead of nulling the
    // fields twice.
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
