// Stand-in for ExoPlayer 2.x Timeline (media renderer).
package com.google.android.exoplayer2;

public final class Timeline {
}
