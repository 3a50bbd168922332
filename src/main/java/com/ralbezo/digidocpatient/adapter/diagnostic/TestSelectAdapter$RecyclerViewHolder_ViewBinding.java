/*
 * Wires each view field of a TestSelectAdapter row holder to the view with the matching id inside
 * the row, and clears those fields again on unbind. The constructor does all the lookups at once.
 * unbind may run only once for each binding instance.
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

public class TestSelectAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private TestSelectAdapter.RecyclerViewHolder target;

  /**
   * Each lookup fails at once if the row layout has no view with that id or the view has another
   * type; the quoted string names the field in that error.
   */
  public TestSelectAdapter$RecyclerViewHolder_ViewBinding(TestSelectAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
    target.testname_txt = Utils.findRequiredViewAsType(source, R.id.testname_txt, "field 'testname_txt'", TextView.class);
    target.testdescription_txt = Utils.findRequiredViewAsType(source, R.id.testdescription_txt, "field 'testdescription_txt'", TextView.class);
    target.testamt_txt = Utils.findRequiredViewAsType(source, R.id.testamt_txt, "field 'testamt_txt'", TextView.class);
    target.turnaound_txt = Utils.findRequiredViewAsType(source, R.id.turnaound_txt, "field 'turnaound_txt'", TextView.class);
    target.checkbox_btn = Utils.findRequiredViewAsType(source, R.id.checkbox_btn, "field 'checkbox_btn'", CheckBox.class);
    target.covid_image = Utils.findRequiredViewAsType(source, R.id.covid_image, "field 'covid_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestSelectAdapter.RecyclerViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of nulling an already
    // detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_lay = null;
    target.testname_txt = null;
    target.testdescription_txt = null;
    target.testamt_txt = null;
    target.turnaound_txt = null;
    target.checkbox_btn = null;
    target.covid_image = null;
  }
}
