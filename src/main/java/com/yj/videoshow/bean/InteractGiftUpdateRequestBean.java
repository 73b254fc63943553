/*
 * Carries an update to an existing interactive gift, identified by its own id, together with the
 * live stream id, the gift template id and a program name. All three ids are primitive longs, so
 * any id left unset reads as 0 instead of null.
 */
package com.yj.videoshow.bean;

public class InteractGiftUpdateRequestBean {
    private long giftTemplateId;
    private long id;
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

    public long getid() {
        return id;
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

    public void setid(long id) {
        this.id = id;
    }

    private String programName;
}
