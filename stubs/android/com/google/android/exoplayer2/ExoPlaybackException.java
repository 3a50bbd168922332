// Stand-in for ExoPlayer 2.x ExoPlaybackException (media renderer).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
}
