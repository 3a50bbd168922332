/*
 * Connects Medical_patient_fragment's nine text views and its document recycler view to the
 * inflated layout. The constructor looks up each id in the source view and assigns the result to
 * the matching field, and unbind sets those same fields back to null. A lookup fails with an
 * exception if its id is missing from the layout or the view has another type, so the layout must
 * define every one of these ids with the expected view type. The stored target doubles as the live
 * flag, which is why a second unbind throws.
 */
package com.ralbezo.digidocpatient.fragment.Profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class Medical_patient_fragment_ViewBinding implements Unbinder {
  private Medical_patient_fragment target;

  public Medical_patient_fragment_ViewBinding(Medical_patient_fragment target, View source) {
    this.target = target;

    target.blood_pressure_txt = Utils.findRequiredViewAsType(source, R.id.blood_pressure_txt, "field 'blood_pressure_txt'", TextView.class);
    target.diabete_txt = Utils.findRequiredViewAsType(source, R.id.diabete_txt, "field 'diabete_txt'", TextView.class);
    target.heart_prblm_txt = Utils.findRequiredViewAsType(source, R.id.heart_prblm_txt, "field 'heart_prblm_txt'", TextView.class);
    target.ashtma_txt = Utils.findRequiredViewAsType(source, R.id.ashtma_txt, "field 'ashtma_txt'", TextView.class);
    target.blood_grp_txt = Utils.findRequiredViewAsType(source, R.id.blood_grp_txt, "field 'blood_grp_txt'", TextView.class);
    target.allergies_txt = Utils.findRequiredViewAsType(source, R.id.allergies_txt, "field 'allergies_txt'", TextView.class);
    target.current_med_txt = Utils.findRequiredViewAsType(source, R.id.current_med_txt, "field 'current_med_txt'", TextView.class);
    target.height_txt = Utils.findRequiredViewAsType(source, R.id.height_txt, "field 'height_txt'", TextView.class);
    target.weight_txt = Utils.findRequiredViewAsType(source, R.id.weight_txt, "field 'weight_txt'", TextView.class);
    target.document_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.document_list_recyclerview, "field 'document_list_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Medical_patient_fragment target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so afterwards the binding no
    // longer holds the fragment.
    this.target = null;

    target.blood_pressure_txt = null;
    target.diabete_txt = null;
    target.heart_prblm_txt = null;
    target.ashtma_txt = null;
    target.blood_grp_txt = null;
    target.allergies_txt = null;
    target.current_med_txt = null;
    target.height_txt = null;
    target.weight_txt = null;
    target.document_list_recyclerview = null;
  }
}
