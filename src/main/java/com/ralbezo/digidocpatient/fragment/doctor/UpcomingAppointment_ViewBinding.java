/*
 * Wires an UpcomingAppointment to its inflated layout. The constructor finds the four annotated
 * views by id, assigns them to the fragment's fields, and sends search button clicks to the
 * fragment's OnClick. unbind undoes this once, clearing the fields and the click listener, and
 * throws if it is called a second time.
 */
package com.ralbezo.digidocpatient.fragment.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class UpcomingAppointment_ViewBinding implements Unbinder {
  private UpcomingAppointment target;

  /**
   * Keeps the search button here so that unbind can still remove its click listener after the
   * fragment's field is set to null.
   */
  private View view7f0a0312;

  public UpcomingAppointment_ViewBinding(final UpcomingAppointment target, View source) {
    this.target = target;

    View view;
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.app_recyclerview = Utils.findRequiredViewAsType(source, R.id.app_recyclerview, "field 'app_recyclerview'", RecyclerView.class);
    target.search_edt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'search_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'OnClick'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", Button.class);
    view7f0a0312 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpcomingAppointment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are cleared makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.empty_lay = null;
    target.app_recyclerview = null;
    target.search_edt = null;
    target.search_btn = null;

    view7f0a0312.setOnClickListener(null);
    view7f0a0312 = null;
  }
}
