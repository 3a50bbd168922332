/*
 * Connects AddDoctorActivity's view fields to views found under a source view and sends clicks on
 * back_tool, search_btn and add_doctor_btn to the activity's OnClick. unbind reverses both steps
 * and clears the activity's fields.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AddDoctorActivity_ViewBinding implements Unbinder {
  private AddDoctorActivity target;

  /**
   * The three clickable views are kept separately so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View backToolView;
  private View searchBtnView;
  private View addDoctorBtnView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public AddDoctorActivity_ViewBinding(AddDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * description names the field involved. The three clickable views are cast, stored for unbind
   * and given listeners.
   */
  public AddDoctorActivity_ViewBinding(final AddDoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    backToolView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_lay = Utils.findRequiredView(source, R.id.search_lay, "field 'search_lay'");
    target.doctor_detail_lay = Utils.findRequiredView(source, R.id.doctor_detail_lay, "field 'doctor_detail_lay'");
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
    target.doctor_profile_image = Utils.findRequiredViewAsType(source, R.id.doctor_profile_image, "field 'doctor_profile_image'", ImageView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_doctor_btn, "field 'add_doctor_btn' and method 'OnClick'");
    target.add_doctor_btn = Utils.castView(view, R.id.add_doctor_btn, "field 'add_doctor_btn'", Button.class);
    addDoctorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.doc_mob_txt = Utils.findRequiredViewAsType(source, R.id.doc_mob_txt, "field 'doc_mob_txt'", TextView.class);
    target.doc_email_txt = Utils.findRequiredViewAsType(source, R.id.doc_email_txt, "field 'doc_email_txt'", TextView.class);
    target.doc_address = Utils.findRequiredViewAsType(source, R.id.doc_address, "field 'doc_address'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of touching views again. The view
   * fields are nulled and the three listeners removed.
   */
  @Override
  public void unbind() {
    AddDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.search_lay = null;
    target.doctor_detail_lay = null;
    target.full_lay = null;
    target.doctor_profile_image = null;
    target.search_edt = null;
    target.search_btn = null;
    target.add_doctor_btn = null;
    target.doc_name_txt = null;
    target.doc_mob_txt = null;
    target.doc_email_txt = null;
    target.doc_address = null;

    backToolView.setOnClickListener(null);
    backToolView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    addDoctorBtnView.setOnClickListener(null);
    addDoctorBtnView = null;
  }
}
