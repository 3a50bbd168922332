/*
 * Fills a SlotTestAdapter holder's button and two text fields from the row view by id, and clears
 * them again on unbind. Each lookup checks both that the view exists and that it has the declared
 * type. The row must therefore hold a Button app_book_lay and TextViews slot_date_txt and
 * slot_time_txt.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SlotTestAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SlotTestAdapter.MyViewHolder target;

  public SlotTestAdapter$MyViewHolder_ViewBinding(SlotTestAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.app_book_lay = Utils.findRequiredViewAsType(source, R.id.app_book_lay, "field 'app_book_lay'", Button.class);
    target.slot_date_txt = Utils.findRequiredViewAsType(source, R.id.slot_date_txt, "field 'slot_date_txt'", TextView.class);
    target.slot_time_txt = Utils.findRequiredViewAsType(source, R.id.slot_time_txt, "field 'slot_time_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SlotTestAdapter.MyViewHolder target = this.target;
    // The first unbind nulls target before clearing the fields, so calling unbind twice throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_book_lay = null;
    target.slot_date_txt = null;
    target.slot_time_txt = null;
  }
}
