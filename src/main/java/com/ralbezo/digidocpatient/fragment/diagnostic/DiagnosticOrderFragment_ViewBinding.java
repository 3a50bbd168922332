/*
 * Connects DiagnosticOrderFragment's annotated view fields to the views in its inflated layout and
 * routes search button clicks to its Onclick method. The constructor fills each field, throwing if
 * a required view is missing, and keeps the button so unbind can detach its listener. unbind
 * clears every field and may run only once.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DiagnosticOrderFragment_ViewBinding implements Unbinder {
  private DiagnosticOrderFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search button.
   */
  private View view7f0a0312;

  public DiagnosticOrderFragment_ViewBinding(final DiagnosticOrderFragment target, View source) {
    this.target = target;

    View view;
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    // The button is looked up once as a plain View to attach the listener, then cast to Button for
    // the field.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts one search
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.diagnostic_recyclerview = Utils.findRequiredViewAsType(source, R.id.diagnostic_recyclerview, "field 'diagnostic_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiagnosticOrderFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.search_edt = null;
    target.search_btn = null;
    target.diagnostic_recyclerview = null;

    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
