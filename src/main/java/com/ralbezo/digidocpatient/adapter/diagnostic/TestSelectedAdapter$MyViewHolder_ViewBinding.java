/*
 * Fills the six view fields of a TestSelectedAdapter row holder by looking each one up by id in
 * the row, and nulls them again on unbind so the holder no longer points at those views. Binding
 * happens once in the constructor.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class TestSelectedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TestSelectedAdapter.MyViewHolder target;

  /**
   * A missing id, or a view of the wrong class, makes this constructor throw with the quoted field
   * name in the message.
   */
  public TestSelectedAdapter$MyViewHolder_ViewBinding(TestSelectedAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
    target.testname_txt = Utils.findRequiredViewAsType(source, R.id.testname_txt, "field 'testname_txt'", TextView.class);
    target.testdescription_txt = Utils.findRequiredViewAsType(source, R.id.testdescription_txt, "field 'testdescription_txt'", TextView.class);
    target.turnaound_txt = Utils.findRequiredViewAsType(source, R.id.turnaound_txt, "field 'turnaound_txt'", TextView.class);
    target.testamt_txt = Utils.findRequiredViewAsType(source, R.id.testamt_txt, "field 'testamt_txt'", TextView.class);
    target.covid_image = Utils.findRequiredViewAsType(source, R.id.covid_image, "field 'covid_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestSelectedAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_lay = null;
    target.testname_txt = null;
    target.testdescription_txt = null;
    target.turnaound_txt = null;
    target.testamt_txt = null;
    target.covid_image = null;
  }
}
