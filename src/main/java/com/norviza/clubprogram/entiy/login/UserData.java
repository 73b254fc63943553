/*
 * Holds one user's account and per-day state as a flat, serializable bean of private fields, each
 * read and written only through a plain getter and setter pair. No method computes, checks or
 * converts anything: every setter stores its argument as given, null included, and every getter
 * returns the stored value unchanged. Primitive int fields read as 0 and reference fields read as
 * null until their setter runs, so callers can't tell an unset value from one set to 0 or null.
 */
package com.norviza.clubprogram.entiy.login;

import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the objects held in userInfo, certification, club,
 * face, skillCheck and the elements of dynamicList, so it succeeds only when those objects are
 * serializable too.
 */
public class UserData implements Serializable {

    private UserInfo userInfo;
    /**
     * Counts such as this one are plain ints with no bounds enforced, so a setter accepts a
     * negative value as readily as a positive one.
     */
    private int inviteCertifiedUserCount;
    private CertificationData certification;
    /**
     * Yes/no style state here and in several fields below is kept as an int rather than a boolean,
     * so any int is accepted, and the class gives no meaning to particular values.
     */
    private int hasSendToTarget;
    private int isSucPay;
    private int isFirstWithdraw;
    private ClubData club;
    private String registerCode;
    private int leftFreeHeartBlindBoxTime;
    private int isSucBeauty;
    private String registerMobile;
    private int lastBeauty;
    private String usedInviteCode;
    private int todayAccostCount;
    /**
     * Each remaining count and its total, here and in the reply-order pairs below, are separate
     * fields with separate setters. Nothing keeps a remaining count at or below its total, so the
     * two stay consistent only if callers set both.
     */
    private int todayRemainAccostCount;
    private int todayTotalAccostCount;
    private int todayRemainReplyVoiceOrderCount;
    private int todayTotalReplyVoiceOrderCount;
    private int todayRemainReplyPubOrderCount;
    private int todayTotalReplyPubOrderCount;
    private int todayRemainReplyChatOrderCount;
    private int todayTotalReplyChatOrderCount;
    private int todayHasAccosted;
    private int showFirstPayPromo;
    private int inDeleteRelationBlock;
    /**
     * The field is named face but its accessors are getFaceData and setFaceData. Tools that bind
     * by JavaBeans accessor names therefore see a faceData property, while tools that bind by
     * field name see face.
     */
    private FaceData face;
    /**
     * Unlike the int flags, this one is a String, so it may also be null or any text.
     */
    private String isUserExist;
    private List<DynamicData> dynamicList;
    private SkillStatus skillCheck;
    private String avatarFrame;
    private int hasChatAwardOfTwentyFive;

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public int getHasChatAwardOfTwentyFive() {
        return hasChatAwardOfTwentyFive;
    }

