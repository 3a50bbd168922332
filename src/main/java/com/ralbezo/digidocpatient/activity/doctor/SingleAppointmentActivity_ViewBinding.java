/*
 * Ties SingleAppointmentActivity's annotated fields to views found by id under a source view. It
 * routes clicks on the five tappable views to target.Onclick through DebouncingOnClickListener.
 * Construction has to happen after the activity's layout is set, because every lookup is required
 * and fails when an id is not found. unbind reverses all of this: it clears every bound field and
 * detaches the click listeners, and it can succeed only once.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SingleAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is how a second unbind is
   * detected.
   */
  private SingleAppointmentActivity target;

  /**
   * The five View fields keep references to the clickable views so unbind can remove their
   * listeners after the target's fields have been cleared.
   */
  private View view2131362423;

  private View view2131362502;

  private View view2131362376;

  private View view2131362674;

  private View view2131361941;

  /**
   * Uses the activity window's decor view as the root, so lookups search the whole content the
   * activity has set.
   */
  public SingleAppointmentActivity_ViewBinding(SingleAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleAppointmentActivity_ViewBinding(final SingleAppointmentActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: it is stored in the target field and in this class's
    // own field, then given a listener.
    View view;
    // The description string goes into the error raised when the id is not found, naming both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.patient_lay, "field 'patient_lay' and method 'Onclick'");
    target.patient_lay = view;
    view2131362423 = view;
    // ButterKnife's DebouncingOnClickListener lets only one click through per main-thread frame,
    // so rapid repeated taps do not each reach Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.patient_click_lay = Utils.findRequiredView(source, R.id.patient_click_lay, "field 'patient_click_lay'");
    view = Utils.findRequiredView(source, R.id.pres_lay, "field 'pres_lay' and method 'Onclick'");
    target.pres_lay = view;
    view2131362502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.pres_click_lay = Utils.findRequiredView(source, R.id.pres_click_lay, "field 'pres_click_lay'");
    view = Utils.findRequiredView(source, R.id.notes_lay, "field 'notes_lay' and method 'Onclick'");
    target.notes_lay = view;
    view2131362376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.notes_click_lay = Utils.findRequiredView(source, R.id.notes_click_lay, "field 'notes_click_lay'");
    view = Utils.findRequiredView(source, R.id.test_lay, "field 'test_lay' and method 'Onclick'");
    target.test_lay = view;
    view2131362674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.test_click_lay = Utils.findRequiredView(source, R.id.test_click_lay, "field 'test_click_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    // back_tool is found as a plain View for the listener, then cast to ImageView; castView fails
    // with the given description if the view has another type.
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The non-clickable views use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.patient_image = Utils.findRequiredViewAsType(source, R.id.patient_image, "field 'patient_image'", ImageView.class);
    target.app_type_icon = Utils.findRequiredViewAsType(source, R.id.app_type_icon, "field 'app_type_icon'", ImageView.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
    target.reason_txt = Utils.findRequiredViewAsType(source, R.id.reason_txt, "field 'reason_txt'", TextView.class);
    target.patientid_txt = Utils.findRequiredViewAsType(source, R.id.patientid_txt, "field 'patientid_txt'", TextView.class);
    target.appoint_date_txt = Utils.findRequiredViewAsType(source, R.id.appoint_date_txt, "field 'appoint_date_txt'", TextView.class);
    target.appoint_time_txt = Utils.findRequiredViewAsType(source, R.id.appoint_time_txt, "field 'appoint_time_txt'", TextView.class);
    target.app_type_txt = Utils.findRequiredViewAsType(source, R.id.app_type_txt, "field 'app_type_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.note_summary_txt = Utils.findRequiredViewAsType(source, R.id.note_summary_txt, "field 'note_summary_txt'", TextView.class);
    target.note_title_txt = Utils.findRequiredViewAsType(source, R.id.note_title_txt, "field 'note_title_txt'", TextView.class);
    target.empty_test_txt = Utils.findRequiredViewAsType(source, R.id.empty_test_txt, "field 'empty_test_txt'", TextView.class);
    target.empty_prescrip_txt = Utils.findRequiredViewAsType(source, R.id.empty_prescrip_txt, "field 'empty_prescrip_txt'", TextView.class);
    target.pres_recyclerview = Utils.findRequiredViewAsType(source, R.id.pres_recyclerview, "field 'pres_recyclerview'", RecyclerView.class);
    target.test_recyclerview = Utils.findRequiredViewAsType(source, R.id.test_recyclerview, "field 'test_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingleAppointmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference to the activity is cleared before the activity's fields are.
    this.target = null;

    target.patient_lay = null;
    target.patient_click_lay = null;
    target.pres_lay = null;
    target.pres_click_lay = null;
    target.notes_lay = null;
    target.notes_click_lay = null;
    target.test_lay = null;
    target.test_click_lay = null;
    target.detail_lay = null;
    target.back_tool = null;
    target.patient_image = null;
    target.app_type_icon = null;
    target.patient_name_txt = null;
    target.reason_txt = null;
    target.patientid_txt = null;
    target.appoint_date_txt = null;
    target.appoint_time_txt = null;
    target.app_type_txt = null;
    target.mobile_txt = null;
    target.email_txt = null;
    target.address_txt = null;
    target.note_summary_txt = null;
    target.note_title_txt = null;
    target.empty_test_txt = null;
    target.empty_prescrip_txt = null;
    target.pres_recyclerview = null;
    target.test_recyclerview = null;

    // Removing the listeners stops these views from calling back into the activity once the
    // bindings are cleared.
    view2131362423.setOnClickListener(null);
    view2131362423 = null;
    view2131362502.setOnClickListener(null);
    view2131362502 = null;
    view2131362376.setOnClickListener(null);
    view2131362376 = null;
    view2131362674.setOnClickListener(null);
    view2131362674 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
  }
}
