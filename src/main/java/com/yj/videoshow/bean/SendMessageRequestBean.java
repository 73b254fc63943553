/*
 * Carries one chat send request: text content, the target live stream id, a message id and a
 * message type, with plain accessors.
 */
package com.yj.videoshow.bean;

public class SendMessageRequestBean {

    private String content;
    /**
     * Primitive long, so it reads as 0 until set.
     */
    private long liveStreamId;
    /**
     * messageId and messageType are free-form strings with no checks or defaults; both start null.
     */
    private String messageId;
    private String messageType;

    public String getContent() {
        return content;
    }

    public long getLiveStreamId() {
        return liveStreamId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveStreamId(long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
