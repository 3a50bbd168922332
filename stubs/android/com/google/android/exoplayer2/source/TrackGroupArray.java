// Stand-in for ExoPlayer 2.x TrackGroupArray (media renderer).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
