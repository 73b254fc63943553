/*
 * Mutable row data for one conversation: id, unread count, last message type and text, user info,
 * update time and two flags. Every field has a setter, and the Comparable order is meant for
 * sorting these rows.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class LocalConversationBean implements Serializable, Comparable<LocalConversationBean> {

    private String conversationId;
    private int unreadCount;
    private String lastMsgType;
    private String userInfo;
    private String msgShow;
    private long lastUpdateTime;
    private boolean isGirlNoReply;
    private boolean top;

    /**
     * Pinned conversations first, then the most recently updated.
     */
    @Override
    public int compareTo(LocalConversationBean o) {
        // A pinned row sorts before an unpinned one whatever their times, because the flag check
        // runs first.
        if (top != o.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped to get descending order: this at 200 and o at 100 gives
        // Long.compare(100, 200) = -1, so this comes first. Equal times give 0, so a stable sort
        // such as Collections.sort keeps their prior order.
        return Long.compare(o.lastUpdateTime, lastUpdateTime);
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getMsgShow() {
        return msgShow;
    }

    public void setMsgShow(String msgShow) {
        this.msgShow = msgShow;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean getIsGirlNoReply() {
        return isGirlNoReply;
    }

    public void setIsGirlNoReply(boolean isGirlNoReply) {
        this.isGirlNoReply = isGirlNoReply;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
