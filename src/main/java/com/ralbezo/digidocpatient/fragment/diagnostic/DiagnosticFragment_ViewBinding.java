/*
 * Connects DiagnosticFragment's annotated fields and its Onclick handler to views in the inflated
 * layout. The constructor looks up each view by id in source and casts it where the field has a
 * narrower type. It also keeps the three clickable views in its own fields so unbind can detach
 * their listeners. unbind clears the fragment's view fields and those listeners, and it may run
 * only once.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DiagnosticFragment_ViewBinding implements Unbinder {
  private DiagnosticFragment target;

  private View view7f0a0046;

  private View view7f0a0048;

  private View view7f0a0312;

  public DiagnosticFragment_ViewBinding(final DiagnosticFragment target, View source) {
    this.target = target;

    View view;
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    view = Utils.findRequiredView(source, R.id.add_diagnostic_lay, "field 'add_diagnostic_lay' and method 'Onclick'");
    target.add_diagnostic_lay = view;
    view7f0a0046 = view;
    // The DebouncingOnClickListener collapses rapid repeat clicks. It forwards each remaining
    // click to Onclick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_diagnostic_txt, "field 'add_diagnostic_txt' and method 'Onclick'");
    // findRequiredView returns a plain View, and castView checks it is a TextView before assigning
    // it to the typed field.
    target.add_diagnostic_txt = Utils.castView(view, R.id.add_diagnostic_txt, "field 'add_diagnostic_txt'", TextView.class);
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.add_diagnostic_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_diagnostic_recyclerview, "field 'add_diagnostic_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiagnosticFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.add_diagnostic_lay = null;
    target.add_diagnostic_txt = null;
    target.search_edt = null;
    target.search_btn = null;
    target.add_diagnostic_recyclerview = null;

    // The listeners are detached through the saved views, because the fragment's own fields were
    // already set to null above.
    view7f0a0046.setOnClickListener(null);
    view7f0a0046 = null;
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
