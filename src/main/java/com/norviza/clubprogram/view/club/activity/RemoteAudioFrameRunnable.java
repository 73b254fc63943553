package com.norviza.clubprogram.view.club.activity;

class RemoteAudioFrameRunnable implements Runnable {
    final RtcEventHandler handler;
    final int uid;

    RemoteAudioFrameRunnable(RtcEventHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public void run() {
        // The first remote audio starts the timer if it is not running; the no-answer timer starts
        // only for outgoing calls with exclusiveSupport.
        handler.activity.remoteUid = uid;

        if (handler.activity.callTimer != null && !handler.activity.callTimer.isStarted()) {
            handler.activity.startCallTimer();
        }

        if (!handler.activity.isComingCall && handler.activity.exclusiveSupport) {
            handler.activity.timeHandler.startNoBodyTimer();
        }
    }
}
