/*
 * Binds the seven views of a TestAdapter row to the holder's fields by id and clears them on
 * unbind. The constructor checks each id for presence and type in the source view. The row must
 * contain a CardView click_lay, four TextViews, an ImageView covid_image and a CheckBox
 * checkbox_btn. Any one missing stops binding with an error that names the field.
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

public class TestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.MyViewHolder target;

  public TestAdapter$MyViewHolder_ViewBinding(TestAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing or wrongly typed view throws, leaving the
    // later fields unset.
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
    TestAdapter.MyViewHolder target = this.target;
    // unbind works only once: target is cleared before the fields, so a repeat call throws.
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
