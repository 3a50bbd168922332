/*
 * Resolves the six views of one doctor row within a source view into the holder's fields and nulls
 * them again on unbind. Unbind may run only once per binding because it also drops the stored
 * target.
 */
package com.ralbezo.digidocpatient.adapter.covid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class CovidDoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CovidDoctorAdapter.MyViewHolder target;

  @UiThread
  public CovidDoctorAdapter$MyViewHolder_ViewBinding(CovidDoctorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // click_lay is taken as a plain View with no type check, so any view type with that id
    // satisfies the lookup, while the other five must match their declared types.
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovidDoctorAdapter.MyViewHolder target = this.target;
    // A null target shows that unbind has already run.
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
