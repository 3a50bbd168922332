/*
 * Looks up each view an order-log row holder needs in the inflated row and stores it on that
 * holder, then clears those fields again on unbind. The constructor runs while the holder is being
 * built. unbind may run only once, because a second call finds target already nulled and throws.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class OrderLogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderLogAdapter.MyViewHolder target;

  @UiThread
  public OrderLogAdapter$MyViewHolder_ViewBinding(OrderLogAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class, so the row layout must contain all five ids.
    target.type_check_icon = Utils.findRequiredViewAsType(source, R.id.type_check_icon, "field 'type_check_icon'", ImageView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
    target.filed_txt = Utils.findRequiredViewAsType(source, R.id.filed_txt, "field 'filed_txt'", TextView.class);
    target.detail_txt = Utils.findRequiredViewAsType(source, R.id.detail_txt, "field 'detail_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_check_icon = null;
    target.date_txt = null;
    target.name_txt = null;
    target.filed_txt = null;
    target.detail_txt = null;
  }
}
