/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it where the field type needs that. It
 * also sets a debounced listener on the back, map and choose views that forwards to
 * target.OnClick. unbind clears the fields and listeners and can succeed only once, because a
 * second call finds target null and throws.
 */
package com.ralbezo.digidocpatient.fragment.pharmacy;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ChoosePharmacyDialogFragment_ViewBinding implements Unbinder {

  private ChoosePharmacyDialogFragment target;

  /**
   * These three views are kept so that unbind can detach the click listeners it set.
   */
  private View backToolView;

  private View mapNearbyLayView;

  private View chooseBtnView;

  public ChoosePharmacyDialogFragment_ViewBinding(final ChoosePharmacyDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout,
    // so a layout change that drops a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    backToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_nearby_lay, "field 'map_nearby_lay' and method 'OnClick'");
    target.map_nearby_lay = view;
    mapNearbyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These two views get no listener, so they are only assigned to the target.
    target.prefeered_lay = Utils.findRequiredView(source, R.id.prefeered_lay, "field 'prefeered_lay'");
    target.inhouse_lay = Utils.findRequiredView(source, R.id.inhouse_lay, "field 'inhouse_lay'");
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    target.choose_btn = view;
    chooseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The typed lookup also checks that the found view is a RecyclerView before assigning it.
    target.inhouse_recyclerview = Utils.findRequiredViewAsType(source, R.id.inhouse_recyclerview, "field 'inhouse_recyclerview'", RecyclerView.class);
    target.preferred_recyclerview = Utils.findRequiredViewAsType(source, R.id.preferred_recyclerview, "field 'preferred_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoosePharmacyDialogFragment target = this.target;
    // Nulling target first makes any later unbind call throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.map_nearby_lay = null;
    target.prefeered_lay = null;
    target.inhouse_lay = null;
    target.choose_btn = null;
    target.inhouse_recyclerview = null;
    target.preferred_recyclerview = null;

    // Removing the listeners drops their references to the target fragment once it is unbound.
    backToolView.setOnClickListener(null);
    backToolView = null;
    mapNearbyLayView.setOnClickListener(null);
    mapNearbyLayView = null;
    chooseBtnView.setOnClickListener(null);
    chooseBtnView = null;
  }
}
