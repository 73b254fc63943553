/*
 * Holds the result fields of a gift send: the gift's name, template id and count, a diamond amount
 * and balance, and URLs for its animation, logo and mark, each exposed through a setter and getter
 * without checks.
 */
package com.yj.videoshow.bean;

public class SendGiftResponseBean {

    /**
     * URL fields are plain strings; nothing here checks their format or that they are non-null.
     */
    private String animationUrl;
    /**
     * Both diamond values are boxed Double: null until set, and unboxing a null getter result
     * throws NullPointerException.
     */
    private Double diamondAmount;
    private Double diamondBalance;
    /**
     * giftCount and giftTemplateId are boxed Long here, unlike the primitive long fields of
     * SendGiftRequestBean, so they can be null.
     */
    private Long giftCount;
    private String giftName;
    private Long giftTemplateId;
    private String logoUrl;
    private String markUrl;

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setDiamondAmount(Double diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public void setDiamondBalance(Double diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public void setGiftCount(Long giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftTemplateId(Long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public Double getDiamondAmount() {
        return diamondAmount;
    }

    public Double getDiamondBalance() {
        return diamondBalance;
    }

    public Long getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public Long getGiftTemplateId() {
        return giftTemplateId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }
}