    public void setHasChatAwardOfTwentyFive(int hasChatAwardOfTwentyFive) {
        this.hasChatAwardOfTwentyFive = hasChatAwardOfTwentyFive;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The parameter is spelled userinfo in lower case, but it still assigns the userInfo field.
     */
    public void setUserInfo(UserInfo userinfo) {
        this.userInfo = userinfo;
    }

    public int getInviteCertifiedUserCount() {
        return inviteCertifiedUserCount;
    }

    public void setInviteCertifiedUserCount(int inviteCertifiedUserCount) {
        this.inviteCertifiedUserCount = inviteCertifiedUserCount;
    }

    public CertificationData getCertification() {
        return certification;
    }

    public void setCertification(CertificationData certification) {
        this.certification = certification;
    }

    public int getHasSendToTarget() {
        return hasSendToTarget;
    }

    public void setHasSendToTarget(int hasSendToTarget) {
        this.hasSendToTarget = hasSendToTarget;
    }

    public int getIsSucPay() {
        return isSucPay;
    }

    public void setIsSucPay(int isSucPay) {
        this.isSucPay = isSucPay;
    }

    public int getIsFirstWithdraw() {
        return isFirstWithdraw;
    }

    public void setIsFirstWithdraw(int isFirstWithdraw) {
        this.isFirstWithdraw = isFirstWithdraw;
    }

    public ClubData getClub() {
        return club;
    }

    public void setClub(ClubData club) {
        this.club = club;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public int getLeftFreeHeartBlindBoxTime() {
        return leftFreeHeartBlindBoxTime;
    }

    public void setLeftFreeHeartBlindBoxTime(int leftFreeHeartBlindBoxTime) {
        this.leftFreeHeartBlindBoxTime = leftFreeHeartBlindBoxTime;
    }

    public int getIsSucBeauty() {
        return isSucBeauty;
    }

    public void setIsSucBeauty(int isSucBeauty) {
        this.isSucBeauty = isSucBeauty;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public int getLastBeauty() {
        return lastBeauty;
    }

    public void setLastBeauty(int lastBeauty) {
        this.lastBeauty = lastBeauty;
    }

    public String getUsedInviteCode() {
        return usedInviteCode;
    }

    public void setUsedInviteCode(String usedInviteCode) {
        this.usedInviteCode = usedInviteCode;
    }

    public int getTodayAccostCount() {
        return todayAccostCount;
    }

    public void setTodayAccostCount(int todayAccostCount) {
        this.todayAccostCount = todayAccostCount;
    }

    public int getTodayRemainAccostCount() {
        return todayRemainAccostCount;
    }

    public void setTodayRemainAccostCount(int todayRemainAccostCount) {
        this.todayRemainAccostCount = todayRemainAccostCount;
    }

    public int getTodayTotalAccostCount() {
        return todayTotalAccostCount;
    }

    public void setTodayTotalAccostCount(int todayTotalAccostCount) {
        this.todayTotalAccostCount = todayTotalAccostCount;
    }

    public int getTodayRemainReplyVoiceOrderCount() {
        return todayRemainReplyVoiceOrderCount;
    }

    public void setTodayRemainReplyVoiceOrderCount(int todayRemainReplyVoiceOrderCount) {
        this.todayRemainReplyVoiceOrderCount = todayRemainReplyVoiceOrderCount;
    }

    public int getTodayTotalReplyVoiceOrderCount() {
        return todayTotalReplyVoiceOrderCount;
    }

    public void setTodayTotalReplyVoiceOrderCount(int todayTotalReplyVoiceOrderCount) {
        this.todayTotalReplyVoiceOrderCount = todayTotalReplyVoiceOrderCount;
    }

    public int getTodayRemainReplyPubOrderCount() {
        return todayRemainReplyPubOrderCount;
    }

    public void setTodayRemainReplyPubOrderCount(int todayRemainReplyPubOrderCount) {
        this.todayRemainReplyPubOrderCount = todayRemainReplyPubOrderCount;
    }

    public int getTodayTotalReplyPubOrderCount() {
        return todayTotalReplyPubOrderCount;
    }

    public void setTodayTotalReplyPubOrderCount(int todayTotalReplyPubOrderCount) {
        this.todayTotalReplyPubOrderCount = todayTotalReplyPubOrderCount;
    }

    public int getTodayRemainReplyChatOrderCount() {
        return todayRemainReplyChatOrderCount;
    }

    public void setTodayRemainReplyChatOrderCount(int todayRemainReplyChatOrderCount) {
        this.todayRemainReplyChatOrderCount = todayRemainReplyChatOrderCount;
    }

    public int getTodayTotalReplyChatOrderCount() {
        return todayTotalReplyChatOrderCount;
    }

    public void setTodayTotalReplyChatOrderCount(int todayTotalReplyChatOrderCount) {
        this.todayTotalReplyChatOrderCount = todayTotalReplyChatOrderCount;
    }

    public int getTodayHasAccosted() {
        return todayHasAccosted;
    }

    public void setTodayHasAccosted(int todayHasAccosted) {
        this.todayHasAccosted = todayHasAccosted;
    }

    public int getShowFirstPayPromo() {
        return showFirstPayPromo;
    }

    public void setShowFirstPayPromo(int showFirstPayPromo) {
        this.showFirstPayPromo = showFirstPayPromo;
    }

    public int getInDeleteRelationBlock() {
        return inDeleteRelationBlock;
    }

    public void setInDeleteRelationBlock(int inDeleteRelationBlock) {
        this.inDeleteRelationBlock = inDeleteRelationBlock;
    }

    public FaceData getFaceData() {
        return face;
    }

    public void setFaceData(FaceData face) {
        this.face = face;
    }

    public String getIsUserExist() {
        return isUserExist;
    }

    public void setIsUserExist(String isUserExist) {
        this.isUserExist = isUserExist;
    }

    /**
     * Returns the stored list reference itself, or null when setDynamicList was never called or
     * was given null.
     */
    public List<DynamicData> getDynamicList() {
        return dynamicList;
    }

    /**
     * Stores the caller's list rather than a copy. Later changes the caller makes to that list
     * show through getDynamicList, and changes made through the returned list reach every holder
     * of the same reference.
     */
    public void setDynamicList(List<DynamicData> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public SkillStatus getSkillCheck() {
        return skillCheck;
    }

    public void setSkillCheck(SkillStatus skillCheck) {
        this.skillCheck = skillCheck;
    }

}
