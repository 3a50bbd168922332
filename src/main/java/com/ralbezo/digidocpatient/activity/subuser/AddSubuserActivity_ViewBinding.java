/*
 * Connects AddSubuserActivity's annotated fields to views in its layout and routes clicks on the
 * back icon, submit button and date-of-birth text to target.OnClick. The constructor fills the
 * fields and attaches listeners; unbind clears them and the stored views so the views stop
 * referencing the activity. Bindings can be cleared once.
 */
package com.ralbezo.digidocpatient.activity.subuser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AddSubuserActivity_ViewBinding implements Unbinder {
  private AddSubuserActivity target;

  private View backToolView;
  private View submitBtnView;
  private View dobTxtView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity window.
   */
  public AddSubuserActivity_ViewBinding(AddSubuserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubuserActivity_ViewBinding(final AddSubuserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the field
    // and method in that failure.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    backToolView = view;
    // The debouncing listener ignores a click that arrives right after an accepted one, which
    // keeps a quick double tap from running OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'OnClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.username_edt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.confirm_pass_edt = Utils.findRequiredViewAsType(source, R.id.confirm_pass_edt, "field 'confirm_pass_edt'", EditText.class);
    target.spin_relation = Utils.findRequiredViewAsType(source, R.id.spin_relation, "field 'spin_relation'", Spinner.class);
    target.radio_grp = Utils.findRequiredViewAsType(source, R.id.radio_grp, "field 'radio_grp'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.dob_txt, "field 'dob_txt' and method 'OnClick'");
    target.dob_txt = Utils.castView(view, R.id.dob_txt, "field 'dob_txt'", TextView.class);
    dobTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddSubuserActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.submit_btn = null;
    target.username_edt = null;
    target.phone_edt = null;
    target.email_edt = null;
    target.password_edt = null;
    target.confirm_pass_edt = null;
    target.spin_relation = null;
    target.radio_grp = null;
    target.dob_txt = null;

    // Removing the listeners drops the views' references to the activity through the inner
    // classes.
    backToolView.setOnClickListener(null);
    backToolView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    dobTxtView.setOnClickListener(null);
    dobTxtView = null;
  }
}
