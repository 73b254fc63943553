/*
 * Holds one user's profile and voice-chat details as a mutable bean, filled through setters, with
 * a local playback flag alongside them. As in VideoUserData, getNickname checks the shared
 * ConversationCache before the stored nickname, while every other getter returns its field
 * unchanged.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat.ConversationCache;

public class VoiceUserData {

    /**
     * 魅力等级
     */
    private int charmLevel;
    /**
     * 用户唯一标识
     */
    private String uniqueCode;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 语音简介
     */
    private String voiceIntroduce;

    private String voicePrice;
    /**
     * 语音状态
     */
    private int voiceStatus;

    /**
     * 头像地址
     */
    private String avatar;
    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * Starts false and is changed only through setPlaying; the getter and setter follow the
     * boolean bean naming for a property called playing, not isPlaying.
     */
    private boolean isPlaying = false;

    //是不是语音冠军
    private int isVoiceChampion;

    private int nicknameChangeColor;
    //魅力值
    private String newCharmValue;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public String getNewCharmValue() {
        return newCharmValue;
    }

    /**
     * Converts the int userId to its decimal text as the cache key, so an unset id becomes "0". A
     * null or empty cached name yields the stored field instead, which means setNickname has no
     * visible effect while the cache holds a name for this user.
     */
    public String getNickname() {
        String value = ConversationCache.getInstance().getCachedNickname(String.valueOf(userId));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setIsVoiceChampion(int isVoiceChampion) {
        this.isVoiceChampion = isVoiceChampion;
    }

    public void setNewCharmValue(String newCharmValue) {
        this.newCharmValue = newCharmValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
