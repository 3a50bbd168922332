/*
 * Wires the two views of a SlotSelectAdapter row into its holder's fields and clears them again.
 * The constructor looks each view up by id in the row view. unbind nulls both fields and may run
 * only once.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class SlotSelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SlotSelectAdapter.MyViewHolder target;

  public SlotSelectAdapter$MyViewHolder_ViewBinding(SlotSelectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type. The row must therefore contain a CardView full_lay and a TextView
    // date_txt.
    target.full_lay = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'full_lay'", CardView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    SlotSelectAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_lay = null;
    target.date_txt = null;
  }
}
