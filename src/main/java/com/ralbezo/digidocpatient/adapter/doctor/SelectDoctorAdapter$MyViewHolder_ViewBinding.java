/*
 * Binds the five views of a SelectDoctorAdapter row to the holder's fields, and unbind clears them
 * again. Each lookup needs the id to be present in the source view with the stated type. unbind
 * works once; a second call throws because target is already null.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SelectDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectDoctorAdapter.MyViewHolder target;

  public SelectDoctorAdapter$MyViewHolder_ViewBinding(SelectDoctorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.doc_image = Utils.findRequiredViewAsType(source, R.id.doc_image, "field 'doc_image'", ImageView.class);
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    // click_lay must be a CardView, because the adapter sets its card background colour.
    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
  }

  @Override
  public void unbind() {
    SelectDoctorAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.doc_image = null;
    target.doc_name_txt = null;
    target.digidocid_txt = null;
    target.location_txt = null;
    target.click_lay = null;
  }
}
