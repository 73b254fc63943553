/*
 * Holds one row of an interactive-gift list with the fields for the streamer's side: entry id,
 * template id, gift name, logo, diamond value and program name. Every field is boxed or a String
 * and reads as null when unset.
 */
package com.yj.videoshow.bean;

public class InteractGiftListByStreamerBean {
    /**
     * giftDiamond is a Long, so unboxing it for arithmetic, such as summing diamonds across rows,
     * throws NullPointerException if any row left it unset.
     */
    private Long giftDiamond;
    private String giftLogo;
    private String giftName;
    private Long giftTemplateId;
    private String programName;
    private Long id;

    public Long getGiftDiamond() {
        return giftDiamond;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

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

    public void setGiftDiamond(Long giftDiamond) {
        this.giftDiamond = giftDiamond;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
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
}
