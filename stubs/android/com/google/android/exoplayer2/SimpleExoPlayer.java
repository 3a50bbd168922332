// Stand-in for ExoPlayer 2.x SimpleExoPlayer (media renderer): keeps play/pause, position and state; a prepared source is ready at once.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private long position;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playbackState != STATE_IDLE) report();
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) position = 0;
        playbackState = STATE_READY;
        report();
    }

    /**
     * Position stays at the last seek or reset here, while ExoPlayer's advances during playback.
     */
    public long getContentPosition() {
        return position;
    }

    /**
     * Always 0 here; ExoPlayer reports the media's length in milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    public void release() {
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
    }

    private void report() {
        for (EventListener listener : new ArrayList<>(listeners)) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
}
