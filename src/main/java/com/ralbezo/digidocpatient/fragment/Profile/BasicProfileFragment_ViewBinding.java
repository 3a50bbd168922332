/*
 * Links BasicProfileFragment's annotated fields and click handler to the views in its inflated
 * layout, under ButterKnife's Unbinder contract. The constructor finds each required view by id
 * and stores it in the fragment. It also sends change-password taps to the fragment's Onclick.
 * unbind clears those fields and the listener, and can run only once.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class BasicProfileFragment_ViewBinding implements Unbinder {
  private BasicProfileFragment target;

  /**
   * Kept so unbind can take the click listener off the button.
   */
  private View view2131361990;

  @UiThread
  public BasicProfileFragment_ViewBinding(final BasicProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time,
    // not at first use.
    view = Utils.findRequiredView(source, R.id.change_pass_btn, "field 'change_pass_btn' and method 'Onclick'");
    target.change_pass_btn = Utils.castView(view, R.id.change_pass_btn, "field 'change_pass_btn'", Button.class);
    view2131361990 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.dob_txt = Utils.findRequiredViewAsType(source, R.id.dob_txt, "field 'dob_txt'", TextView.class);
    target.gender_txt = Utils.findRequiredViewAsType(source, R.id.gender_txt, "field 'gender_txt'", TextView.class);
    target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
    target.mob_txt = Utils.findRequiredViewAsType(source, R.id.mob_txt, "field 'mob_txt'", TextView.class);
    target.email_txt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    BasicProfileFragment target = this.target;
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_pass_btn = null;
    target.dob_txt = null;
    target.gender_txt = null;
    target.address_txt = null;
    target.mob_txt = null;
    target.email_txt = null;

    view2131361990.setOnClickListener(null);
    view2131361990 = null;
  }
}
