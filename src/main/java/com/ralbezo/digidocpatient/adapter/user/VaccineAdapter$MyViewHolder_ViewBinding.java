/*
 * Wires the views of one vaccine row into the fields of VaccineAdapter.MyViewHolder and clears
 * them again. The constructor finds each view by id in the row and type-checks it. unbind nulls
 * every field and drops the holder reference, so it can succeed only once.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class VaccineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VaccineAdapter.MyViewHolder target;

  public VaccineAdapter$MyViewHolder_ViewBinding(VaccineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.vaccine_txt = Utils.findRequiredViewAsType(source, R.id.vaccine_txt, "field 'vaccine_txt'", TextView.class);
    target.dose_txt = Utils.findRequiredViewAsType(source, R.id.dose_txt, "field 'dose_txt'", TextView.class);
    target.due_date_txt = Utils.findRequiredViewAsType(source, R.id.due_date_txt, "field 'due_date_txt'", TextView.class);
    target.given_date_txt = Utils.findRequiredViewAsType(source, R.id.given_date_txt, "field 'given_date_txt'", TextView.class);
    target.doctor_txt = Utils.findRequiredViewAsType(source, R.id.doctor_txt, "field 'doctor_txt'", TextView.class);
    // menu_icon is the only ImageView here; the adapter attaches the edit/delete popup listener to
    // it.
    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VaccineAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vaccine_txt = null;
    target.dose_txt = null;
    target.due_date_txt = null;
    target.given_date_txt = null;
    target.doctor_txt = null;
    target.menu_icon = null;
  }
}
