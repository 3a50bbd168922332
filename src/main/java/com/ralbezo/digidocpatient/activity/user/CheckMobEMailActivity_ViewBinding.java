/*
 * Wires CheckMobEMailActivity's username field and sign-up text to their views and sends debounced
 * clicks on signup_txt and login_btn to Onclick. unbind detaches both listeners and throws if
 * called a second time. login_btn is given a listener but is not stored on the activity, so its
 * view is held only here, for unbind.
 */
package com.ralbezo.digidocpatient.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CheckMobEMailActivity_ViewBinding implements Unbinder {
  private CheckMobEMailActivity target;

  private View view2131362607;

  private View view2131362321;

  public CheckMobEMailActivity_ViewBinding(CheckMobEMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckMobEMailActivity_ViewBinding(final CheckMobEMailActivity target, View source) {
    this.target = target;

    View view;
    target.username_edt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signup_txt, "field 'signup_txt' and method 'Onclick'");
    target.signup_txt = Utils.castView(view, R.id.signup_txt, "field 'signup_txt'", TextView.class);
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // login_btn has no matching field, so this lookup only checks that the id exists before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'Onclick'");
    view2131362321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckMobEMailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username_edt = null;
    target.signup_txt = null;

    // Removing the listeners stops the views from referencing the activity through them once it is
    // unbound.
    view2131362607.setOnClickListener(null);
    view2131362607 = null;
    view2131362321.setOnClickListener(null);
    view2131362321 = null;
  }
}
