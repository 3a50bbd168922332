/*
 * Binds the four views of a TimeSlotAdapter row to the holder's fields and clears them on unbind.
 * Typed lookups throw if the id is missing or the view has another type. unbind may run only once;
 * after that target is null and a further call throws.
 */
package com.ralbezo.digidocpatient.adapter.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class TimeSlotAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeSlotAdapter.MyViewHolder target;

  public TimeSlotAdapter$MyViewHolder_ViewBinding(TimeSlotAdapter.MyViewHolder target, View source) {
    this.target = target;

    // full_lay is fetched untyped, so any view works; the adapter only sets its background.
    target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
    target.slot_name_txt = Utils.findRequiredViewAsType(source, R.id.slot_name_txt, "field 'slot_name_txt'", TextView.class);
    target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
    target.slot_date_txt = Utils.findRequiredViewAsType(source, R.id.slot_date_txt, "field 'slot_date_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check instead of
    // running twice.
    this.target = null;

    target.full_lay = null;
    target.slot_name_txt = null;
    target.time_txt = null;
    target.slot_date_txt = null;
  }
}
