/*
 * Finds the single ImageView of a prescription file row by id and stores it in the holder. On
 * unbind it drops that reference, and it throws if unbind is called again.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PrescriptionImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PrescriptionImageAdapter.MyViewHolder target;

  @UiThread
  public PrescriptionImageAdapter$MyViewHolder_ViewBinding(
      PrescriptionImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout has no image_prescrip view or that view is not an
    // ImageView.
    target.image_prescrip = Utils.findRequiredViewAsType(source, R.id.image_prescrip, "field 'image_prescrip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_prescrip = null;
  }
}
