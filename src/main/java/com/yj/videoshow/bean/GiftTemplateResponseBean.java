/*
 * Describes one gift template: id, name, diamond cost, weight, scene, and logo, mark, shadow-logo
 * and animation URLs. It also carries three fields, combo, isCombo and lastSendTime, that are
 * primitive ints and longs rather than boxed values. The class only stores and returns values;
 * nothing here counts combos or compares send times.
 */
package com.yj.videoshow.bean;

public class GiftTemplateResponseBean {
    private String animationUrl;
    private Long diamonds;
    private Long id;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public int getCombo() {
        return combo;
    }

    public Long getDiamonds() {
        return diamonds;
    }

    public int getIsCombo() {
        return isCombo;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getName() {
        return name;
    }

    public String getScene() {
        return scene;
    }

    public String getShadowLogoUrl() {
        return shadowLogoUrl;
    }

    public Long getWeight() {
        return weight;
    }

    public Long getid() {
        return id;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setDiamonds(Long diamonds) {
        this.diamonds = diamonds;
    }

    public void setIsCombo(int isCombo) {
        this.isCombo = isCombo;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShadowLogoUrl(String shadowLogoUrl) {
        this.shadowLogoUrl = shadowLogoUrl;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public void setid(Long id) {
        this.id = id;
    }

    private String logoUrl;
    private String markUrl;
    private String name;
    private String scene;
    private String shadowLogoUrl;
    private Long weight;

    /**
     * The explicit 0 matches Java's default for an int field; combo has no logic here, so whatever
     * a caller sets is returned unchanged.
     */
    private int combo = 0;

    private int isCombo; //0：单次，1：可连击
    /**
     * lastSendTime is a primitive long and reads 0 until set; this class does not fix the unit of
     * the value.
     */
    private long lastSendTime;

}
