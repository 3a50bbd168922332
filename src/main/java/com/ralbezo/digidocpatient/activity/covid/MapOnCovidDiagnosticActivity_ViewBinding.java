/*
 * Binds MapOnCovidDiagnosticActivity's views by id and sends clicks on back_tool, choose_btn and
 * search_btn to its OnClick method through debouncing listeners. The one-argument constructor
 * looks the views up in the activity window's decor view. Each clickable view is kept in a field
 * so unbind can remove its listener later; unbind also nulls the activity's view fields and may
 * run only once.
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

public class MapOnCovidDiagnosticActivity_ViewBinding implements Unbinder {
  private MapOnCovidDiagnosticActivity target;

  private View view7f0a0095;

  private View view7f0a00cc;

  private View view7f0a0312;

  @UiThread
  public MapOnCovidDiagnosticActivity_ViewBinding(MapOnCovidDiagnosticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapOnCovidDiagnosticActivity_ViewBinding(final MapOnCovidDiagnosticActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    target.choose_btn = Utils.castView(view, R.id.choose_btn, "field 'choose_btn'", Button.class);
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These two views are looked up and cast in one step and get no click listener.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapOnCovidDiagnosticActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.choose_btn = null;
    target.search_btn = null;
    target.recyclerview = null;
    target.search_edt = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
