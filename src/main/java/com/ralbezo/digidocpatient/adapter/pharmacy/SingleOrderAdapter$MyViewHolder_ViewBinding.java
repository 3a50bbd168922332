/*
 * Connects the seven text views and three icons of an order line row to
 * SingleOrderAdapter.MyViewHolder. The constructor looks each one up in the inflated row and fails
 * if any is missing or has the wrong type. unbind nulls all ten fields and may run only once.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SingleOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SingleOrderAdapter.MyViewHolder target;

  public SingleOrderAdapter$MyViewHolder_ViewBinding(SingleOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row lacks this id or the view is not a TextView. The
    // quoted field name appears in that error message.
    target.medicine_name_txt = Utils.findRequiredViewAsType(source, R.id.medicine_name_txt, "field 'medicine_name_txt'", TextView.class);
    target.altermedicine_txt = Utils.findRequiredViewAsType(source, R.id.altermedicine_txt, "field 'altermedicine_txt'", TextView.class);
    target.power_txt = Utils.findRequiredViewAsType(source, R.id.power_txt, "field 'power_txt'", TextView.class);
    target.count_txt = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'count_txt'", TextView.class);
    target.amount_txt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amount_txt'", TextView.class);
    target.unit_contains_txt = Utils.findRequiredViewAsType(source, R.id.unit_contains_txt, "field 'unit_contains_txt'", TextView.class);
    target.amt_perunit_txt = Utils.findRequiredViewAsType(source, R.id.amt_perunit_txt, "field 'amt_perunit_txt'", TextView.class);
    // The menu icon and the plus and minus icons are checked as ImageViews, because the adapter
    // attaches click listeners to them.
    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
    target.grp_plus_icon = Utils.findRequiredViewAsType(source, R.id.grp_plus_icon, "field 'grp_plus_icon'", ImageView.class);
    target.grp_minus_icon = Utils.findRequiredViewAsType(source, R.id.grp_minus_icon, "field 'grp_minus_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SingleOrderAdapter.MyViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicine_name_txt = null;
    target.altermedicine_txt = null;
    target.power_txt = null;
    target.count_txt = null;
    target.amount_txt = null;
    target.unit_contains_txt = null;
    target.amt_perunit_txt = null;
    target.menu_icon = null;
    target.grp_plus_icon = null;
    target.grp_minus_icon = null;
  }
}
