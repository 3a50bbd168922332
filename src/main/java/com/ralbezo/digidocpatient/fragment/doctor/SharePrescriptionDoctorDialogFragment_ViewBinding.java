/*
 * Connects the layout views of SharePrescriptionDoctorDialogFragment to its fields and routes
 * clicks on back_tool, search_btn and choose_btn to its OnClick method. The constructor looks up
 * each required view in source and casts it where the field has a specific type. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SharePrescriptionDoctorDialogFragment_ViewBinding implements Unbinder {
  private SharePrescriptionDoctorDialogFragment target;

  /**
   * Held only so unbind can remove the click listener from each clickable view.
   */
  private View view7f0a0095;

  private View view7f0a0312;

  private View view7f0a00cc;

  public SharePrescriptionDoctorDialogFragment_ViewBinding(
      final SharePrescriptionDoctorDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    view7f0a0095 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches OnClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    // choose_btn is declared as a plain View, so it needs no cast.
    target.choose_btn = view;
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.doctor_recyclerview = Utils.findRequiredViewAsType(source, R.id.doctor_recyclerview, "field 'doctor_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SharePrescriptionDoctorDialogFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.detail_lay = null;
    target.empty_lay = null;
    target.search_btn = null;
    target.search_edt = null;
    target.choose_btn = null;
    target.doctor_recyclerview = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
  }
}
