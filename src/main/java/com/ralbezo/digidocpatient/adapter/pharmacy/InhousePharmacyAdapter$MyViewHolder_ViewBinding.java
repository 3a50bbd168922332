/*
 * Binds the six views of one in-house pharmacy row by resource id into the row holder and clears
 * them again on unbind. All lookups happen in the constructor, so a missing id fails when the
 * holder is created. Unbind may run only once, because the target reference is dropped first and a
 * second call throws.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class InhousePharmacyAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InhousePharmacyAdapter.MyViewHolder target;

    public InhousePharmacyAdapter$MyViewHolder_ViewBinding(InhousePharmacyAdapter.MyViewHolder target,
                                                           View source) {
        this.target = target;

        target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
        target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
        target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
        // delivery_lay and credit_lay are plain Views, so any view class with these ids is
        // accepted. The adapter only toggles their visibility.
        target.delivery_lay = Utils.findRequiredView(source, R.id.delivery_lay, "field 'delivery_lay'");
        target.credit_lay = Utils.findRequiredView(source, R.id.credit_lay, "field 'credit_lay'");
        // select_lay must be a CardView, because the adapter sets its card background colour to
        // mark the selected row.
        target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InhousePharmacyAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pharmacy_txt = null;
        target.address_txt = null;
        target.mobile_txt = null;
        target.delivery_lay = null;
        target.credit_lay = null;
        target.select_lay = null;
    }
}
