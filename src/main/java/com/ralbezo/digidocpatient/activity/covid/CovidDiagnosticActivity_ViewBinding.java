/*
 * Connects CovidDiagnosticActivity's annotated fields to views found in a given root view and
 * sends clicks on the back icon, search button and map row to its OnClick method. The constructor
 * must run before the activity touches those fields, and unbind undoes everything once, clearing
 * the fields and the listeners it set.
 */
package com.ralbezo.digidocpatient.activity.covid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CovidDiagnosticActivity_ViewBinding implements Unbinder {
  private CovidDiagnosticActivity target;

  /**
   * The three clickable views are kept so unbind can remove the listeners it set on them.
   */
  private View view7f0a0095;

  private View view7f0a0312;

  private View view7f0a0056;

  /**
   * Uses the activity window's decor view as the root, so the activity's content view must already
   * be set.
   */
  public CovidDiagnosticActivity_ViewBinding(CovidDiagnosticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CovidDiagnosticActivity_ViewBinding(final CovidDiagnosticActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the message names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // The debouncing listener drops repeated taps that arrive before the first is handled, so
    // OnClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.add_diagnostic_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_diagnostic_recyclerview, "field 'add_diagnostic_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    // The map row is kept as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.add_search_lay, "field 'add_search_lay' and method 'OnClick'");
    target.add_search_lay = view;
    view7f0a0056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CovidDiagnosticActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.add_diagnostic_recyclerview = null;
    target.search_btn = null;
    target.empty_lay = null;
    target.detail_lay = null;
    target.search_edt = null;
    target.add_search_lay = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
    view7f0a0056.setOnClickListener(null);
    view7f0a0056 = null;
  }
}
