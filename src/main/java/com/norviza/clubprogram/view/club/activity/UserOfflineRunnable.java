/*
 * Runs on the UI thread when a remote user goes offline. It ends the call with the same reason
 * text as the hangup path, releases the ringtone player and, if a listener is registered, reports
 * a hangup with the timer duration and wall-clock duration. Unlike the connection-state path, it
 * does not check channelExited first.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallEndReason;

class UserOfflineRunnable implements Runnable {
    final RtcEventHandler handler;

    UserOfflineRunnable(RtcEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.endCall(false, "1:对方退出");
        if (handler.activity.ringtonePlayer != null) {
            handler.activity.ringtonePlayer.release();
        }

        if (handler.activity.callListener != null) {
            // Timer seconds are scaled to milliseconds, so 10 s is reported as 10000.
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
