/*
 * Binds the twelve views of a pharmacy order row into PharmacyOrderAdapter.MyViewHolder and clears
 * them again on unbind. The constructor resolves each id in the row view and casts to ImageView,
 * CardView or TextView where the field needs it. A missing id or a view of the wrong class
 * therefore fails when the holder is created, not later in onBindViewHolder. unbind releases the
 * holder's view references and may be called only once.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PharmacyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PharmacyOrderAdapter.MyViewHolder target;

  @UiThread
  public PharmacyOrderAdapter$MyViewHolder_ViewBinding(PharmacyOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
    // click_lay is fetched as a plain View, so the layout may use any view class for that id.
    target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
    // back_lay must be a CardView, because the adapter sets its card background colour from the
    // order status.
    target.back_lay = Utils.findRequiredViewAsType(source, R.id.back_lay, "field 'back_lay'", CardView.class);
    target.document_image = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'document_image'", ImageView.class);
    target.appointment_date_txt = Utils.findRequiredViewAsType(source, R.id.appointment_date_txt, "field 'appointment_date_txt'", TextView.class);
    target.doctor_txt = Utils.findRequiredViewAsType(source, R.id.doctor_txt, "field 'doctor_txt'", TextView.class);
    target.pickup_type_txt = Utils.findRequiredViewAsType(source, R.id.pickup_type_txt, "field 'pickup_type_txt'", TextView.class);
    target.total_value_txt = Utils.findRequiredViewAsType(source, R.id.total_value_txt, "field 'total_value_txt'", TextView.class);
    target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
    target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
    target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmacyOrderAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran; nulling target on the next line is what makes a
    // second call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_icon = null;
    target.click_lay = null;
    target.back_lay = null;
    target.document_image = null;
    target.appointment_date_txt = null;
    target.doctor_txt = null;
    target.pickup_type_txt = null;
    target.total_value_txt = null;
    target.comment_txt = null;
    target.date_txt = null;
    target.order_status_txt = null;
    target.order_id_txt = null;
  }
}
