/*
 * Connects AddPharmacyActivity's annotated view fields and its OnClick handler to the views in its
 * layout, and undoes all of this on unbind.
 */
package com.ralbezo.digidocpatient.activity.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AddPharmacyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private AddPharmacyActivity target;

  private View viewBackTool;

  private View viewChooseBtn;

  private View viewSearchBtn;

  /**
   * Uses the activity's decor view as the root for every id lookup below.
   */
  public AddPharmacyActivity_ViewBinding(AddPharmacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPharmacyActivity_ViewBinding(final AddPharmacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    viewBackTool = view;
    // DebouncingOnClickListener ignores clicks that follow another one in quick succession, so
    // rapid taps call OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    target.pharmacy_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.pharmacy_list_recyclerview, "field 'pharmacy_list_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
    target.choose_btn = Utils.castView(view, R.id.choose_btn, "field 'choose_btn'", Button.class);
    viewChooseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddPharmacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.search_edt = null;
    target.pharmacy_list_recyclerview = null;
    target.choose_btn = null;
    target.search_btn = null;

    // Click listeners are removed before the view references are dropped, so those views no longer
    // call into the activity.
    viewBackTool.setOnClickListener(null);
    viewBackTool = null;
    viewChooseBtn.setOnClickListener(null);
    viewChooseBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
