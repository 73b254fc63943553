/*
 * Applies a reply to an open invite to the invite message it is given, and to the screen reached
 * through callback.outer. Status 1 sets opponentLeft, sets the invite status to 3, stamps the
 * message with 2 and sends an acceptance to the message's sender. Status 2 stamps the message with
 * 3. A null message ends the task before any change or refresh.
 */
package com.norviza.clubprogram.view.club.fragment;

import com.daltelix.chat.AdapterMessage;

import app.chat.ChatMessageHelper;

class InviteResponseTask implements Runnable {
    final InviteStatusCallback callback;
    final AdapterMessage message;

    InviteResponseTask(InviteStatusCallback callback, AdapterMessage message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (message == null) {
            return;
        }
        InviteStatusCallback inviteCallback = callback;
        int status = inviteCallback.status;
        if (status == 1) {
            inviteCallback.outer.opponentLeft = true;
            callback.outer.userInfo.setOpenInviteStatus(3);
            message.setLocalAttribute("message_invite_status", 2);
            ChatMessageHelper.sendInviteAccepted(message.getFrom(), String.valueOf(callback.outer.userInfo.getTargetUserRealId()), null, null);
        } else if (status == 2) {
            message.setLocalAttribute("message_invite_status", 3);
        }
        callback.outer.messageList.refreshToBottom();
    }
}
