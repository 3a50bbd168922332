/*
 * Connects CovidHospitalActivity's fields to the views in its layout. Each required view is found
 * by id under a root view and assigned to the matching field, including the clinic RecyclerView.
 * Clicks on the back icon, the search button and the add-search layout go through debouncing
 * listeners to the activity's OnClick, which tells them apart by id. unbind nulls the fields and
 * removes the listeners, and throws if it is called a second time.
 */
package com.ralbezo.digidocpatient.activity.covid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CovidHospitalActivity_ViewBinding implements Unbinder {
  private CovidHospitalActivity target;

  private View backToolClick;
  private View searchBtnClick;
  private View addSearchLayClick;

  public CovidHospitalActivity_ViewBinding(CovidHospitalActivity activity) {
    // The one-argument form searches from the decor view, so setContentView must already have run.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * The target parameter is final so the anonymous listeners below can capture it and forward
   * clicks to it.
   */
  public CovidHospitalActivity_ViewBinding(final CovidHospitalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    // The view is stored separately so unbind can remove its listener after target's field is
    // cleared.
    backToolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.clinic_recyclerview = Utils.findRequiredViewAsType(source, R.id.clinic_recyclerview, "field 'clinic_recyclerview'", RecyclerView.class);
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_search_lay, "field 'add_search_lay' and method 'OnClick'");
    target.add_search_lay = view;
    addSearchLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
  }

  @Override
  public void unbind() {
    CovidHospitalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into the IllegalStateException above.
    this.target = null;

    target.back_tool = null;
    target.clinic_recyclerview = null;
    target.empty_lay = null;
    target.detail_lay = null;
    target.search_btn = null;
    target.add_search_lay = null;
    target.search_edt = null;

    // Detaching the listeners releases the callbacks that hold the activity.
    backToolClick.setOnClickListener(null);
    backToolClick = null;
    searchBtnClick.setOnClickListener(null);
    searchBtnClick = null;
    addSearchLayClick.setOnClickListener(null);
    addSearchLayClick = null;
  }
}
