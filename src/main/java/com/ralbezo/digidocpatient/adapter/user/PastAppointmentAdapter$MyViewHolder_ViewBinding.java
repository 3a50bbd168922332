/*
 * Looks up the eight views of an appointment row and assigns them to
 * PastAppointmentAdapter.MyViewHolder. ButterKnife.bind creates this object for each holder, and
 * unbind reverses it by clearing the fields.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PastAppointmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PastAppointmentAdapter.MyViewHolder target;

  public PastAppointmentAdapter$MyViewHolder_ViewBinding(PastAppointmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, with the field name in its message, if the id is missing or the
    // view's class differs. A layout change therefore surfaces when the holder is created.
    target.patient_image = Utils.findRequiredViewAsType(source, R.id.patient_image, "field 'patient_image'", ImageView.class);
    target.app_type_image = Utils.findRequiredViewAsType(source, R.id.app_type_image, "field 'app_type_image'", ImageView.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
    target.patientid_txt = Utils.findRequiredViewAsType(source, R.id.patientid_txt, "field 'patientid_txt'", TextView.class);
    target.appoint_date_txt = Utils.findRequiredViewAsType(source, R.id.appoint_date_txt, "field 'appoint_date_txt'", TextView.class);
    target.appoint_time_txt = Utils.findRequiredViewAsType(source, R.id.appoint_time_txt, "field 'appoint_time_txt'", TextView.class);
    target.appoint_type_txt = Utils.findRequiredViewAsType(source, R.id.appoint_type_txt, "field 'appoint_type_txt'", TextView.class);
    // click_lay is an untyped View, so only its presence is checked, not its class.
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
  }

  @Override
  public void unbind() {
    PastAppointmentAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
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
