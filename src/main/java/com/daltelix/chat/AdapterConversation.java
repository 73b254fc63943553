/*
 * Pairs the caller-facing conversation id with the SDK conversation and reads the last message,
 * unread count and group flag from it. A null SDK conversation reads as empty: no last message, 0
 * unread, not a group.
 */
package com.daltelix.chat;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * 会话，conversationId 为对方账号（如 "co.user.42"）或群组 id
 */
public class AdapterConversation {
    private final String conversationId;
    private final V2TIMConversation v2TIMConversation;

    public AdapterConversation(String conversationId, V2TIMConversation conversation) {
        this.conversationId = conversationId;
        this.v2TIMConversation = conversation;
    }

    public String conversationId() {
        return conversationId;
    }

    /** 最后一条消息，没有消息时为 null */
    public AdapterMessage getLastMessage() {
        if (v2TIMConversation == null || v2TIMConversation.getLastMessage() == null) {
            return null;
        }
        // Builds a new wrapper on each call, so two calls return different objects for the same
        // message.
        return new AdapterMessage(v2TIMConversation.getLastMessage());
    }

    public int getUnreadMsgCount() {
        return v2TIMConversation == null ? 0 : v2TIMConversation.getUnreadCount();
    }

    public boolean isGroup() {
        return v2TIMConversation != null && v2TIMConversation.getType() == V2TIMConversation.V2TIM_GROUP;
    }
}
