/*
 * Connects NotificationAdapter.MyViewHolder's four row views to their ids when ButterKnife.bind
 * runs. It releases them in unbind, so the holder no longer points at the views.
 */
package com.ralbezo.digidocpatient.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, throws with the field named in the message.
    target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
    target.description_txt = Utils.findRequiredViewAsType(source, R.id.description_txt, "field 'description_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    // Nulling target first makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's references; after this the binding object itself keeps none.
    target.doc_name_txt = null;
    target.description_txt = null;
    target.date_txt = null;
    target.profile_image = null;
  }
}
