/*
 * Connects TestSelectFragment's annotated fields to views in its inflated layout and routes clicks
 * on the search button and the refresh icon to its OnClick method. ButterKnife.bind in
 * onCreateView creates one of these each time the view is built. Each lookup raises an error
 * naming the field when the id is missing or the view has a different type.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class TestSelectFragment_ViewBinding implements Unbinder {
  private TestSelectFragment target;

  private View searchTestBtnView;

  private View refreshTestIconView;

  /**
   * The button and icon views are kept so that unbind can remove their listeners. The debouncing
   * listener drops repeated clicks that arrive in quick succession.
   */
  public TestSelectFragment_ViewBinding(final TestSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_test_btn, "field 'search_test_btn' and method 'OnClick'");
    target.search_test_btn = Utils.castView(view, R.id.search_test_btn, "field 'search_test_btn'", Button.class);
    searchTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_test_icon, "field 'refresh_test_icon' and method 'OnClick'");
    target.refresh_test_icon = Utils.castView(view, R.id.refresh_test_icon, "field 'refresh_test_icon'", ImageView.class);
    refreshTestIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views have no click handler, so only the field is assigned.
    target.search_test_edt = Utils.findRequiredViewAsType(source, R.id.search_test_edt, "field 'search_test_edt'", EditText.class);
    target.Test_select_amt_txt = Utils.findRequiredViewAsType(source, R.id.Test_select_amt_txt, "field 'Test_select_amt_txt'", TextView.class);
    target.test_recycelerview = Utils.findRequiredViewAsType(source, R.id.test_recycelerview, "field 'test_recycelerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestSelectFragment target = this.target;
    // target is set to null by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_test_btn = null;
    target.refresh_test_icon = null;
    target.search_test_edt = null;
    target.Test_select_amt_txt = null;
    target.test_recycelerview = null;

    searchTestBtnView.setOnClickListener(null);
    searchTestBtnView = null;
    refreshTestIconView.setOnClickListener(null);
    refreshTestIconView = null;
  }
}
