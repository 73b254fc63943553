/*
 * A Runnable that asks the fragment for the next page of older messages; onRefreshDelayed posts it
 * 600 ms after a pull-to-refresh.
 */
package com.norviza.clubprogram.view.club.fragment;

class LoadMoreTask implements Runnable {
    final PubChatFragment fragment;
    LoadMoreTask(PubChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadOlderMessages();
    }
}
