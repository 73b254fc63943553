/*
 * Holds one interactive gift entry: its own id, the gift template id, the gift name and the
 * program name. The two ids are boxed Longs that read as null when unset, and the id accessors are
 * spelled getid and setid.
 */
package com.yj.videoshow.bean;

public class InteractGiftByIdBean {
    private String giftName;
    private Long giftTemplateId;

    public String getGiftName() {
        return giftName;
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

    public void setGiftName(String giftName) {
        this.giftName = giftName;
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

    private String programName;
    private Long id;
}
