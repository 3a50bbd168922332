// Stand-in for ExoPlayer 2.x AdaptiveTrackSelection (media renderer).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        /**
         * Ignores the meter; nothing adapts.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
