/*
 * Serializable holder for one user's profile, account and settings data, made of private fields
 * with plain accessors and no logic of its own. Every setter stores its argument as given, with no
 * checks, and every getter returns the stored value or reference unchanged, so a list handed out
 * is the same object kept inside. Many fields have a getter but no setter, and no constructor
 * assigns anything, so those stay at Java defaults (0, 0.0, null) unless deserialization or
 * reflection fills them. Because the class implements Serializable, every object reachable from
 * it, including the LabelData elements of its lists, must be serializable when it is written out,
 * which LabelData is.
 */
package com.norviza.clubprogram.entiy.login;

import com.norviza.clubprogram.entiy.my.LabelData;
import java.io.Serializable;
import java.util.List;

/**
 * Getters return fields unchanged and setters store values with no range or null checks, so any
 * rule on these values has to be kept by the callers.
 */
public class UserInfo implements Serializable {

    private String userSig;
    private String userId;
    /**
     * An int with no setter, so it reads 0 whenever the source data left it out, and that cannot
     * be told apart from an explicit 0.
     */
    private int sex;
    /**
     * First of many is-prefixed int flags; they accept any int, not just 0 or 1, and default to 0
     * when never set.
     */
    private int isCommunityCertification;
    private int isVoiceOpen;
    private int isAvmi;
    private int isVoiceMatchOpen;
    /**
     * Kept as a String, so it is null rather than 0 when absent and needs parsing before any
     * arithmetic; diamond and totalConsumeDiamond share this form.
     */
    private String assetDiamond;
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * Held as an int, while newCharmValue is a separate String; nothing here keeps the two in
     * step.
     */
    private int charmValue;
    private int vip;
    private String avatarFrame;
    private String voiceIntroduce;
    /**
     * A double, so setIntimacy keeps fractional values; it defaults to 0.0.
     */
    private double intimacy;
    private int charmLevel;
    private int age;
    /**
     * Set and read by reference, separately from selfTagIds; changing either one leaves the other
     * as it was.
     */
    private List<LabelData> selfTagList;
    private String messageDecoration;
    private int sendtoRelationCount;
    private String cityName;
    private String sign;
    private String selfTagIds;
    private String interestTagIds;
    /**
     * From here to voicePrice the price and income figures are Strings, so absent values read
     * null; of these only voicePrice and videoPrice have setters.
     */
    private String videoIncomePerMinute;
    private String videoPrice;
    private String voiceIncomeSharing;
    private String voiceIncomePerMinute;
    private String voicePrice;
    private String inputCityName;
    private String profession;
    private String beautyVideo;
    private String beautyCover;
    private int isTalkRelation;
    private int isInMyBlacklist;
    private String remark;
    private int nicknameChangeColor;
    private int isAvi;
    private int isAcceptVideoChat;
    private int isAcceptGameChat;
    private String voiceMsgSkin;
    private String videoAvatar;
    private String videoAvatarCover;
    private int isVideoOpen;
    /**
     * A long, so it holds values beyond the int range; no code in the class sets it, so it reads 0
     * unless deserialization fills it.
     */
    private long loginTimestamp;
    private int count;
    private int isHideBeauty;
    private int isInviteClub;
    private int isJoinClub;
    private int isHideIdentity;
    private int isHidePosition;
    private int locationBarId;
    private String locationBarName;
    private int isBeautyCertification;
    private int isApplyClub;
    private String clubApplyId;
    /**
     * Related upgrade figures use three types: a double here, a String for totalConsumeDiamond and
     * an int for nextVipNeedDiamond, so comparing them needs conversion first.
     */
    private double nextVipNeedMoney;
    private String totalConsumeDiamond;
    private int nextVipNeedDiamond;
    private int type;
    private int freeTalkCardCount;
    /**
     * Creation time as plain text; the class does no parsing or time zone handling.
     */
    private String gmtCreate;
    private String diamond;
    private int isVoiceChampion;
    private int todayVoiceOrderMinutes;
    private int chatOrderReplyLevel;
    private String ipLocationName;
    private int isGuardOpen;
    /**
     * Paired with interestTagIds the same way selfTagList pairs with selfTagIds: each is set on
     * its own and they are never synced here.
     */
    private List<LabelData> interestTagList;
    private int isHidePush;
    private String uniqueCode;
    private int openHouseStatus;
    private int isIdCardCertification;
    private String realNickName;
    private String newCharmValue;
    private String totalPayMoney;
    private int accountHealthLevel;
    private int isHideOnline;
    /**
     * Height, weight and measurement are Strings, the same type as the matching public fields of
     * UpdateUserInfoReqBean, so values can move between them without conversion.
     */
    private String height;
    private String weight;
    private String measurement;
    private int isFriend;
    private int isApply;
    private int isInvite;
    private String cityCode;

