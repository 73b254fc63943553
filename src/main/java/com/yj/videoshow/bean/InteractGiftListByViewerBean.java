/*
 * Holds one interactive-gift row with fewer fields than the streamer's list: entry id, template
 * id, logo and program name, with no gift name or diamond value. Its Long ids read as null until
 * set.
 */
package com.yj.videoshow.bean;

public class InteractGiftListByViewerBean {
    private String giftLogo;
    private Long giftTemplateId;
    private String programName;
    private Long id;

    public String getGiftLogo() {
        return giftLogo;
    }

    public Long getGiftTemplateId() {
        return giftTemplateId;
    }

    public String getProgramName() {
        return programName;
    }

    public Long getid() {
        return id;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public void setGiftTemplateId(Long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setid(Long id) {
        this.id = id;
    }
}
