/*
 * Handles the case where the connection state reports the call as over. If the channel was already
 * exited, nothing happens. Otherwise the call is ended, the ringtone player is released, and any
 * registered listener gets a hangup end reason with the timer duration and the wall-clock
 * duration.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallEndReason;

class RemoteHangupRunnable implements Runnable {
    final RtcEventHandler handler;

    RemoteHangupRunnable(RtcEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Guards against ending the call twice once the local side has already left the channel.
        if (handler.activity.channelExited) {
            return;
        }
        handler.activity.endCall(false, "1:对方退出");
        if (handler.activity.ringtonePlayer != null) {
            handler.activity.ringtonePlayer.release();
        }

        if (handler.activity.callListener != null) {
            // The timer value is in seconds and is scaled to milliseconds below, so a timer
            // showing 42 s is reported as 42000; the last argument is wall-clock time since
            // callStartMillis.
            long chronometerSeconds = handler.activity.getChronometerSeconds(handler.activity.callTimer);
            handler.activity.callListener.onEndCallWithReason(
                    handler.activity.callMode,
                    handler.activity.channelName,
                    EaseCallEndReason.EaseCallEndReasonHangup,
                    chronometerSeconds * 1000,
                    handler.activity.isComingCall,
                    handler.activity.callType,
                    handler.activity.remoteUserId,
                    System.currentTimeMillis() - handler.activity.callStartMillis);
        }
    }
}
