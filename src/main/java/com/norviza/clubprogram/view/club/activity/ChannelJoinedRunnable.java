/*
 * Runs on the UI thread once the local side has joined the RTC channel: for incoming calls it
 * starts the call timer if it isn't running, then starts the ringtone player with the incoming
 * flag.
 */
package com.norviza.clubprogram.view.club.activity;

class ChannelJoinedRunnable implements Runnable {
    final RtcEventHandler handler;

    ChannelJoinedRunnable(RtcEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.isComingCall && handler.activity.callTimer != null && !handler.activity.callTimer.isStarted()) {
            handler.activity.startCallTimer();
        }

        handler.activity.ringtonePlayer.start(handler.activity.isComingCall);
    }
}
