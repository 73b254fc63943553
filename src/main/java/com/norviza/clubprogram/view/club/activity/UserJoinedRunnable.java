/*
 * Runs on the UI thread when a remote user joins: shows the connected layout, starts the call
 * timer if needed and stops the ringtone.
 */
package com.norviza.clubprogram.view.club.activity;

class UserJoinedRunnable implements Runnable {
    final RtcEventHandler handler;

    UserJoinedRunnable(RtcEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.showConnectedLayout();

        if (handler.activity.callTimer != null && !handler.activity.callTimer.isStarted()) {
            handler.activity.startCallTimer();
        }

        handler.activity.ringtonePlayer.stop();
    }
}
