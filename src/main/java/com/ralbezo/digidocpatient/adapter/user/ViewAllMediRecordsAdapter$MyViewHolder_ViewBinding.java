/*
 * Wires the three views of a medical-record category row into
 * ViewAllMediRecordsAdapter.MyViewHolder by id, and nulls them again in unbind, which works only
 * once.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ViewAllMediRecordsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ViewAllMediRecordsAdapter.MyViewHolder target;

  public ViewAllMediRecordsAdapter$MyViewHolder_ViewBinding(
      ViewAllMediRecordsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // view_lay stays a plain View because the adapter only uses it as the click target.
    target.view_lay = Utils.findRequiredView(source, R.id.view_lay, "field 'view_lay'");
    target.category_name_txt = Utils.findRequiredViewAsType(source, R.id.category_name_txt, "field 'category_name_txt'", TextView.class);
    target.doc_count_txt = Utils.findRequiredViewAsType(source, R.id.doc_count_txt, "field 'doc_count_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewAllMediRecordsAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_lay = null;
    target.category_name_txt = null;
    target.doc_count_txt = null;
  }
}
