/*
 * Connects CovidDoctorActivity's fields to the views in its layout. Each required view is looked
 * up by id under a root view and cast to the field's type. Clicks on the back icon, the search
 * button and the add-search layout all go through debouncing listeners to the activity's single
 * OnClick method. The three clickable views are also stored here so that unbind can remove their
 * listeners. unbind can succeed only once, because it clears the target reference that it checks
 * first.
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

public class CovidDoctorActivity_ViewBinding implements Unbinder {
  private CovidDoctorActivity target;

  private View backToolClick;
  private View searchBtnClick;
  private View addSearchLayClick;

  public CovidDoctorActivity_ViewBinding(CovidDoctorActivity activity) {
    // The lookup starts at the window's decor view, so the activity must have set its content view
    // before this runs, or the required-view lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  public CovidDoctorActivity_ViewBinding(final CovidDoctorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    // Keeping the view here lets unbind detach its listener after the activity's own field has
    // been set to null.
    backToolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.doctor_recyclerview = Utils.findRequiredViewAsType(source, R.id.doctor_recyclerview, "field 'doctor_recyclerview'", RecyclerView.class);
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
    CovidDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail at the null check
    // instead of touching views that were already released.
    this.target = null;

    target.back_tool = null;
    target.doctor_recyclerview = null;
    target.empty_lay = null;
    target.detail_lay = null;
    target.search_btn = null;
    target.add_search_lay = null;
    target.search_edt = null;

    // Removing the listeners drops the anonymous callbacks, which hold the activity as their final
    // captured target.
    backToolClick.setOnClickListener(null);
    backToolClick = null;
    searchBtnClick.setOnClickListener(null);
    searchBtnClick = null;
    addSearchLayClick.setOnClickListener(null);
    addSearchLayClick = null;
  }
}
