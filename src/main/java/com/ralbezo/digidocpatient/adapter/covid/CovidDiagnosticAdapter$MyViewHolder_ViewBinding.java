/*
 * Finds the six views of one diagnostic-centre row in a source view, stores them in the holder's
 * fields, and clears them again on unbind. Unbind works once per binding because it nulls the
 * stored target, so a second call throws.
 */
package com.ralbezo.digidocpatient.adapter.covid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CovidDiagnosticAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CovidDiagnosticAdapter.MyViewHolder target;

  @UiThread
  public CovidDiagnosticAdapter$MyViewHolder_ViewBinding(CovidDiagnosticAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Unlike the clinic and doctor rows, click_lay is fetched as a CardView, so the row layout
    // must declare that id on a CardView or this lookup fails.
    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovidDiagnosticAdapter.MyViewHolder target = this.target;
    // Reaching here with a null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.click_lay = null;
    target.name_txt = null;
    target.digidocid_txt = null;
    target.location_txt = null;
    target.mobile_txt = null;
  }
}
