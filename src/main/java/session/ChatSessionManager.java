/*
 * A single eagerly created instance whose reset first clears the cached conversations and then
 * logs the chat user out, but only when one is signed in.
 */
package session;

import com.daltelix.chat.AdapterClient;

import app.chat.ConversationCache;

/**
 * 聊天会话的开始和结束：登录新的聊天账号前，先退出上一个账号并清掉它的缓存
 */
public class ChatSessionManager {
    private static final ChatSessionManager instance = new ChatSessionManager();

    public static ChatSessionManager getInstance() {
        return instance;
    }

    public void reset() {
        ConversationCache.getInstance().clearCache();
        if (AdapterClient.getInstance().getCurrentUser() != null) {
            AdapterClient.getInstance().logout(null);
        }
    }
}
