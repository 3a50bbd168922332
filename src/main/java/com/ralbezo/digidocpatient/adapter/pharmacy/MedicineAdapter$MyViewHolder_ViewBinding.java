/*
 * Binds the seven text views of one medicine row by resource id into the row holder and clears
 * them on unbind. The constructor resolves every view at once, so a layout lacking any id or
 * holding a non-TextView there fails when the holder is created. Unbind drops the target before
 * nulling the fields, which makes a second call throw rather than repeat.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class MedicineAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MedicineAdapter.MyViewHolder target;

    public MedicineAdapter$MyViewHolder_ViewBinding(MedicineAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the failure message when the lookup fails.
        target.medicine_name_txt = Utils.findRequiredViewAsType(source, R.id.medicine_name_txt, "field 'medicine_name_txt'", TextView.class);
        target.altermedicine_txt = Utils.findRequiredViewAsType(source, R.id.altermedicine_txt, "field 'altermedicine_txt'", TextView.class);
        target.power_txt = Utils.findRequiredViewAsType(source, R.id.power_txt, "field 'power_txt'", TextView.class);
        target.count_txt = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'count_txt'", TextView.class);
        target.amount_txt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amount_txt'", TextView.class);
        target.unit_contains_txt = Utils.findRequiredViewAsType(source, R.id.unit_contains_txt, "field 'unit_contains_txt'", TextView.class);
        target.amt_perunit_txt = Utils.findRequiredViewAsType(source, R.id.amt_perunit_txt, "field 'amt_perunit_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicineAdapter.MyViewHolder target = this.target;
        // Guards against a double unbind, which would otherwise null fields on a holder that is
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medicine_name_txt = null;
        target.altermedicine_txt = null;
        target.power_txt = null;
        target.count_txt = null;
        target.amount_txt = null;
        target.unit_contains_txt = null;
        target.amt_perunit_txt = null;
    }
}
