/*
 * Runs when the banner's slide-out ends: detaches the banner from a ViewGroup parent, clears its
 * pending handler callbacks and then tells its remove listener, which is notified even if the
 * banner had no parent.
 */
package com.yj.videoshow.business.videoadapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class RemoveOnAnimationEndListener extends AnimatorListenerAdapter {
    final LiveChatTopGiftAdapter owner;
    RemoveOnAnimationEndListener(LiveChatTopGiftAdapter owner) { this.owner = owner; }
    @Override public void onAnimationEnd(Animator animation) {
        // 移除自身
        if (owner.getParent() instanceof ViewGroup) {
            ((ViewGroup) owner.getParent()).removeView(owner);
            owner.handler.removeCallbacksAndMessages(null);
        }
        // 通知外部移除
        if (owner.giftRemoveListener != null) {
            owner.giftRemoveListener.onRemoved();
        }
    }
}
