/*
 * Looks up the empty, list and detail views of NotificationFragment in its layout by id and stores
 * them in the fragment's fields, without attaching any click listeners. unbind nulls those fields
 * and throws IllegalStateException if the bindings were already cleared.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each required lookup fails if its id is absent from source, so all three ids must exist in
    // the notification layout.
    target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
    target.notification_recyclerview = Utils.findRequiredViewAsType(source, R.id.notification_recyclerview, "field 'notification_recyclerview'", RecyclerView.class);
    target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes a second unbind throw at the null check above.
    this.target = null;

    target.empty_lay = null;
    target.notification_recyclerview = null;
    target.detail_lay = null;
  }
}
