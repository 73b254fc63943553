/*
 * Holds one record that pairs the local user with a target user: ids, avatars and nicknames for
 * both sides, the target's remark, sex and voice settings, talk counts, and the invite gift,
 * price, status and remaining-seconds values. Only getTargetUserNickname goes beyond returning a
 * field. It looks up an alias in the ConversationCache singleton keyed by targetUserId, so the
 * displayed target name can differ from what setTargetUserNickname stored. The local user's
 * nickname gets no such lookup. Flags such as deleted, openInviteStatus and targetVoiceOpen are
 * longs that read 0 until set, and prices and income are Strings that need parsing before any
 * arithmetic.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat.ConversationCache;

public class PubUserInfoBean {
    /**
     * Kept as a long, not a boolean, so any integer the data carries is stored unchanged.
     */
    private long deleted;
    //剩余接单的秒数
    private long openInviteAcceptLeftSeconds;
    //开约邀请礼物地址(string)
    private String openInviteGiftImage;
    //开约邀请礼物名字(string)
    private String openInviteGiftName;
    //开约邀请礼物价格(string)
    private String openInviteGiftPrice;
    private long openInviteStatus;
    //开约邀请消耗的对话次数(int)
    private int openInviteTalkCount;
    private long pubId;
    /**
     * talkCount and openInviteTalkCount are separate ints, and setting one leaves the other
     * unchanged.
     */
    private int talkCount;
    private String targetMessageDecoration;
    private int targetSex;
    private String targetUserAvatar;
    /**
     * This is the key for the alias lookup in getTargetUserNickname. targetUserRealId is a
     * separate long and plays no part in that lookup.
     */
    private long targetUserId;
    private String targetUserNickname;
    private long targetUserRealId;
    //(string)   目标用户的备注
    private String targetUserRemark;
    private long targetVoiceOpen;
    /**
     * Kept as a String, like the invite gift price, so it needs parsing before arithmetic.
     */
    private String targetVoicePrice;
    private String userAvtar;
    private long userId;
    private String userNickname;
    //每分钟的语音收益
    private String voiceIncomePerMinute;

    public long getDeleted() {
        return deleted;
    }

    public long getOpenInviteAcceptLeftSeconds() {
        // Returns the stored value as set. Nothing in this object counts it down, so it stays
        // fixed until the setter runs again.
        return openInviteAcceptLeftSeconds;
    }

    public String getOpenInviteGiftImage() {
        return openInviteGiftImage;
    }

    public String getOpenInviteGiftName() {
        return openInviteGiftName;
    }

    public String getOpenInviteGiftPrice() {
        return openInviteGiftPrice;
    }

    public long getOpenInviteStatus() {
        return openInviteStatus;
    }

    public int getOpenInviteTalkCount() {
        return openInviteTalkCount;
    }

    public long getPubId() {
        return pubId;
    }

    public int getTalkCount() {
        return talkCount;
    }

    public String getTargetMessageDecoration() {
        return targetMessageDecoration;
    }

    public int getTargetSex() {
        return targetSex;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    // A locally stored alias takes precedence over the nickname
    public String getTargetUserNickname() {
        // String.valueOf turns a targetUserId of 5001 into "5001" as the cache key. A null or
        // empty alias falls back to the stored targetUserNickname.
        String alias = ConversationCache.getInstance().getAlias(String.valueOf(targetUserId));
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return targetUserNickname;
    }

    public long getTargetUserRealId() {
        return targetUserRealId;
    }

    public String getTargetUserRemark() {
        // Returns the remark exactly as stored. getTargetUserNickname does not consult it and uses
        // only the cache alias.
        return targetUserRemark;
    }

    public long getTargetVoiceOpen() {
        return targetVoiceOpen;
    }

    public String getTargetVoicePrice() {
        return targetVoicePrice;
    }

    public String getUserAvtar() {
        return userAvtar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNickname() {
        // Unlike the target's nickname, this has no alias lookup, so it returns exactly what
        // setUserNickname stored.
        return userNickname;
    }

    public String getVoiceIncomePerMinute() {
        return voiceIncomePerMinute;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }

    public void setOpenInviteAcceptLeftSeconds(long openInviteAcceptLeftSeconds) {
        this.openInviteAcceptLeftSeconds = openInviteAcceptLeftSeconds;
    }

    public void setOpenInviteGiftImage(String openInviteGiftImage) {
        this.openInviteGiftImage = openInviteGiftImage;
    }

    public void setOpenInviteGiftName(String openInviteGiftName) {
        this.openInviteGiftName = openInviteGiftName;
    }

    public void setOpenInviteGiftPrice(String openInviteGiftPrice) {
        this.openInviteGiftPrice = openInviteGiftPrice;
    }

    public void setOpenInviteStatus(long openInviteStatus) {
        this.openInviteStatus = openInviteStatus;
    }

    public void setOpenInviteTalkCount(int openInviteTalkCount) {
        this.openInviteTalkCount = openInviteTalkCount;
    }

    public void setPubId(long pubId) {
        this.pubId = pubId;
    }

    public void setTalkCount(int talkCount) {
        this.talkCount = talkCount;
    }

    public void setTargetMessageDecoration(String targetMessageDecoration) {
        this.targetMessageDecoration = targetMessageDecoration;
    }

    public void setTargetSex(int targetSex) {
        this.targetSex = targetSex;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    public void setTargetUserId(long targetUserId) {
        // Changing this id also changes which alias getTargetUserNickname finds, even if the
        // nickname field stays the same.
        this.targetUserId = targetUserId;
    }

    public void setTargetUserNickname(String targetUserNickname) {
        this.targetUserNickname = targetUserNickname;
    }

    public void setTargetUserRealId(long targetUserRealId) {
        this.targetUserRealId = targetUserRealId;
    }

    public void setTargetUserRemark(String targetUserRemark) {
        this.targetUserRemark = targetUserRemark;
    }

    public void setTargetVoiceOpen(long targetVoiceOpen) {
        this.targetVoiceOpen = targetVoiceOpen;
    }

    public void setTargetVoicePrice(String targetVoicePrice) {
        this.targetVoicePrice = targetVoicePrice;
    }

    public void setUserAvtar(String userAvtar) {
        this.userAvtar = userAvtar;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setVoiceIncomePerMinute(String voiceIncomePerMinute) {
        this.voiceIncomePerMinute = voiceIncomePerMinute;
    }
}
