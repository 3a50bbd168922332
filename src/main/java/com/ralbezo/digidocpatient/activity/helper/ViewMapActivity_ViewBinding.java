/*
 * Binds ViewMapActivity's back arrow. The constructor finds the image view under a root view,
 * stores it in back_tool and installs a debouncing click listener that forwards to Onclick. The
 * one-argument form uses the window's decor view as the root. unbind clears the field and the
 * listener, and it throws if called again.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class ViewMapActivity_ViewBinding implements Unbinder {
    private ViewMapActivity target;

    /**
     * Held so unbind can remove the click listener after target has been cleared.
     */
    private View view7f0a0095;

    public ViewMapActivity_ViewBinding(ViewMapActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ViewMapActivity_ViewBinding(final ViewMapActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'Onclick'");
        target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
        view7f0a0095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.Onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ViewMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tool = null;

        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
    }
}
