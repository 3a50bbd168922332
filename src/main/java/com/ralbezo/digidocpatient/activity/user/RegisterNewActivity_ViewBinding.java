/*
 * Wires RegisterNewActivity's views: each required view is looked up by id under a root view, cast
 * to its type and stored in the matching activity field. The back and send views also get
 * listeners that route taps to the activity's OnClick, and both are kept here so unbind can detach
 * them. unbind nulls every field and listener and may run only once per binding.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class RegisterNewActivity_ViewBinding implements Unbinder {
  private RegisterNewActivity target;

  /**
   * Holds the back_tool view so unbind can remove its listener after the activity field has been
   * cleared.
   */
  private View view7f0a0095;

  private View view7f0a0325;

  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNewActivity_ViewBinding(final RegisterNewActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout; then the same view is
    // cast and assigned.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // The debouncing listener ignores a second tap that follows at once, so a fast double tap on
    // send runs OnClick a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'send_btn' and method 'OnClick'");
    target.send_btn = Utils.castView(view, R.id.send_btn, "field 'send_btn'", Button.class);
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.username_edt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    target.phone_num_edt = Utils.findRequiredViewAsType(source, R.id.phone_num_edt, "field 'phone_num_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.referral_edt = Utils.findRequiredViewAsType(source, R.id.referral_edt, "field 'referral_edt'", EditText.class);
    target.email_checck = Utils.findRequiredViewAsType(source, R.id.email_checck, "field 'email_checck'", CheckBox.class);
    target.mob_checck = Utils.findRequiredViewAsType(source, R.id.mob_checck, "field 'mob_checck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterNewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.send_btn = null;
    target.username_edt = null;
    target.password_edt = null;
    target.phone_num_edt = null;
    target.email_edt = null;
    target.referral_edt = null;
    target.email_checck = null;
    target.mob_checck = null;

    // The stored view references are used here because the activity fields were nulled just above.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
  }
}
