/*
 * Connects the fragment's view fields to the layout, forwards clicks to Onclick, and undoes both
 * on unbind. The constructor looks up each view by id and casts it to the field's type. It keeps
 * the four clickable views so unbind can remove their listeners. unbind clears the fragment's
 * fields and can run only once per binding.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class EditBasicProfileFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null marks the binding as already cleared.
   */
  private EditBasicProfileFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View submitBtnView;
  private View userProfileImageView;
  private View editIconView;
  private View dobTxtView;

  /**
   * Each clickable view gets a DebouncingOnClickListener that calls target.Onclick, so rapid
   * repeat taps are dropped. The description strings name the field and method for the error
   * raised when a required view is missing from the layout.
   */
  @UiThread
  public EditBasicProfileFragment_ViewBinding(final EditBasicProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'Onclick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_profile_image, "field 'user_profile_image' and method 'Onclick'");
    target.user_profile_image = Utils.castView(view, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    userProfileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon, "field 'edit_icon' and method 'Onclick'");
    target.edit_icon = Utils.castView(view, R.id.edit_icon, "field 'edit_icon'", ImageView.class);
    editIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dob_txt, "field 'dob_txt' and method 'Onclick'");
    target.dob_txt = Utils.castView(view, R.id.dob_txt, "field 'dob_txt'", TextView.class);
    dobTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // Plain fields are looked up and cast in one call, with no listeners attached.
    target.patient_name_edt = Utils.findRequiredViewAsType(source, R.id.patient_name_edt, "field 'patient_name_edt'", EditText.class);
    target.address_edt = Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'address_edt'", EditText.class);
    target.city_edt = Utils.findRequiredViewAsType(source, R.id.city_edt, "field 'city_edt'", EditText.class);
    target.state_edt = Utils.findRequiredViewAsType(source, R.id.state_edt, "field 'state_edt'", EditText.class);
    target.pincode_edt = Utils.findRequiredViewAsType(source, R.id.pincode_edt, "field 'pincode_edt'", EditText.class);
    target.radio_grp = Utils.findRequiredViewAsType(source, R.id.radio_grp, "field 'radio_grp'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.radioOthers = Utils.findRequiredViewAsType(source, R.id.radioOthers, "field 'radioOthers'", RadioButton.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. It then nulls every bound
   * field and detaches the four listeners, so the views no longer call into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditBasicProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit_btn = null;
    target.user_profile_image = null;
    target.edit_icon = null;
    target.dob_txt = null;
    target.patient_name_edt = null;
    target.address_edt = null;
    target.city_edt = null;
    target.state_edt = null;
    target.pincode_edt = null;
    target.radio_grp = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.radioOthers = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    userProfileImageView.setOnClickListener(null);
    userProfileImageView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    dobTxtView.setOnClickListener(null);
    dobTxtView = null;
  }
}
