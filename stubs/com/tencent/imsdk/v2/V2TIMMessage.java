// Stand-in for Tencent IM's V2TIMMessage (no registry serves the SDK). One object per message in
// the stand-in's in-memory store (IMServer); "self", "read" and the C2C peer are seen from the
// account signed in now.
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Set;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    long seq;
    long timestamp;
    String sender;
    String receiver;
    String groupID;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMCustomElem customElem;
    String localCustomData;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean read;
    /** Set for a message inserted into one account's local storage only. */
    String localOwner;
    /** Accounts that deleted this message (or its conversation) on their side. */
    final Set<String> deletedFor = new HashSet<>();

    V2TIMMessage() {
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /** The peer of a one-to-one message: the receiver of a sent message, the sender of a received one. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        String me = V2TIMManager.getInstance().getLoginUser();
        return me != null && me.equals(sender);
    }

    /** Sent messages count as read; a received one once its conversation was marked read. */
    public boolean isRead() {
        return isSelf() || read;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", receiver=" + receiver
                + ", groupID=" + groupID + ", timestamp=" + timestamp + "}";
    }
}
