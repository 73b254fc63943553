/*
 * Chains the audience-entry banners. When the slide-out animation ends, it hides both banner
 * layouts and shows the next entry waiting in the fragment's audience join queue.
 */
package com.yj.videoshow.business.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AudienceSlideListener extends AnimatorListenerAdapter {
    final LiveChatFragment liveChatFragment;
    AudienceSlideListener(LiveChatFragment fragment) {
        this.liveChatFragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting GONE here is what lets LiveChatFragment.queueAudienceEntry show the next entry
        // at once instead of queueing it.
        liveChatFragment.audienceMessageLayout.setVisibility(View.GONE);
        liveChatFragment.audienceMessageAniLayout.setVisibility(View.INVISIBLE);

        if (!liveChatFragment.audienceJoinQueue.isEmpty()) {
            liveChatFragment.showAudienceEntry(liveChatFragment.audienceJoinQueue.poll());
        }
    }
}
