// Stand-in for Tencent IM's V2TIMConversation (no registry serves the SDK): a snapshot of one
// conversation of the signed-in account.
package com.tencent.imsdk.v2;

/**
 * Every value is fixed when the stub builds it; any type other than V2TIM_GROUP gives a c2c_ ID.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String userID;
    private final String groupID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(int type, String userID, String groupID, int unreadCount, V2TIMMessage lastMessage) {
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return type == V2TIM_GROUP ? "group_" + groupID : "c2c_" + userID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
