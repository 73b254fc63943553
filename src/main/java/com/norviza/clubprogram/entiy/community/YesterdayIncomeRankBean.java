/*
 * Holds one user's entry in a yesterday-income ranking as a serializable bean of plain fields with
 * getters and setters. Only the nickname getter does more: it asks the shared conversation cache
 * for a name under this entry's user id and returns it when non-empty, otherwise the stored
 * nickname, so its result depends on userId.
 */
package com.norviza.clubprogram.entiy.community;

import android.text.TextUtils;

import java.io.Serializable;

import app.chat.ConversationCache;

public class YesterdayIncomeRankBean implements Serializable {
    private String avatar;
    private String cityCode;
    private String cityName;
    private int isAvmi;
    private int isIdCardCertification;
    private int isVoiceOpen;
    private String nickname;
    private int sex;
    /**
     * Income is kept as text, so no numeric parsing or formatting happens here.
     */
    private String todayIncome;
    private String userId;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public int getIsAvmi() {
        return this.isAvmi;
    }

    public int getIsIdCardCertification() {
        return this.isIdCardCertification;
    }

    public int getIsVoiceOpen() {
        return this.isVoiceOpen;
    }

    public String getNickname() {
        // A name looked up by user id takes precedence over the stored nickname
        String lookedUpName = ConversationCache.getInstance().getCachedNickname(this.userId);
        // TextUtils.isEmpty is true for both null and "", so a missing or blank cached name falls
        // back to the stored field.
        if (!TextUtils.isEmpty(lookedUpName)) {
            return lookedUpName;
        }
        return this.nickname;
    }

    public int getSex() {
        return this.sex;
    }

    public String getTodayIncome() {
        return this.todayIncome;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsAvmi(int isAvmi) {
        this.isAvmi = isAvmi;
    }

    public void setIsIdCardCertification(int isIdCardCertification) {
        this.isIdCardCertification = isIdCardCertification;
    }

    public void setIsVoiceOpen(int isVoiceOpen) {
        this.isVoiceOpen = isVoiceOpen;
    }

    /**
     * Stores only the fallback; a non-empty cached name for the same user id still wins in
     * getNickname.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    /**
     * Changing the id changes which cached name getNickname finds.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
