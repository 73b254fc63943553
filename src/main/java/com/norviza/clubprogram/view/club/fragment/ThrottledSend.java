/*
 * Posts a Deferred for one upload onto the fragment's handler, using the fragment's shared
 * lastSendTime to stagger posts that arrive close together.
 */
package com.norviza.clubprogram.view.club.fragment;

import app.util.UploadTask;

class ThrottledSend implements Runnable {
    final EaseChatFragment chatFragment;
    final UploadTask task;

    ThrottledSend(EaseChatFragment fragment, UploadTask uploadTask) {
        this.chatFragment = fragment;
        this.task = uploadTask;
    }

    @Override
    public void run() {
        // Once the fragment is stopped, nothing is posted for this task.
        if (chatFragment.stopped) {
            return;
        }
        // Keeps successive runs at least 200 ms apart.
        long nowMs = System.currentTimeMillis();
        final long delay;
        // Example: with lastSendTime 1000 and now 1050, lastSendTime becomes 1200 and the delay is
        // about 150 ms; another call at 1050 then pushes lastSendTime to 1400 and waits about 350
        // ms.
        if (nowMs - chatFragment.lastSendTime < 200) {
            chatFragment.lastSendTime += 200;
            delay = chatFragment.lastSendTime - System.currentTimeMillis();
        } else {
            delay = 0;
            chatFragment.lastSendTime = System.currentTimeMillis();
        }
        chatFragment.handler.postDelayed(new Deferred(this), delay);
    }
}
