/*
 * Binds the mobile-number sheet to its layout. It stores back_tool, mob_edt and submit_btn in the
 * fragment, and routes clicks on back_tool and submit_btn to Onclick through debouncing listeners.
 * unbind clears those fields and listeners, and it throws if called a second time.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MobileNumerCheckBottomDialogFragment_ViewBinding implements Unbinder {
  private MobileNumerCheckBottomDialogFragment target;

  private View backToolClickView;

  private View submitBtnClickView;

  public MobileNumerCheckBottomDialogFragment_ViewBinding(final MobileNumerCheckBottomDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The found view is cast for the typed field and also kept locally, so that unbind can remove
    // the listener attached to it.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    backToolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mob_edt = Utils.findRequiredViewAsType(source, R.id.mob_edt, "field 'mob_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'Onclick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the cleanup makes a repeated unbind fail at the null check.
    MobileNumerCheckBottomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.mob_edt = null;
    target.submit_btn = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners.
    backToolClickView.setOnClickListener(null);
    backToolClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
  }
}
