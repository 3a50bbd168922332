// Stand-in for the Agora call SDK (a real-time video service that can't be had here): the engine's event callbacks.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }
}
