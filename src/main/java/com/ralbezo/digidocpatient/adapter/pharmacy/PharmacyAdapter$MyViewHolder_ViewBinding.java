/*
 * Finds each view a pharmacy list row uses in that row's view and writes it into the holder's
 * fields. On unbind it nulls all eight fields, so the holder no longer references the views.
 * map_lay and click_lay are taken as plain View, so any view class works for those ids, while the
 * others must be ImageView or TextView. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PharmacyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PharmacyAdapter.MyViewHolder target;

  @UiThread
  public PharmacyAdapter$MyViewHolder_ViewBinding(PharmacyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.favourite_image = Utils.findRequiredViewAsType(source, R.id.favourite_image, "field 'favourite_image'", ImageView.class);
    target.phar_image = Utils.findRequiredViewAsType(source, R.id.phar_image, "field 'phar_image'", ImageView.class);
    // findRequiredView returns the view without a cast and throws only if the id is absent.
    target.map_lay = Utils.findRequiredView(source, R.id.map_lay, "field 'map_lay'");
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
    target.phar_name_txt = Utils.findRequiredViewAsType(source, R.id.phar_name_txt, "field 'phar_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.favourite_image = null;
    target.phar_image = null;
    target.map_lay = null;
    target.click_lay = null;
    target.phar_name_txt = null;
    target.digidocid_txt = null;
    target.location_txt = null;
    target.order_status_txt = null;
  }
}
