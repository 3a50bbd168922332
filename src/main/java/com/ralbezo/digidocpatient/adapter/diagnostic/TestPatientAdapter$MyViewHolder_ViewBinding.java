/*
 * Attaches the six views of a TestPatientAdapter row to its holder by id and releases them on
 * unbind. Each lookup checks that the view exists in the source and has the declared type. The row
 * needs a CardView click_lay, TextViews testname_txt, testdescription_txt, testamt_txt and
 * turnaound_txt, and an ImageView delete_icon.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class TestPatientAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TestPatientAdapter.MyViewHolder target;

  public TestPatientAdapter$MyViewHolder_ViewBinding(TestPatientAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.click_lay = Utils.findRequiredViewAsType(source, R.id.click_lay, "field 'click_lay'", CardView.class);
    target.testname_txt = Utils.findRequiredViewAsType(source, R.id.testname_txt, "field 'testname_txt'", TextView.class);
    target.testdescription_txt = Utils.findRequiredViewAsType(source, R.id.testdescription_txt, "field 'testdescription_txt'", TextView.class);
    target.testamt_txt = Utils.findRequiredViewAsType(source, R.id.testamt_txt, "field 'testamt_txt'", TextView.class);
    target.turnaound_txt = Utils.findRequiredViewAsType(source, R.id.turnaound_txt, "field 'turnaound_txt'", TextView.class);
    // delete_icon must exist in the row even when the adapter hides it, because a missing id fails
    // binding here.
    target.delete_icon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'delete_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestPatientAdapter.MyViewHolder target = this.target;
    // target is nulled first, so this check catches a second unbind and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_lay = null;
    target.testname_txt = null;
    target.testdescription_txt = null;
    target.testamt_txt = null;
    target.turnaound_txt = null;
    target.delete_icon = null;
  }
}
