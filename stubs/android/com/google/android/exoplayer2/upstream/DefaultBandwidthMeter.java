// Stand-in for ExoPlayer 2.x DefaultBandwidthMeter (media renderer): measures nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements TransferListener<Object> {
}
