// Stand-in for ExoPlayer 2.x PlaybackPreparer (media renderer).
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
    void preparePlayback();
}
