/*
 * Runs the exit check, then flushes pending media for the upload task that the throttled send
 * captured.
 */
package com.norviza.clubprogram.view.club.fragment;

class Deferred implements Runnable {
    final ThrottledSend throttled;

    Deferred(ThrottledSend throttledSend) {
        this.throttled = throttledSend;
    }

    @Override
    public void run() {
        throttled.chatFragment.onExitCheck();
        throttled.chatFragment.flushPendingMedia(throttled.task);
    }
}
