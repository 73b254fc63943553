/*
 * Records a decoded remote video stream on the call activity through the wrapped Runnable's
 * handler and uid. It always marks the surface for refresh and stores the uid. While the float
 * window is showing, it passes the start time and uid to the float window manager; otherwise it
 * sets up video views only for single video calls.
 */
package com.norviza.clubprogram.view.club.activity;

import com.daltelix.easecallkit.base.EaseCallType;

import floatwindow.FloatWindowManager;

class VideoDecodedRunnable implements Runnable {
    final RemoteVideoDecodedRunnable runnable;

    VideoDecodedRunnable(RemoteVideoDecodedRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.handler.activity.needsSurfaceRefresh = true;
        runnable.handler.activity.remoteUid = runnable.uid;
        if (runnable.handler.activity.isFloatWindowShowing()) {
            FloatWindowManager.getInstance().setCallStartTime(runnable.handler.activity.callStartTime);
            FloatWindowManager.getInstance().setRemoteUid(runnable.handler.activity.remoteUid);
        } else {
            if (runnable.handler.activity.callMode == EaseCallType.SINGLE_VIDEO_CALL) {
                runnable.handler.activity.setupVideoViews();
            }
        }
    }
}
