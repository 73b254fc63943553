/*
 * Read-only guard details: the value needed to become guardian, the shown guardian's id, name,
 * avatar, vip, charm level, days and value, and the self-prefixed flag, days and value.
 * isAnonymous is the only field with a setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class GuardInfoData implements Serializable {

    /**
     * Like the other value and day fields here it is a String, while the flags and levels are
     * ints.
     */
    private String becomeGuardianValue;
    private int showGuard;
    private String userId;
    /**
     * setIsAnonymous writes any int without a range check.
     */
    private int isAnonymous;
    private String avatar;
    private String totalGuardDays;
    private String guardValue;
    private int selfIsGuardian;
    private String selfTotalGuardDays;
    private String selfGuardValue;
    private String nickname;
    private int vip;
    private int charmLevel;

    public String getBecomeGuardianValue() {
        return becomeGuardianValue;
    }

    public int getShowGuard() {
        return showGuard;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTotalGuardDays() {
        return totalGuardDays;
    }

    public String getGuardValue() {
        return guardValue;
    }

    public int getSelfIsGuardian() {
        return selfIsGuardian;
    }

    public String getSelfTotalGuardDays() {
        return selfTotalGuardDays;
    }

    public String getSelfGuardValue() {
        return selfGuardValue;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVip() {
        return vip;
    }

    public int getCharmLevel() {
        return charmLevel;
    }
}
