// Stand-in for ExoPlayer 2.x TransferListener (media renderer).
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
