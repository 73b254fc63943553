// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): conversations and messages kept in memory. Sending stores the message, marks it sent, answers
// its status callback and, when it is addressed to the signed-in account itself, delivers it to the
// message listeners (the peer of any other message is on another device).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversation with a user or group; an empty one is made when there is none yet. */
    public synchronized EMConversation getConversation(String id) {
        // Unlike the SDK's getConversation(id), which gives null for an id with no conversation,
        // this one always gives one, typed Chat until store() retypes it.
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, EMConversation.EMConversationType.Chat);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed = conversations.remove(id);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    /** Stores a message without sending it. */
    public void saveMessage(EMMessage message) {
        store(message);
    }

    public void sendMessage(final EMMessage message) {
        final boolean signedIn = EMClient.getInstance().isConnected();
        if (signedIn && message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setStatus(signedIn ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
        store(message);
        // The status callback and the message listeners run on the main thread here, while the SDK
        // calls them from its own worker threads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    if (signedIn) {
                        callback.onSuccess();
                    } else {
                        callback.onError(201, "not logged in");
                    }
                }
                String me = EMClient.getInstance().getCurrentUser();
                if (signedIn && me != null && me.equals(message.getTo())) {
                    List<EMMessage> list = Collections.singletonList(message);
                    for (EMMessageListener listener : messageListeners) {
                        if (message.getType() == EMMessage.Type.CMD) {
                            listener.onCmdMessageReceived(list);
                        } else {
                            listener.onMessageReceived(list);
                        }
                    }
                }
            }
        });
    }

    private void store(EMMessage message) {
        String id = message.conversationId();
        if (id == null) {
            return;
        }
        EMConversation conversation;
        synchronized (this) {
            conversation = getConversation(id);
            // A group or chat-room message that lands in a still-empty conversation replaces it
            // with one of the matching type, because getConversation makes each new one a Chat.
            if (message.getChatType() != EMMessage.ChatType.Chat && conversation.getAllMsgCount() == 0) {
                conversations.put(id, conversation = new EMConversation(id,
                        message.getChatType() == EMMessage.ChatType.GroupChat
                                ? EMConversation.EMConversationType.GroupChat
                                : EMConversation.EMConversationType.ChatRoom));
            }
        }
        conversation.append(message);
    }
}
