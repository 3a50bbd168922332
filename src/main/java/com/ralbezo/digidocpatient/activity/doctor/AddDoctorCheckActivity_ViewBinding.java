/*
 * Connects AddDoctorCheckActivity's back icon and two option layouts to views under a source view
 * and sends their clicks to the activity's OnClick. unbind clears those fields and detaches the
 * listeners.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AddDoctorCheckActivity_ViewBinding implements Unbinder {
  private AddDoctorCheckActivity target;

  private View backToolView;
  private View addScanLayView;
  private View addFillLayView;

  public AddDoctorCheckActivity_ViewBinding(AddDoctorCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws if the id is missing. The two layouts are stored as plain
   * View without a cast, while back_tool must be an ImageView. Each clickable view is also kept
   * here so unbind can remove its debouncing listener.
   */
  public AddDoctorCheckActivity_ViewBinding(final AddDoctorCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    backToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scan_lay, "field 'add_scan_lay' and method 'OnClick'");
    target.add_scan_lay = view;
    addScanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fill_lay, "field 'add_fill_lay' and method 'OnClick'");
    target.add_fill_lay = view;
    addFillLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulling target first means a second unbind throws; the activity's fields are then cleared and
   * each listener removed.
   */
  @Override
  public void unbind() {
    AddDoctorCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.add_scan_lay = null;
    target.add_fill_lay = null;

    backToolView.setOnClickListener(null);
    backToolView = null;
    addScanLayView.setOnClickListener(null);
    addScanLayView = null;
    addFillLayView.setOnClickListener(null);
    addFillLayView = null;
  }
}
