/*
 * Connects a medical-record screen's views to fields of ViewMedicalRecordActivity and sends clicks
 * on two of them to its OnClick method, under ButterKnife's Unbinder contract. The constructor
 * finds each view by id under a source view, casts it to the field's type and stores it on the
 * target. It keeps the clickable views so their listeners can be detached later. unbind reverses
 * all of this and throws if it runs a second time.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ViewMedicalRecordActivity_ViewBinding implements Unbinder {
  private ViewMedicalRecordActivity target;

  private View viewBackTool;

  private View viewAddMedicalLay;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ViewMedicalRecordActivity_ViewBinding(ViewMedicalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewMedicalRecordActivity_ViewBinding(final ViewMedicalRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description goes into the exception Utils throws when the id is absent, so a missing
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    viewBackTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.category_name_txt = Utils.findRequiredViewAsType(source, R.id.category_name_txt, "field 'category_name_txt'", TextView.class);
    target.view_medi_recyclerview = Utils.findRequiredViewAsType(source, R.id.view_medi_recyclerview, "field 'view_medi_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_medical_lay, "field 'add_medical_lay' and method 'OnClick'");
    target.add_medical_lay = view;
    viewAddMedicalLay = view;
    // Both listeners call the same OnClick, which gets the clicked view to tell the back icon from
    // the add layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
  }

  @Override
  public void unbind() {
    ViewMedicalRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.category_name_txt = null;
    target.view_medi_recyclerview = null;
    target.add_medical_lay = null;
    target.full_lay = null;

    viewBackTool.setOnClickListener(null);
    viewBackTool = null;
    viewAddMedicalLay.setOnClickListener(null);
    viewAddMedicalLay = null;
  }
}
