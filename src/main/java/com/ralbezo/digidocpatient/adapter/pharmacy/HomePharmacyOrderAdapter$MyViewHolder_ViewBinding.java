/*
 * Finds the twelve views of one pharmacy order row by resource id and assigns them to the row
 * holder's fields. It later nulls them all on unbind. The constructor resolves every view up
 * front, so a layout lacking any of these ids fails when the holder is created, not when a row is
 * bound. Unbind works only once per instance, because it drops its target reference before
 * clearing the fields.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class HomePharmacyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomePharmacyOrderAdapter.MyViewHolder target;

    public HomePharmacyOrderAdapter$MyViewHolder_ViewBinding(HomePharmacyOrderAdapter.MyViewHolder target,
                                                             View source) {
        this.target = target;

        target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
        // click_lay is declared as a plain View, so the untyped findRequiredView is used and a
        // view of any class with that id is accepted.
        target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
        // back_lay must really be a CardView, because the adapter calls setCardBackgroundColor on
        // it.
        target.back_lay = Utils.findRequiredViewAsType(source, R.id.back_lay, "field 'back_lay'", CardView.class);
        target.document_image = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'document_image'", ImageView.class);
        target.appointment_date_txt = Utils.findRequiredViewAsType(source, R.id.appointment_date_txt, "field 'appointment_date_txt'", TextView.class);
        target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
        target.doctor_txt = Utils.findRequiredViewAsType(source, R.id.doctor_txt, "field 'doctor_txt'", TextView.class);
        target.pickup_type_txt = Utils.findRequiredViewAsType(source, R.id.pickup_type_txt, "field 'pickup_type_txt'", TextView.class);
        target.total_value_txt = Utils.findRequiredViewAsType(source, R.id.total_value_txt, "field 'total_value_txt'", TextView.class);
        target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
        target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
        target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePharmacyOrderAdapter.MyViewHolder target = this.target;
        // Calling unbind twice ends here with an exception, since target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // menu_icon is cleared along with the others even though this adapter never touches it
        // during binding.
        target.menu_icon = null;
        target.click_lay = null;
        target.back_lay = null;
        target.document_image = null;
        target.appointment_date_txt = null;
        target.order_id_txt = null;
        target.doctor_txt = null;
        target.pickup_type_txt = null;
        target.total_value_txt = null;
        target.comment_txt = null;
        target.date_txt = null;
        target.order_status_txt = null;
    }
}
