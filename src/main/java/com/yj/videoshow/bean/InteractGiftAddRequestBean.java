/*
 * Carries a request to attach an interactive gift to a live stream: the gift template id, the live
 * stream id and a program name. Both ids are primitive longs, so an unset id reads as 0 rather
 * than null.
 */
package com.yj.videoshow.bean;

public class InteractGiftAddRequestBean {
    private long giftTemplateId;
    private long liveStreamId;

    public long getGiftTemplateId() {
        return giftTemplateId;
    }

    public long getLiveStreamId() {
        return liveStreamId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setGiftTemplateId(long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setLiveStreamId(long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    private String programName;
}
