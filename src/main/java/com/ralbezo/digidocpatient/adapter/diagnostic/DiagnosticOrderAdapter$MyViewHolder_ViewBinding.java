/*
 * Connects a DiagnosticOrderAdapter row holder to the views of its inflated row, and disconnects
 * it later. ButterKnife.bind in the holder's constructor creates this binding. The constructor
 * looks up all thirteen views by id inside source and writes each one into the holder's
 * package-visible fields, so the holder can use them as soon as bind returns. unbind undoes this
 * once, setting every view field back to null.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DiagnosticOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets this to null, which also marks the binding as used up.
     */
    private DiagnosticOrderAdapter.MyViewHolder target;

    public DiagnosticOrderAdapter$MyViewHolder_ViewBinding(DiagnosticOrderAdapter.MyViewHolder target,
            View source) {
        this.target = target;

        // findRequiredView returns a plain View. The AsType calls below also check the view's
        // class. Both kinds throw IllegalStateException, quoting the field text, if the row layout
        // lacks the id, so every id here must exist in that layout.
        target.click_lay = Utils.findRequiredView(source, R.id.click_lay, "field 'click_lay'");
        target.slot_time_lay = Utils.findRequiredView(source, R.id.slot_time_lay, "field 'slot_time_lay'");
        target.back_lay = Utils.findRequiredViewAsType(source, R.id.back_lay, "field 'back_lay'", CardView.class);
        target.document_image = Utils.findRequiredViewAsType(source, R.id.document_image, "field 'document_image'", ImageView.class);
        target.orderid_txt = Utils.findRequiredViewAsType(source, R.id.orderid_txt, "field 'orderid_txt'", TextView.class);
        target.doctor_txt = Utils.findRequiredViewAsType(source, R.id.doctor_txt, "field 'doctor_txt'", TextView.class);
        target.test_type_txt = Utils.findRequiredViewAsType(source, R.id.test_type_txt, "field 'test_type_txt'", TextView.class);
        target.total_value_txt = Utils.findRequiredViewAsType(source, R.id.total_value_txt, "field 'total_value_txt'", TextView.class);
        target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
        target.date_txt = Utils.findRequiredViewAsType(source, R.id.date_txt, "field 'date_txt'", TextView.class);
        target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
        target.slot_date_txt = Utils.findRequiredViewAsType(source, R.id.slot_date_txt, "field 'slot_date_txt'", TextView.class);
        target.slot_time_txt = Utils.findRequiredViewAsType(source, R.id.slot_time_txt, "field 'slot_time_txt'", TextView.class);
    }

    @Override
    public void unbind() {
        DiagnosticOrderAdapter.MyViewHolder target = this.target;
        // target was set to null by the first call, so any later call throws here and unbind works
        // only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.click_lay = null;
        target.slot_time_lay = null;
        target.back_lay = null;
        target.document_image = null;
        target.orderid_txt = null;
        target.doctor_txt = null;
        target.test_type_txt = null;
        target.total_value_txt = null;
        target.comment_txt = null;
        target.date_txt = null;
        target.order_status_txt = null;
        target.slot_date_txt = null;
        target.slot_time_txt = null;
    }
}
