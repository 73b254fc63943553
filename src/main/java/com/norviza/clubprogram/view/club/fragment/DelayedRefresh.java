/*
 * When posted and run, asks the chat fragment to refresh its conversation.
 */
package com.norviza.clubprogram.view.club.fragment;

class DelayedRefresh implements Runnable {
    final EaseChatFragment chatFragment;

    DelayedRefresh(EaseChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void run() {
        chatFragment.refreshConversation();
    }
}
