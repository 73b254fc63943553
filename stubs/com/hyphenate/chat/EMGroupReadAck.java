// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): a group read receipt.
package com.hyphenate.chat;

public class EMGroupReadAck {
    private String msgId;
    private String from;

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }
}
