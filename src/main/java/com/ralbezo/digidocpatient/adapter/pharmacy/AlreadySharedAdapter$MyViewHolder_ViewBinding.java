/*
 * Looks up the four views of one already-shared row by resource id and stores them in the row
 * holder's fields, then clears those fields again on unbind. The constructor fills every field
 * from the given source view, and unbind nulls them. Unbind can succeed only once per binding,
 * because it drops its target reference before clearing.
 */
package com.ralbezo.digidocpatient.adapter.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class AlreadySharedAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AlreadySharedAdapter.MyViewHolder target;

    public AlreadySharedAdapter$MyViewHolder_ViewBinding(AlreadySharedAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from the layout or the view is not an
        // ImageView. The quoted text names the field in that failure message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name_txt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name_txt'", TextView.class);
        target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
        target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadySharedAdapter.MyViewHolder target = this.target;
        // A second unbind finds the target already nulled and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name_txt = null;
        target.digidocid_txt = null;
        target.mobile_txt = null;
    }
}
