/*
 * Connects an InhouseDiagnosticAdapter row holder to its six views: three texts, the delivery and
 * credit blocks, and the selectable card. The constructor looks up each view by id in source and
 * assigns it to the holder. It throws IllegalStateException if an id is missing, or if a typed
 * view has the wrong class. unbind clears all six fields once.
 */
package com.ralbezo.digidocpatient.adapter.diagnostic;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class InhouseDiagnosticAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private InhouseDiagnosticAdapter.MyViewHolder target;

    public InhouseDiagnosticAdapter$MyViewHolder_ViewBinding(InhouseDiagnosticAdapter.MyViewHolder target,
            View source) {
        this.target = target;

        target.pharmacy_txt = Utils.findRequiredViewAsType(source, R.id.pharmacy_txt, "field 'pharmacy_txt'", TextView.class);
        target.address_txt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'address_txt'", TextView.class);
        target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
        target.delivery_lay = Utils.findRequiredView(source, R.id.delivery_lay, "field 'delivery_lay'");
        target.credit_lay = Utils.findRequiredView(source, R.id.credit_lay, "field 'credit_lay'");
        target.select_lay = Utils.findRequiredViewAsType(source, R.id.select_lay, "field 'select_lay'", CardView.class);
    }

    @Override
    public void unbind() {
        InhouseDiagnosticAdapter.MyViewHolder target = this.target;
        // Reached when unbind was already called, because the first call set target to null.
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
