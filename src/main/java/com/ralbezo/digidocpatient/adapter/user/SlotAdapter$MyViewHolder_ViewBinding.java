/*
 * Looks up the six views of one doctor slot row: four TextViews, the ImageView for the slot type
 * icon, and the row container. It assigns them to the holder's fields, and unbind nulls the same
 * fields and refuses to run twice.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SlotAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SlotAdapter.MyViewHolder target;

  @UiThread
  public SlotAdapter$MyViewHolder_ViewBinding(SlotAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.slot_name_txt = Utils.findRequiredViewAsType(source, R.id.slot_name_txt, "field 'slot_name_txt'", TextView.class);
    target.slot_date_txt = Utils.findRequiredViewAsType(source, R.id.slot_date_txt, "field 'slot_date_txt'", TextView.class);
    target.slot_time_txt = Utils.findRequiredViewAsType(source, R.id.slot_time_txt, "field 'slot_time_txt'", TextView.class);
    target.app_type_txt = Utils.findRequiredViewAsType(source, R.id.app_type_txt, "field 'app_type_txt'", TextView.class);
    // app_type_icon must be an ImageView. full_lay is fetched with findRequiredView and no type
    // check, so any View works there.
    target.app_type_icon = Utils.findRequiredViewAsType(source, R.id.app_type_icon, "field 'app_type_icon'", ImageView.class);
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slot_name_txt = null;
    target.slot_date_txt = null;
    target.slot_time_txt = null;
    target.app_type_txt = null;
    target.app_type_icon = null;
    target.full_lay = null;
  }
}
