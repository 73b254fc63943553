/*
 * Pairs a gift template id with a program name and is the element type of the create request's
 * interactGifts array. The id is a primitive long, so it reads as 0 until set.
 */
package com.yj.videoshow.bean;

public class InteractGiftBean {
    private long giftTemplateId;

    public long getGiftTemplateId() {
        return giftTemplateId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setGiftTemplateId(long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    private String programName;
}
