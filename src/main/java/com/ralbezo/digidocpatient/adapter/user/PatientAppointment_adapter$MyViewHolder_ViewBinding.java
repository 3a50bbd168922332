/*
 * Looks up the five child views of one appointment row by resource id, stores them in the holder's
 * fields, and clears those fields again on unbind. The constructor must run before any field is
 * read, and each binding instance can be unbound only once.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PatientAppointment_adapter$MyViewHolder_ViewBinding implements Unbinder {
  private PatientAppointment_adapter.MyViewHolder target;

  @UiThread
  public PatientAppointment_adapter$MyViewHolder_ViewBinding(
      PatientAppointment_adapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView; the quoted text names the field in that error.
    target.app_type_txt = Utils.findRequiredViewAsType(source, R.id.app_type_txt, "field 'app_type_txt'", TextView.class);
    target.appoint_date_txt = Utils.findRequiredViewAsType(source, R.id.appoint_date_txt, "field 'appoint_date_txt'", TextView.class);
    target.reason_txt = Utils.findRequiredViewAsType(source, R.id.reason_txt, "field 'reason_txt'", TextView.class);
    target.appoint_time_txt = Utils.findRequiredViewAsType(source, R.id.appoint_time_txt, "field 'appoint_time_txt'", TextView.class);
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAppointment_adapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_type_txt = null;
    target.appoint_date_txt = null;
    target.reason_txt = null;
    target.appoint_time_txt = null;
    target.click_lay = null;
  }
}
