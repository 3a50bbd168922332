/*
 * Wires the image, back_image and patient_name_txt views of a Subuser_MainAdapter row into its
 * holder and clears them in unbind. A missing id or a view of the wrong type throws when the
 * holder is created.
 */
package com.ralbezo.digidocpatient.adapter.subuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class Subuser_MainAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private Subuser_MainAdapter.MyViewHolder target;

  public Subuser_MainAdapter$MyViewHolder_ViewBinding(Subuser_MainAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", ImageView.class);
    target.patient_name_txt = Utils.findRequiredViewAsType(source, R.id.patient_name_txt, "field 'patient_name_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    Subuser_MainAdapter.MyViewHolder target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.back_image = null;
    target.patient_name_txt = null;
  }
}
