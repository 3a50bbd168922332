/*
 * Looks up add_btn and subuser_recyclerview in the fragment's inflated layout and assigns them to
 * the fragment. Clicks on add_btn pass through a debouncing listener to the fragment's OnClick.
 * unbind clears both fields and the click listener.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SubuserFragment_ViewBinding implements Unbinder {
  private SubuserFragment target;

  private View view7f0a0045;

  public SubuserFragment_ViewBinding(final SubuserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'OnClick'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    view7f0a0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.subuser_recyclerview = Utils.findRequiredViewAsType(source, R.id.subuser_recyclerview, "field 'subuser_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubuserFragment target = this.target;
    // target is set to null right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_btn = null;
    target.subuser_recyclerview = null;

    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
  }
}
