/*
 * Binds PastAppointmentFragment's views to its fields and routes search_btn clicks to OnClick
 * through a debouncing listener. unbind nulls those fields, detaches the listener, and throws if
 * called a second time.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PastAppointmentFragment_ViewBinding implements Unbinder {
  private PastAppointmentFragment target;

  private View searchBtnView;

  @UiThread
  public PastAppointmentFragment_ViewBinding(final PastAppointmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when an id is absent, and the AsType form
    // also checks the view's class.
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.app_recyclerview = Utils.findRequiredViewAsType(source, R.id.app_recyclerview, "field 'app_recyclerview'", RecyclerView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    // The view is cast to Button for the field; the uncast view is kept in searchBtnView so unbind
    // can detach its listener.
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PastAppointmentFragment target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_lay = null;
    target.app_recyclerview = null;
    target.search_edt = null;
    target.search_btn = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
