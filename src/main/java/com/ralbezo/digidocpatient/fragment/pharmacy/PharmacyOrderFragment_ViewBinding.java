/*
 * Connects a PharmacyOrderFragment to its inflated layout. The constructor finds each required
 * view in source by id and writes it into the target's fields; a missing view fails with a message
 * naming the field. search_btn's clicks go through a DebouncingOnClickListener to target.Onclick.
 * unbind() clears those fields and the listener and may run only once.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

/**
 * Binds PharmacyOrderFragment's views and routes search_btn to Onclick. unbind() reverses it.
 */
public class PharmacyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target is how a second unbind() call is detected.
   */
  private PharmacyOrderFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the same view.
   */
  private View searchBtnView;

  @UiThread
  public PharmacyOrderFragment_ViewBinding(final PharmacyOrderFragment target, View source) {
    this.target = target;

    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.add_pharamcy_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_pharamcy_recyclerview, "field 'add_pharamcy_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PharmacyOrderFragment target = this.target;
    // A second call throws instead of quietly running again, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.search_edt = null;
    target.search_btn = null;
    target.add_pharamcy_recyclerview = null;

    // Removing the listener ends the button's reference to the fragment through the anonymous
    // listener.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
