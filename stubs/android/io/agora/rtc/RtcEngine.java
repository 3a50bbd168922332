// Stand-in for the Agora call SDK (a real-time video service that can't be had here): joins and leaves a channel locally, no media.
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static RtcEngine engine;
    private final IRtcEngineEventHandler handler;
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid app id");
        }
        engine = new RtcEngine(handler);
        return engine;
    }

    /** Releases the engine that create made, leaving its channel. */
    public static void destroy() {
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
        }
    }

    /** Returns 0 and reports onJoinChannelSuccess; a negative code for a missing token or channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (token == null || token.isEmpty() || channelName == null || channelName.isEmpty()) {
            return -2;
        }
        channel = channelName;
        handler.onJoinChannelSuccess(channelName, optionalUid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            handler.onLeaveChannel();
        }
        return 0;
    }
}
