/*
 * Binds and releases the view fields of an AdapterItem.StudentViewHolder. The constructor looks up
 * each view by id inside the row view and stores it on the holder, and unbind sets them all back
 * to null so the holder drops its references to the row's views.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AdapterItem$StudentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets it to null to mark the binding as
   * released.
   */
  private AdapterItem.StudentViewHolder target;

  public AdapterItem$StudentViewHolder_ViewBinding(AdapterItem.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the layout has no view with that
    // id, or if the view is of another class, so a layout mismatch shows up as soon as the row is
    // created.
    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
    target.testname_txt = Utils.findRequiredViewAsType(source, R.id.testname_txt, "field 'testname_txt'", TextView.class);
    target.testdescription_txt = Utils.findRequiredViewAsType(source, R.id.testdescription_txt, "field 'testdescription_txt'", TextView.class);
    target.turnaound_txt = Utils.findRequiredViewAsType(source, R.id.turnaound_txt, "field 'turnaound_txt'", TextView.class);
    target.testamt_txt = Utils.findRequiredViewAsType(source, R.id.testamt_txt, "field 'testamt_txt'", TextView.class);
    target.covid_image = Utils.findRequiredViewAsType(source, R.id.covid_image, "field 'covid_image'", ImageView.class);
    target.checkbox_btn = Utils.findRequiredViewAsType(source, R.id.checkbox_btn, "field 'checkbox_btn'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AdapterItem.StudentViewHolder target = this.target;
    // Once cleared, target is null, so a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_lay = null;
    target.testname_txt = null;
    target.testdescription_txt = null;
    target.turnaound_txt = null;
    target.testamt_txt = null;
    target.covid_image = null;
    target.checkbox_btn = null;
  }
}
