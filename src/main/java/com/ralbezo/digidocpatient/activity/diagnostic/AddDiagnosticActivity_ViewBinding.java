/*
 * Connects AddDiagnosticActivity's annotated fields and its OnClick handler to views looked up by
 * id under a given root view. The one-argument constructor uses the activity window's decor view
 * as that root. Each required lookup fails on a missing or wrongly typed view. The three clickable
 * views are kept in fields so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AddDiagnosticActivity_ViewBinding implements Unbinder {
  private AddDiagnosticActivity target;

  private View view7f0a0095;

  private View view7f0a00cc;

  private View view7f0a0312;

  public AddDiagnosticActivity_ViewBinding(AddDiagnosticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDiagnosticActivity_ViewBinding(final AddDiagnosticActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // The debouncing listener forwards to target.OnClick. All three clickable views share that one
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    target.diagnostic_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.diagnostic_list_recyclerview, "field 'diagnostic_list_recyclerview'", RecyclerView.class);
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
  }

  @Override
  public void unbind() {
    AddDiagnosticActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.search_edt = null;
    target.diagnostic_list_recyclerview = null;
    target.choose_btn = null;
    target.search_btn = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
