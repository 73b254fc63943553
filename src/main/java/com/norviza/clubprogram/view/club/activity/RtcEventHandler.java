/*
 * Receives RTC engine callbacks for a VideoCallActivity and turns them into call-state changes on
 * that activity. Each callback that changes views, timers or the ringtone hands the work to a
 * small Runnable posted with runOnUiThread, so that work runs on the activity's main thread.
 * Several events are also written to the application's local store for diagnostics. The
 * join-timeout count is started on joining the channel and stopped when a remote user joins.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.util.AdapterLog;
import com.norviza.clubprogram.application.MyApplication;

import log.DebugLog;

import io.agora.rtc2.IRtcEngineEventHandler;

class RtcEventHandler extends IRtcEngineEventHandler {
    final VideoCallActivity activity;

    RtcEventHandler(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        MyApplication.getInstance().getLocalStore().record("Call Event", "event:onJoinChannelSuccess");
        AdapterLog.d(VideoCallActivity.TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
        // Starts the wait for a remote user; onUserJoined stops this count.
        activity.timeHandler.startTimeoutCount();
        activity.dismissProgress();

        activity.runOnUiThread(new ChannelJoinedRunnable(this));
    }

    @Override
    @Deprecated
    public void onFirstRemoteAudioFrame(int userId, int elapsed2) {
        MyApplication.getInstance().getLocalStore().record("Call Event", "event:onFirstRemoteAudioFrame");
        // Passes the remote uid so the Runnable can record it on the activity.
        activity.runOnUiThread(new RemoteAudioFrameRunnable(this, userId));
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        activity.runOnUiThread(new RemoteVideoDecodedRunnable(this, uid));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        activity.timeHandler.stopTimeoutCount();

        // The timeout count is stopped before the UI work is posted, so it is already stopped when
        // the UI work runs.
        activity.runOnUiThread(new UserJoinedRunnable(this));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        activity.runOnUiThread(new UserOfflineRunnable(this));
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        MyApplication.getInstance().getLocalStore().record("Call onConnectionStateChanged", "state:" + state + "reason:" + reason);
        DebugLog.log("state====", String.valueOf(state));
        DebugLog.log("reason====", String.valueOf(reason));
        // Only these two state values end the call; every other state change is just logged.
        if (state == 1 || state == 5) {
            activity.runOnUiThread(new RemoteHangupRunnable(this));
        }
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        AdapterLog.d(VideoCallActivity.TAG, "IRtcEngineEventHandler onError:" + err);
        MyApplication.getInstance().getLocalStore().record("Call onError", "err:" + err);
        if (activity.callListener != null) {
            // Forwards the raw engine error code unchanged, tagged as an RTC error.
            activity.callListener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        if (state == 0) {//close video
            activity.setRemoteCoverVisible(false);
        } else if (state == 1) {//open video
            activity.setRemoteCoverVisible(true);
        }
    }
}
