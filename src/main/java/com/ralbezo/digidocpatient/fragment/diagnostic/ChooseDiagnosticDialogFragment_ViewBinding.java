/*
 * Connects the choose-diagnostic fragment's fields to the views of its inflated layout and sends
 * clicks on the back icon, the map row and the choose button to its OnClick method. The
 * constructor does every lookup and wiring step at once, and unbind reverses them. The three
 * clickable views are kept in fields so their listeners can be removed later.
 */
package com.ralbezo.digidocpatient.fragment.diagnostic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ChooseDiagnosticDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private ChooseDiagnosticDialogFragment target;

    /**
     * Clickable views held only so unbind can detach their listeners.
     */
    private View view7f0a0095;
    private View view7f0a0219;
    private View view7f0a00cc;

    /**
     * Every lookup is required, so a missing id makes Utils throw with the quoted field
     * description. Click listeners are debouncing ones, so taps arriving in quick succession do
     * not all reach OnClick.
     */
    @UiThread
    public ChooseDiagnosticDialogFragment_ViewBinding(final ChooseDiagnosticDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
        view7f0a0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.map_nearby_lay, "field 'map_nearby_lay' and method 'OnClick'");
        target.map_nearby_lay = view;
        view7f0a0219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.prefeered_lay = Utils.findRequiredView(source, R.id.prefeered_lay, "field 'prefeered_lay'");
        target.inhouse_lay = Utils.findRequiredView(source, R.id.inhouse_lay, "field 'inhouse_lay'");
        view = Utils.findRequiredView(source, R.id.choose_btn, "field 'choose_btn' and method 'OnClick'");
        target.choose_btn = view;
        view7f0a00cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.inhouse_recyclerview = Utils.findRequiredViewAsType(source, R.id.inhouse_recyclerview, "field 'inhouse_recyclerview'", RecyclerView.class);
        target.preferred_recyclerview = Utils.findRequiredViewAsType(source, R.id.preferred_recyclerview, "field 'preferred_recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind a second time throws, because target is nulled on the first call.
        ChooseDiagnosticDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tool = null;
        target.map_nearby_lay = null;
        target.prefeered_lay = null;
        target.inhouse_lay = null;
        target.choose_btn = null;
        target.inhouse_recyclerview = null;
        target.preferred_recyclerview = null;

        // Removing the listeners means the views no longer call back into the fragment.
        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
        view7f0a0219.setOnClickListener(null);
        view7f0a0219 = null;
        view7f0a00cc.setOnClickListener(null);
        view7f0a00cc = null;
    }
}
