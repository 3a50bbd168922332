/*
 * Binds the seven views of a DoctorAdapter row to the holder's fields, and later clears them. The
 * constructor looks up each view by id in the source view, so it throws if a view is missing or,
 * where a type is given, of another type. unbind sets the same fields back to null. It can run
 * only once after the constructor.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DoctorAdapter.MyViewHolder target;

  public DoctorAdapter$MyViewHolder_ViewBinding(DoctorAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.doc_image = Utils.findRequiredViewAsType(source, R.id.doc_image, "field 'doc_image'", ImageView.class);
    target.favourite_image = Utils.findRequiredViewAsType(source, R.id.favourite_image, "field 'favourite_image'", ImageView.class);
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.last_app_date_txt = Utils.findRequiredViewAsType(source, R.id.last_app_date_txt, "field 'last_app_date_txt'", TextView.class);
    // click_lay is looked up without a type, so any view with this id is accepted and it stays a
    // plain View.
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
  }

  @Override
  public void unbind() {
    DoctorAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind fails at the check above rather
    // than running again.
    this.target = null;

    target.doc_image = null;
    target.favourite_image = null;
    target.doc_name_txt = null;
    target.digidocid_txt = null;
    target.location_txt = null;
    target.last_app_date_txt = null;
    target.click_lay = null;
  }
}
