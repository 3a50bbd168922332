/*
 * Connects MedicalRecordsFragment to its inflated view: it looks up each required view by id,
 * stores it in the matching fragment field, and routes clicks on add_medical_lay and
 * add_medical_txt to the fragment's OnClick. unbind reverses this by nulling the fields and
 * detaching both listeners, and it can succeed only once.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MedicalRecordsFragment_ViewBinding implements Unbinder {
  private MedicalRecordsFragment target;

  private View addMedicalLayView;

  private View addMedicalTxtView;

  @UiThread
  public MedicalRecordsFragment_ViewBinding(final MedicalRecordsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.add_medical_lay, "field 'add_medical_lay' and method 'OnClick'");
    target.add_medical_lay = view;
    // The view is kept here as well, so unbind can still remove its listener after the fragment
    // field is set to null.
    addMedicalLayView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.medi_record_recyclerview = Utils.findRequiredViewAsType(source, R.id.medi_record_recyclerview, "field 'medi_record_recyclerview'", RecyclerView.class);
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    view = Utils.findRequiredView(source, R.id.add_medical_txt, "field 'add_medical_txt' and method 'OnClick'");
    // castView checks that the view found is a TextView before it is stored in the field.
    target.add_medical_txt = Utils.castView(view, R.id.add_medical_txt, "field 'add_medical_txt'", TextView.class);
    addMedicalTxtView = view;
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
    MedicalRecordsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_medical_lay = null;
    target.medi_record_recyclerview = null;
    target.detail_lay = null;
    target.full_lay = null;
    target.empty_lay = null;
    target.add_medical_txt = null;

    // Listeners are detached so the views no longer hold references to the fragment through the
    // click callbacks.
    addMedicalLayView.setOnClickListener(null);
    addMedicalLayView = null;
    addMedicalTxtView.setOnClickListener(null);
    addMedicalTxtView = null;
  }
}
