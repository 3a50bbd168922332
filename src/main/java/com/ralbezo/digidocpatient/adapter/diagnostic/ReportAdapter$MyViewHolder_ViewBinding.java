/*
 * Fills ReportAdapter.MyViewHolder's icon, click area and name fields from its row view, and
 * clears them on unbind. click_lay is bound as a plain View, while type_icon and name_txt must be
 * an ImageView and a TextView. Any missing id throws when the holder is built.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.MyViewHolder target;

  public ReportAdapter$MyViewHolder_ViewBinding(ReportAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.type_icon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'type_icon'", ImageView.class);
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.MyViewHolder target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_icon = null;
    target.click_lay = null;
    target.name_txt = null;
  }
}
