/*
 * Binds the view fields of a DiagnosticAdapter.MyViewHolder to the views inside one row, and
 * unbind sets them back to null so the holder drops those references.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DiagnosticAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DiagnosticAdapter.MyViewHolder target;

  public DiagnosticAdapter$MyViewHolder_ViewBinding(DiagnosticAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // If the layout has no view with the id, or the view is of another class, the lookup throws
    // with the field name in its message.
    target.favourite_image = Utils.findRequiredViewAsType(source, R.id.favourite_image, "field 'favourite_image'", ImageView.class);
    target._image = Utils.findRequiredViewAsType(source, R.id._image, "field '_image'", ImageView.class);
    // map_lay and click_lay serve only as click targets, so they are fetched as plain View with no
    // class check. The other fields must match their declared class.
    target.map_lay = Utils.findRequiredView(source, R.id.map_lay, "field 'map_lay'");
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.location_txt = Utils.findRequiredViewAsType(source, R.id.location_txt, "field 'location_txt'", TextView.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    DiagnosticAdapter.MyViewHolder target = this.target;
    // Once cleared, target is null, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourite_image = null;
    target._image = null;
    target.map_lay = null;
    target.click_lay = null;
    target.name_txt = null;
    target.digidocid_txt = null;
    target.location_txt = null;
    target.order_status_txt = null;
  }
}
