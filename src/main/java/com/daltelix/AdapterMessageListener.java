/*
 * AdapterChatManager reports received, deleted and sent messages through these methods; each new
 * SDK message arrives as a one-item list.
 */
package com.daltelix;

import com.daltelix.chat.AdapterMessage;

import java.util.List;

/**
 * 消息监听：收到、删除、发出和本地属性变化
 */
public interface AdapterMessageListener {
    void onMessageReceived(List<AdapterMessage> messages);

    void onMessageDelete(List<AdapterMessage> messages);

    void onMessageSend(AdapterMessage message);

    void onMessageChange(AdapterMessage message);
}
