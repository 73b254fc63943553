/*
 * Receives conversation updates as the list of changed conversations, and the overall unread total
 * as a long.
 */
package com.daltelix.wrapper;

import com.daltelix.chat.AdapterConversation;

import java.util.List;

/**
 * 会话变化监听：新会话、最后一条消息或未读数变化
 */
public interface AdapterConversationListener {
    void onConversationChanged(List<AdapterConversation> conversations);

    void onTotalUnreadCountChanged(long count);
}
