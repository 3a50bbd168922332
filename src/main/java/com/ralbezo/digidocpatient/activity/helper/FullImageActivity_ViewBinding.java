/*
 * Binds FullImageActivity's image, back button, title and progress bar fields to views found by id
 * under a source view. It routes back button clicks to the activity's Onclick method through a
 * debouncing listener. unbind clears those fields and the listener, and throws if the binding was
 * already cleared, so it runs once per binding.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  private View viewBackTool;

  /**
   * Searches from the window's decor view, so setContentView must have run first, as
   * FullImageActivity does before ButterKnife.bind.
   */
  public FullImageActivity_ViewBinding(FullImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullImageActivity_ViewBinding(final FullImageActivity target, View source) {
    this.target = target;

    View view;
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    viewBackTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FullImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.back_tool = null;
    target.title_txt = null;
    target.progress_bar = null;

    // The listener is detached through the kept view reference, since target.back_tool was nulled
    // just above.
    viewBackTool.setOnClickListener(null);
    viewBackTool = null;
  }
}
