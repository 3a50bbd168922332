/*
 * Connects a VideoActivity to its layout. It finds the player view, media frame, progress bar and
 * error text under a root view and stores them in the activity's fields; each lookup fails if the
 * view is missing or has another type. The single-argument form uses the window's decor view, so
 * the content view must already be set. unbind nulls the fields and throws on a second call.
 */
package com.ralbezo.digidocpatient.activity.helper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbezo.digidocpatient.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    public VideoActivity_ViewBinding(VideoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;

        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.main_media_frame = Utils.findRequiredViewAsType(source, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.main_media_frame = null;
        target.progressBar = null;
        target.error_msg = null;
    }
}
