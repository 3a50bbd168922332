/*
 * Wires the views of one upcoming-appointment row into the fields of UpcomingAdapter.MyViewHolder,
 * and later clears them. The constructor looks up each view by id inside the given row view and
 * stores it on the holder. unbind nulls the same fields and drops the holder reference. The two
 * are meant to run once each, in that order.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class UpcomingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UpcomingAdapter.MyViewHolder target;

  public UpcomingAdapter$MyViewHolder_ViewBinding(UpcomingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is not of the requested type, so a layout change that drops or retypes a view fails
    // here rather than later.
    target.patient_image = Utils.findRequiredViewAsType(source, R.id.patient_image, "field 'patient_image'", ImageView.class);
    target.app_type_image = Utils.findRequiredViewAsType(source, R.id.app_type_image, "field 'app_type_image'", ImageView.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
    target.patientid_txt = Utils.findRequiredViewAsType(source, R.id.patientid_txt, "field 'patientid_txt'", TextView.class);
    target.appoint_date_txt = Utils.findRequiredViewAsType(source, R.id.appoint_date_txt, "field 'appoint_date_txt'", TextView.class);
    target.appoint_time_txt = Utils.findRequiredViewAsType(source, R.id.appoint_time_txt, "field 'appoint_time_txt'", TextView.class);
    target.appoint_type_txt = Utils.findRequiredViewAsType(source, R.id.appoint_type_txt, "field 'appoint_type_txt'", TextView.class);
    // click_lay is stored as a plain View with no type check, because the adapter only sets a
    // click listener on it.
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
  }

  @Override
  public void unbind() {
    UpcomingAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patient_image = null;
    target.app_type_image = null;
    target.patient_name_txt = null;
    target.patientid_txt = null;
    target.appoint_date_txt = null;
    target.appoint_time_txt = null;
    target.appoint_type_txt = null;
    target.click_lay = null;
  }
}
