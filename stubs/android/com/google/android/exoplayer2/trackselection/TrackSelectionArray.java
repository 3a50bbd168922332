// Stand-in for ExoPlayer 2.x TrackSelectionArray (media renderer).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
