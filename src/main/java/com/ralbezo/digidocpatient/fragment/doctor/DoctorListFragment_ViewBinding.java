/*
 * Binds DoctorListFragment's views and click handlers from an inflated layout, and undoes both on
 * unbind. The three clickable views go to the same Onclick method, which switches on the view id.
 * The constructor keeps its own references to those views so that unbind can remove the listeners
 * after the target's fields have been nulled.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DoctorListFragment_ViewBinding implements Unbinder {
  private DoctorListFragment target;

  /**
   * Kept apart from the target's fields so that unbind can still reach these views to remove their
   * listeners.
   */
  private View addDoctorLayView;

  private View addDoctorTxtView;

  private View searchBtnView;

  public DoctorListFragment_ViewBinding(final DoctorListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout, so every id listed here
    // must exist in doctor_list_frag.
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    view = Utils.findRequiredView(source, R.id.add_doctor_lay, "field 'add_doctor_lay' and method 'Onclick'");
    target.add_doctor_lay = view;
    addDoctorLayView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_doctor_txt, "field 'add_doctor_txt' and method 'Onclick'");
    // The view is looked up once and then cast, so the field and the click listener refer to the
    // same TextView instance.
    target.add_doctor_txt = Utils.castView(view, R.id.add_doctor_txt, "field 'add_doctor_txt'", TextView.class);
    addDoctorTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'Onclick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.add_doctor_recyclerview = Utils.findRequiredViewAsType(source, R.id.add_doctor_recyclerview, "field 'add_doctor_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is nulled on the first call.
    DoctorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_lay = null;
    target.empty_lay = null;
    target.add_doctor_lay = null;
    target.add_doctor_txt = null;
    target.search_edt = null;
    target.search_btn = null;
    target.add_doctor_recyclerview = null;

    // Listeners are removed so the detached views no longer hold a reference to the fragment
    // through Onclick.
    addDoctorLayView.setOnClickListener(null);
    addDoctorLayView = null;
    addDoctorTxtView.setOnClickListener(null);
    addDoctorTxtView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