    public String getUserSig() {
        return userSig;
    }

    /**
     * Replaces the previous value and accepts null, which getUserSig then returns.
     */
    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public int getIsCommunityCertification() {
        return isCommunityCertification;
    }

    public void setIsCommunityCertification(int isCommunityCertification) {
        this.isCommunityCertification = isCommunityCertification;
    }

    public int getIsVoiceOpen() {
        return isVoiceOpen;
    }

    public void setIsVoiceOpen(int isVoiceOpen) {
        this.isVoiceOpen = isVoiceOpen;
    }

    public int getIsAvmi() {
        return isAvmi;
    }

    public void setIsAvmi(int isAvmi) {
        this.isAvmi = isAvmi;
    }

    public int getIsVoiceMatchOpen() {
        return isVoiceMatchOpen;
    }

    public void setIsVoiceMatchOpen(int isVoiceMatchOpen) {
        this.isVoiceMatchOpen = isVoiceMatchOpen;
    }

    public String getAssetDiamond() {
        return assetDiamond;
    }

    public void setAssetDiamond(String assetDiamond) {
        this.assetDiamond = assetDiamond;
    }

    public String getToken() {
        return token;
    }

    /**
     * Overwrites the stored token with no check; a null argument clears it.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public int getVip() {
        return vip;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }

    public double getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(double intimacy) {
        this.intimacy = intimacy;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getAge() {
        return age;
    }

    /**
     * Returns the stored list itself, so edits through the result change this object; it is null
     * until a list is set or deserialized, so iterate only after a null check.
     */
    public List<LabelData> getSelfTagList() {
        return selfTagList;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setSelfTagList(List<LabelData> selfTagList) {
        this.selfTagList = selfTagList;
    }

    public String getMessageDecoration() {
        return messageDecoration;
    }

    public int getSendtoRelationCount() {
        return sendtoRelationCount;
    }

    public String getCityName() {
        return cityName;
    }

    public String getSign() {
        return sign;
    }

    public String getSelfTagIds() {
        return selfTagIds;
    }

    public void setSelfTagIds(String selfTagIds) {
        this.selfTagIds = selfTagIds;
    }

    public String getInterestTagIds() {
        return interestTagIds;
    }

    public void setInterestTagIds(String interestTagIds) {
        this.interestTagIds = interestTagIds;
    }

    public String getVideoIncomePerMinute() {
        return videoIncomePerMinute;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getVoiceIncomeSharing() {
        return voiceIncomeSharing;
    }

    public String getVoiceIncomePerMinute() {
        return voiceIncomePerMinute;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public String getProfession() {
        return profession;
    }

    public String getBeautyVideo() {
        return beautyVideo;
    }

    public String getBeautyCover() {
        return beautyCover;
    }

    public int getIsTalkRelation() {
        return isTalkRelation;
    }

    public void setIsTalkRelation(int isTalkRelation) {
        this.isTalkRelation = isTalkRelation;
    }

    public int getIsInMyBlacklist() {
        return isInMyBlacklist;
    }

    public void setIsInMyBlacklist(int isInMyBlacklist) {
        this.isInMyBlacklist = isInMyBlacklist;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public int getIsAvi() {
        return isAvi;
    }

    public int getIsAcceptVideoChat() {
        return isAcceptVideoChat;
    }

    public int getIsAcceptGameChat() {
        return isAcceptGameChat;
    }

    public String getVoiceMsgSkin() {
        return voiceMsgSkin;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public String getVideoAvatarCover() {
        return videoAvatarCover;
    }

    public int getIsVideoOpen() {
        return isVideoOpen;
    }

    public long getLoginTimestamp() {
        return loginTimestamp;
    }

    public int getCount() {
        return count;
    }

    public int getIsHideBeauty() {
        return isHideBeauty;
    }

    public void setIsHideBeauty(int isHideBeauty) {
        this.isHideBeauty = isHideBeauty;
    }

    public int getIsInviteClub() {
        return isInviteClub;
    }

    public void setIsInviteClub(int isInviteClub) {
        this.isInviteClub = isInviteClub;
    }

    public int getIsJoinClub() {
        return isJoinClub;
    }

    public void setIsJoinClub(int isJoinClub) {
        this.isJoinClub = isJoinClub;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public int getIsHidePosition() {
        return isHidePosition;
    }

    public int getLocationBarId() {
        return locationBarId;
    }

    public String getLocationBarName() {
        return locationBarName;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public int getIsApplyClub() {
        return isApplyClub;
    }

    public String getClubApplyId() {
        return clubApplyId;
    }

    public double getNextVipNeedMoney() {
        return nextVipNeedMoney;
    }

    public String getTotalConsumeDiamond() {
        return totalConsumeDiamond;
    }

    public int getNextVipNeedDiamond() {
        return nextVipNeedDiamond;
    }

    public int getType() {
        return type;
    }

    public void setFreeTalkCardCount(int freeTalkCardCount) {
        this.freeTalkCardCount = freeTalkCardCount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getDiamond() {
        return diamond;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public int getTodayVoiceOrderMinutes() {
        return todayVoiceOrderMinutes;
    }

    public int getChatOrderReplyLevel() {
        return chatOrderReplyLevel;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public int getIsGuardOpen() {
        return isGuardOpen;
    }

    public void setIsGuardOpen(int isGuardOpen) {
        this.isGuardOpen = isGuardOpen;
    }

    /**
     * Same reference behaviour as getSelfTagList: the live list, or null when none was set.
     */
    public List<LabelData> getInterestTagList() {
        return interestTagList;
    }

    /**
     * Stores the given list reference as is; null is accepted.
     */
    public void setInterestTagList(List<LabelData> interestTagList) {
        this.interestTagList = interestTagList;
    }

    public int getIsHidePush() {
        return isHidePush;
    }

    public void setIsHidePush(int isHidePush) {
        this.isHidePush = isHidePush;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public int getOpenHouseStatus() {
        return openHouseStatus;
    }

    public int getIsIdCardCertification() {
        return isIdCardCertification;
    }

    public String getRealNickName() {
        return realNickName;
    }

    public String getNewCharmValue() {
        return newCharmValue;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public int getAccountHealthLevel() {
        return accountHealthLevel;
    }

    public int getIsHideOnline() {
        return isHideOnline;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Declared after the earlier accessors but handled like the other flags: stored as given and 0
     * by default.
     */
    private int isAcceptVideoOrder;
    private int isVideoAvatarOpen;
    private int isAcceptGameMatch;

    public int getIsAcceptVideoOrder() {
        return isAcceptVideoOrder;
    }

    public void setIsAcceptVideoOrder(int isAcceptVideoOrder) {
        this.isAcceptVideoOrder = isAcceptVideoOrder;
    }

    public int getIsVideoAvatarOpen() {
        return isVideoAvatarOpen;
    }

    public void setIsVideoAvatarOpen(int isVideoAvatarOpen) {
        this.isVideoAvatarOpen = isVideoAvatarOpen;
    }

    public int getIsAcceptGameMatch() {
        return isAcceptGameMatch;
    }

    public void setIsAcceptGameMatch(int isAcceptGameMatch) {
        this.isAcceptGameMatch = isAcceptGameMatch;
    }

    /**
     * Completes the read-write pair for isAvi together with getIsAvi declared earlier.
     */
    public void setIsAvi(int isAvi) {
        this.isAvi = isAvi;
    }

    public void setIsAcceptVideoChat(int isAcceptVideoChat) {
        this.isAcceptVideoChat = isAcceptVideoChat;
    }

    public void setIsAcceptGameChat(int isAcceptGameChat) {
        this.isAcceptGameChat = isAcceptGameChat;
    }

    /**
     * Takes a String, so an empty or non-numeric price is stored as given.
     */
    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    /**
     * Same as setVoicePrice: the text is stored with no format check.
     */
    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }
}
