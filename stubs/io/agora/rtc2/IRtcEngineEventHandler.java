// Stand-in for Agora RTC SDK 4.x (io.agora.rtc:full-sdk): the engine's event handler, with the
// callbacks the app overrides. The stand-in engine (RtcEngine) calls them on the main thread.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    @Deprecated
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public static class RtcStats {
        public int totalDuration;
    }
}
