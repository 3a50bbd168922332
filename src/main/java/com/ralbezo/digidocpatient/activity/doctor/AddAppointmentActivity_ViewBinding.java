/*
 * Connects AddAppointmentActivity's annotated fields to the views in a layout, and undoes the
 * links. The constructor looks up each required view by id and casts it to the field's type. The
 * toolbar back view also gets a debounced click listener that calls the activity's OnClick. unbind
 * sets every field to null, removes that listener, and may run only once per binding.
 */
package com.ralbezo.digidocpatient.activity.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.ralbezo.digidocpatient.R;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
    private AddAppointmentActivity target;

    /**
     * Keeps the back view so that unbind can detach its click listener.
     */
    private View view2131361941;

    @UiThread
    public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
        // Binds against the activity's decor view, so every id is looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given field and method text when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
        target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
        view2131361941 = view;
        // DebouncingOnClickListener passes the click to doClick, which forwards it to the
        // activity's OnClick handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.slot_recyclerview = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slot_recyclerview'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.doc_icon = Utils.findRequiredViewAsType(source, R.id.doc_icon, "field 'doc_icon'", ImageView.class);
        target.doc_name_txt = Utils.findRequiredViewAsType(source, R.id.doc_name_txt, "field 'doc_name_txt'", TextView.class);
        target.digidocid_txt = Utils.findRequiredViewAsType(source, R.id.digidocid_txt, "field 'digidocid_txt'", TextView.class);
        target.no_slot_txt = Utils.findRequiredViewAsType(source, R.id.no_slot_txt, "field 'no_slot_txt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAppointmentActivity target = this.target;
        // Clearing target first makes a second unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tool = null;
        target.slot_recyclerview = null;
        target.calendarView = null;
        target.doc_icon = null;
        target.doc_name_txt = null;
        target.digidocid_txt = null;
        target.no_slot_txt = null;

        // Removing the listener drops the anonymous class's link back to the activity.
        view2131361941.setOnClickListener(null);
        view2131361941 = null;
    }
}
