// Stand-in for ExoPlayer 2.x PlaybackParameters (media renderer).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
