package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;

/**
 * Receives the stored invite message for a reply (status 1 accepted, 2 rejected) and applies it on
 * the UI thread through InviteResponseTask. A missing message changes nothing.
 */
class InviteStatusCallback implements AdapterValueCallback<AdapterMessage> {
    final PubChatFragment outer;
    final int status;

    InviteStatusCallback(PubChatFragment outer, int status) {
        this.outer = outer;
        this.status = status;
    }

    @Override
    public void onSuccess(AdapterMessage value) {
        Activity activity = outer.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new InviteResponseTask(this, value));
        }
    }

    @Override
    public void onError(int error, String errorMsg) {
    }
}
