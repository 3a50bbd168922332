/*
 * Looks up each bound view of SlotDiagnoticActivity by id under a source view, stores it in the
 * matching field and sends back_tool clicks to OnCLick; unbind clears those fields and the click
 * listener again.
 */
package com.ralbezo.digidocpatient.activity.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.ralbezo.digidocpatient.R;

public class SlotDiagnoticActivity_ViewBinding implements Unbinder {
  private SlotDiagnoticActivity target;

  private View view7f0a0095;

  /**
   * Binds against the activity's whole window, using its decor view as the search root.
   */
  public SlotDiagnoticActivity_ViewBinding(SlotDiagnoticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, quoting the
   * field description given here.
   */
  public SlotDiagnoticActivity_ViewBinding(final SlotDiagnoticActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnCLick'");
    target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
    // Kept so unbind can detach the click listener from back_tool.
    view7f0a0095 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls OnCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnCLick(clickedView);
      }
    });
    target.dia_icon = Utils.findRequiredViewAsType(source, R.id.dia_icon, "field 'dia_icon'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.dia_name_txt = Utils.findRequiredViewAsType(source, R.id.dia_name_txt, "field 'dia_name_txt'", TextView.class);
    target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
    target.no_slot_txt = Utils.findRequiredViewAsType(source, R.id.no_slot_txt, "field 'no_slot_txt'", TextView.class);
    target.slot_recyclerview = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slot_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SlotDiagnoticActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tool = null;
    target.dia_icon = null;
    target.calendarView = null;
    target.dia_name_txt = null;
    target.digidocid_txt = null;
    target.no_slot_txt = null;
    target.slot_recyclerview = null;

    // Removing the listener means the view no longer holds a reference to target.
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
  }
}
