/*
 * Connects Dia_TestListActivity's annotated fields to their views by id and routes clicks on the
 * cart, search, back and refresh views to its OnClick method. The constructor does all the lookups
 * and assignments, and unbind later clears them. The four click views are kept in fields so unbind
 * can detach their listeners.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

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

public class Dia_TestListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private Dia_TestListActivity target;

  /**
   * Click views kept only so unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  public Dia_TestListActivity_ViewBinding(Dia_TestListActivity target) {
    // Binds against the activity's whole window, so every id is searched in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Dia_TestListActivity_ViewBinding(final Dia_TestListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.cart_icon, "field 'cart_icon' and method 'OnClick'");
    target.cart_icon = Utils.castView(view, R.id.cart_icon, "field 'cart_icon'", ImageView.class);
    viewSource = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to OnClick, and all four
    // buttons share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_test_btn, "field 'search_test_btn' and method 'OnClick'");
    target.search_test_btn = Utils.castView(view, R.id.search_test_btn, "field 'search_test_btn'", Button.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_test_icon, "field 'refresh_test_icon' and method 'OnClick'");
    target.refresh_test_icon = Utils.castView(view, R.id.refresh_test_icon, "field 'refresh_test_icon'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.search_test_edt = Utils.findRequiredViewAsType(source, R.id.search_test_edt, "field 'search_test_edt'", EditText.class);
    target.actionbar_notifcation_textview = Utils.findRequiredViewAsType(source, R.id.actionbar_notifcation_textview, "field 'actionbar_notifcation_textview'", TextView.class);
    target.Test_select_amt_txt = Utils.findRequiredViewAsType(source, R.id.Test_select_amt_txt, "field 'Test_select_amt_txt'", TextView.class);
    target.test_recycelerview = Utils.findRequiredViewAsType(source, R.id.test_recycelerview, "field 'test_recycelerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Dia_TestListActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_icon = null;
    target.search_test_btn = null;
    target.back_tool = null;
    target.refresh_test_icon = null;
    target.search_test_edt = null;
    target.actionbar_notifcation_textview = null;
    target.Test_select_amt_txt = null;
    target.test_recycelerview = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
