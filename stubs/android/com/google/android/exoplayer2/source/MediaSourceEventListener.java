// Stand-in for ExoPlayer 2.x MediaSourceEventListener (media renderer).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
