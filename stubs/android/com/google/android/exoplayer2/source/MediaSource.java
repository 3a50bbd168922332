// Stand-in for ExoPlayer 2.x MediaSource (media renderer).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
