/*
 * Connects a PdfActivity to its layout. The constructor finds the back button, web view and
 * progress bar under a root view and stores them in the activity's fields. It also sends
 * back-button clicks to the activity's OnClick. The single-argument constructor uses the window's
 * decor view as the root, so it needs the content view to be set already. unbind clears the fields
 * and the listener, and it throws if called a second time.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbezo.digidocpatient.R;

public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    /**
     * Keeps the back button so unbind can still detach its click listener after the activity's
     * fields have been nulled.
     */
    private View view7f0a0095;

    public PdfActivity_ViewBinding(PdfActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_tool, "field 'back_tool' and method 'OnClick'");
        target.back_tool = Utils.castView(view, R.id.back_tool, "field 'back_tool'", ImageView.class);
        view7f0a0095 = view;
        // The debouncing listener ignores extra clicks that arrive before the main thread has
        // finished handling the current one, so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'pdfView'", WebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_tool = null;
        target.pdfView = null;
        target.progress = null;

        view7f0a0095.setOnClickListener(null);
        view7f0a0095 = null;
    }
}
