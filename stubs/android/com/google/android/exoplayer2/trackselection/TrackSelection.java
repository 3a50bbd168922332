// Stand-in for ExoPlayer 2.x TrackSelection (media renderer).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
