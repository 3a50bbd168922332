/*
 * Attaches UpcomingAppointmentActivity's views and click handling, and later detaches them. The
 * constructor looks up each id under a root view, casts it to the field's type and writes it
 * straight into the activity's fields. The four clickable views are also kept in this object's
 * view fields so unbind can remove their listeners. Each listener is a DebouncingOnClickListener
 * that forwards the view to target.Onclick. unbind nulls the activity's fields, then clears the
 * listeners, and refuses a second call.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class UpcomingAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private UpcomingAppointmentActivity target;

  /**
   * The four View fields keep the back, cancel, reschedule and start views so unbind can remove
   * their listeners.
   */
  private View view7f0a0095;

  private View view7f0a00b8;

  private View view7f0a0353;

  private View view7f0a02ee;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public UpcomingAppointmentActivity_ViewBinding(UpcomingAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpcomingAppointmentActivity_ViewBinding(final UpcomingAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that carries this description if the id is not
    // under source; the description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.app_type_icon = Utils.findRequiredViewAsType(source, R.id.app_type_icon, "field 'app_type_icon'", ImageView.class);
    target.doctor_image = Utils.findRequiredViewAsType(source, R.id.doctor_image, "field 'doctor_image'", ImageView.class);
    target.doctors_image = Utils.findRequiredViewAsType(source, R.id.doctors_image, "field 'doctors_image'", ImageView.class);
    // detail_lay is a plain View field, so it is looked up without a cast.
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'Onclick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", Button.class);
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reschedule_btn, "field 'reschedule_btn' and method 'Onclick'");
    target.reschedule_btn = Utils.castView(view, R.id.reschedule_btn, "field 'reschedule_btn'", Button.class);
    view7f0a02ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.app_type_txt = Utils.findRequiredViewAsType(source, R.id.app_type_txt, "field 'app_type_txt'", TextView.class);
    target.pending_txt = Utils.findRequiredViewAsType(source, R.id.pending_txt, "field 'pending_txt'", TextView.class);
    target.doctor_name_txt = Utils.findRequiredViewAsType(source, R.id.doctor_name_txt, "field 'doctor_name_txt'", TextView.class);
    target.doctorid_txt = Utils.findRequiredViewAsType(source, R.id.doctorid_txt, "field 'doctorid_txt'", TextView.class);
    target.appoint_date_txt = Utils.findRequiredViewAsType(source, R.id.appoint_date_txt, "field 'appoint_date_txt'", TextView.class);
    target.appoints_date_txt = Utils.findRequiredViewAsType(source, R.id.appoints_date_txt, "field 'appoints_date_txt'", TextView.class);
    target.appoint_time_txt = Utils.findRequiredViewAsType(source, R.id.appoint_time_txt, "field 'appoint_time_txt'", TextView.class);
    target.appoints_time_txt = Utils.findRequiredViewAsType(source, R.id.appoints_time_txt, "field 'appoints_time_txt'", TextView.class);
    target.doctors_name_txt = Utils.findRequiredViewAsType(source, R.id.doctors_name_txt, "field 'doctors_name_txt'", TextView.class);
    target.doctorsid_txt = Utils.findRequiredViewAsType(source, R.id.doctorsid_txt, "field 'doctorsid_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'start_btn' and method 'Onclick'");
    target.start_btn = Utils.castView(view, R.id.start_btn, "field 'start_btn'", Button.class);
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpcomingAppointmentActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.app_type_icon = null;
    target.doctor_image = null;
    target.doctors_image = null;
    target.detail_lay = null;
    target.cancel_btn = null;
    target.reschedule_btn = null;
    target.app_type_txt = null;
    target.pending_txt = null;
    target.doctor_name_txt = null;
    target.doctorid_txt = null;
    target.appoint_date_txt = null;
    target.appoints_date_txt = null;
    target.appoint_time_txt = null;
    target.appoints_time_txt = null;
    target.doctors_name_txt = null;
    target.doctorsid_txt = null;
    target.mobile_txt = null;
    target.email_txt = null;
    target.address_txt = null;
    target.start_btn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // handlers that call target.Onclick.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
  }
}
