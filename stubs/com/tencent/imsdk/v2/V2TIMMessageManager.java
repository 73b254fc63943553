// Stand-in for Tencent IM's V2TIMMessageManager (no registry serves the SDK): custom messages,
// sending, history, deleting, local inserts and read marks, over the in-memory IMServer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing crosses a network: each call changes IMServer at once, reports on the main thread, then
 * has the conversation manager post list and unread events.
 */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void dispatchNewMessage(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** A new message is the signed-in account's own until sent or inserted. */
    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = IMServer.newCustomMessage(data);
        message.sender = V2TIMManager.getInstance().getLoginUser();
        return message;
    }

    /** Sends to a user (receiver) or a group (groupID); returns the message id. */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored and onProgress is never called;
        // the SDK keeps an onlineUserOnly message out of stored history, while here it is stored
        // like any other.
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        if ((receiver == null || receiver.isEmpty()) && (groupID == null || groupID.isEmpty())) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "receiver and groupID are empty");
            return message.msgID;
        }
        message.sender = me;
        if (groupID != null && !groupID.isEmpty()) {
            message.groupID = groupID;
        } else {
            message.receiver = receiver;
        }
        message.timestamp = System.currentTimeMillis() / 1000;
        IMServer.store(message);
        V2TIMManager.succeed(callback, message);
        V2TIMManager.getConversationManager().notifyChanged(me, IMServer.conversationIdOf(me, message));
        return message.msgID;
    }

    /** History of a one-to-one chat before lastMsg (from the latest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.succeed(callback, IMServer.older(me, userID, null, lastMsg, count));
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.succeed(callback, IMServer.find(me, messageIDList));
    }

    /** Deletes the messages on this account's side (local and roaming). */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<String> changed = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            if (m.groupID != null || m.sender != null) {
                String id = IMServer.conversationIdOf(me, m);
                if (!changed.contains(id)) {
                    changed.add(id);
                }
            }
        }
        IMServer.delete(me, messages);
        for (V2TIMMessage m : messages) {
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        V2TIMManager.succeed(callback);
        for (String id : changed) {
            V2TIMManager.getConversationManager().notifyChanged(me, id);
        }
    }

    /**
     * Stores a message in this account's local storage only (the peer never receives it), as sent
     * by {@code sender} in the one-to-one chat with {@code userID}.
     */
    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return msg.msgID;
        }
        msg.localOwner = me;
        msg.sender = sender;
        msg.receiver = me.equals(sender) ? userID : me;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        IMServer.store(msg);
        V2TIMManager.succeed(callback, msg);
        V2TIMManager.getConversationManager().notifyChanged(me, "c2c_" + userID);
        return msg.msgID;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMServer.markRead(me, userID);
        V2TIMManager.succeed(callback);
        V2TIMManager.getConversationManager().notifyChanged(me, "c2c_" + userID);
    }

    public void setLocalCustomData(V2TIMMessage msg, String localCustomData, V2TIMCallback callback) {
        msg.localCustomData = localCustomData;
        V2TIMManager.succeed(callback);
    }
}
