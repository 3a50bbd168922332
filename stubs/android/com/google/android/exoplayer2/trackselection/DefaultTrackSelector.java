// Stand-in for ExoPlayer 2.x DefaultTrackSelector (media renderer).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
