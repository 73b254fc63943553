/*
 * When run, posts a VideoDecodedRunnable built from itself onto the handler activity's UI thread,
 * which gives that runnable access to the handler and uid.
 */
package com.norviza.clubprogram.view.club.activity;

/**
 * 对方第一帧视频解码后，在界面线程上设置对方画面（见 VideoDecodedRunnable）
 */
class RemoteVideoDecodedRunnable implements Runnable {
    final RtcEventHandler handler;
    final int uid;

    RemoteVideoDecodedRunnable(RtcEventHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public void run() {
        handler.activity.runOnUiThread(new VideoDecodedRunnable(this));
    }
}
