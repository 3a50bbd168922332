/*
 * Looks up the four views of DocumentListFragment by id and stores them in its fields; unbind sets
 * those fields back to null. No click listeners are attached. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or, for the RecyclerView, if the view has the
 * wrong type.
 */
package com.ralbezo.digidocpatient.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class DocumentListFragment_ViewBinding implements Unbinder {
    private DocumentListFragment target;

    public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
        this.target = target;

        target.detail_lay = Utils.findRequiredView(source, R.id.detail_lay, "field 'detail_lay'");
        target.full_lay = Utils.findRequiredView(source, R.id.full_lay, "field 'full_lay'");
        target.empty_lay = Utils.findRequiredView(source, R.id.empty_lay, "field 'empty_lay'");
        target.medi_record_recyclerview = Utils.findRequiredViewAsType(source, R.id.medi_record_recyclerview,
                "field 'medi_record_recyclerview'", RecyclerView.class);
    }

    /**
     * Throws if the bindings were already cleared, so unbind can run only once per binding.
     */
    @Override
    public void unbind() {
        DocumentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detail_lay = null;
        target.full_lay = null;
        target.empty_lay = null;
        target.medi_record_recyclerview = null;
    }
}
