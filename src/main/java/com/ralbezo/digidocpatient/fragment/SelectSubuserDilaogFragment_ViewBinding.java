/*
 * Connects SelectSubuserDilaogFragment's annotated fields to views found under the given root and
 * routes clicks on parent_select_lay to its OnClick method. The constructor looks each view up by
 * id and throws if it is absent or of the wrong type. unbind nulls the same fields and removes the
 * click listener, and it may run only once.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SelectSubuserDilaogFragment_ViewBinding implements Unbinder {
  private SelectSubuserDilaogFragment target;

  /**
   * Keeps the clickable view so unbind can still detach its listener after the fragment's field
   * has been nulled.
   */
  private View view2131362417;

  @UiThread
  public SelectSubuserDilaogFragment_ViewBinding(final SelectSubuserDilaogFragment target,
      View source) {
    this.target = target;

    View view;
    target.subuser_recyclerview = Utils.findRequiredViewAsType(source, R.id.subuser_recyclerview, "field 'subuser_recyclerview'", RecyclerView.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.parent_select_lay, "field 'parent_select_lay' and method 'OnClick'");
    target.parent_select_lay = view;
    view2131362417 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not start LoginActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.primary_lay = Utils.findRequiredView(source, R.id.primary_lay, "field 'primary_lay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubuserDilaogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subuser_recyclerview = null;
    target.user_profile_image = null;
    target.parent_select_lay = null;
    target.name_txt = null;
    target.primary_lay = null;

    view2131362417.setOnClickListener(null);
    view2131362417 = null;
  }
}
