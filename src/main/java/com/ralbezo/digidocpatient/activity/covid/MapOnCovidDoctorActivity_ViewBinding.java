/*
 * Links the activity's annotated fields to views found under a root view, and sends clicks on
 * back_tool, choose_btn and search_btn to the activity's OnClick. The constructor looks up each
 * required view, casts it and stores it in the target. It also keeps the three clickable views so
 * that unbind can remove their listeners. unbind clears everything and may run only once.
 */
package com.ralbezo.digidocpatient.activity.covid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MapOnCovidDoctorActivity_ViewBinding implements Unbinder {
  private MapOnCovidDoctorActivity target;

  /**
   * Hold the clickable views so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View view7f0a0095;

  private View view7f0a00cc;

  private View view7f0a0312;

  @UiThread
  public MapOnCovidDoctorActivity_ViewBinding(MapOnCovidDoctorActivity target) {
    // The activity's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapOnCovidDoctorActivity_ViewBinding(final MapOnCovidDoctorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before it, so
    // quick double taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    target.choose_btn = Utils.castView(view, R.id.choose_btn, "field 'choose_btn'", Button.class);
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without listeners are only assigned, not kept by the binding.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapOnCovidDoctorActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping the views after unbinding.
    target.back_tool = null;
    target.choose_btn = null;
    target.search_btn = null;
    target.recyclerview = null;
    target.search_edt = null;

    // Removing listeners drops the views' references to the target.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
