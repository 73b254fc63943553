/*
 * One chat order: its type, its ids, its topic and type names, the end time as a long, and a reply
 * count.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

public class ChatOrderBean implements Serializable {

    private int type;
    private String chatOrderId;
    private String chatTopicName;
    private String chatTypeName;
    private String userId;
    private long endTime;
    private int replyCount;

    public int getType() {
        return type;
    }

    public String getChatOrderId() {
        return chatOrderId;
    }

    public String getChatTopicName() {
        return chatTopicName;
    }

    public String getChatTypeName() {
        return chatTypeName;
    }

    public String getUserId() {
        return userId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * replyCount is the only field with a setter, so the reply count is the one value a caller can
     * change locally after the order is loaded.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
