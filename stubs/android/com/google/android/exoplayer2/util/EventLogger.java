// Stand-in for ExoPlayer 2.x EventLogger (media renderer): logs nothing.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class EventLogger implements MediaSourceEventListener {
    public EventLogger(DefaultTrackSelector trackSelector) {
    }
}
