/*
 * Connects Vaccine_fragment's five annotated view fields to views found under the given root. It
 * forwards clicks on both the add_vaccine_lay layout and the add_vaccine_txt text to the
 * fragment's single OnClick method. Lookups throw if a view is missing or of the wrong type.
 * unbind nulls every field, removes both listeners, and throws if called again.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class Vaccine_fragment_ViewBinding implements Unbinder {
  private Vaccine_fragment target;

  /**
   * Both fields keep the clickable views so unbind can remove their listeners independently of the
   * fragment's fields.
   */
  private View view7f0a0058;

  private View view7f0a0059;

  @UiThread
  public Vaccine_fragment_ViewBinding(final Vaccine_fragment target, View source) {
    this.target = target;

    View view;
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    view = Utils.findRequiredView(source, R.id.add_vaccine_lay, "field 'add_vaccine_lay' and method 'OnClick'");
    target.add_vaccine_lay = view;
    view7f0a0058 = view;
    // Both listeners call the same OnClick, so that method has to tell the two views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_vaccine_txt, "field 'add_vaccine_txt' and method 'OnClick'");
    // The view is found untyped and then cast, so a wrong type fails with a message naming the
    // field; the uncast reference is kept for the listener.
    target.add_vaccine_txt = Utils.castView(view, R.id.add_vaccine_txt, "field 'add_vaccine_txt'", TextView.class);
    view7f0a0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vaccine_recyclerview = Utils.findRequiredViewAsType(source, R.id.vaccine_recyclerview, "field 'vaccine_recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Vaccine_fragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.add_vaccine_lay = null;
    target.add_vaccine_txt = null;
    target.vaccine_recyclerview = null;

    // Listeners are removed through the stored references because the fragment's fields were
    // nulled just above.
    view7f0a0058.setOnClickListener(null);
    view7f0a0058 = null;
    view7f0a0059.setOnClickListener(null);
    view7f0a0059 = null;
  }
}
