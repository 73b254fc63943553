/*
 * Holds one video entry with its owner's userId, nickname and avatar, its clubId, like state and
 * several related ids, as a mutable Serializable bean. Fields are filled through setters and read
 * through getters without conversion. The exception is getNickname, which prefers a name held in
 * the shared ConversationCache.
 */
package com.norviza.clubprogram.entiy.club;

import android.text.TextUtils;

import app.chat.ConversationCache;

import java.io.Serializable;

public class VideoData implements Serializable {

    /**
     * 头像
     */
    private String avatar;
    /**
     * 会所id
     */
    private String clubId;
    private String video;
    private String userId;
    private String nickname;
    /**
     * isLike and likeCount are stored independently; changing one through its setter does not
     * update the other, so callers changing the like state must set both.
     */
    private int isLike;
    private int type;

    private String starterId;//发起者id
    private String redpacketId;//红包id
    private String redpacketAssignId;//红包分配id
    /**
     * isHot and isBuy, like isLike, are ints passed through unchanged; this class defines no
     * meaning for particular values.
     */
    private int isHot;
    private int isBuy;//是否购买


    private String taskSubmitId;
    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String redDiamond;
    private String punishmentContent;

    private int likeCount;

    public String getAvatar() {
        return avatar;
    }

    public String getClubId() {
        return clubId;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Uses the String userId directly as the cache key. A null or empty cached name returns the
     * stored nickname instead, so setNickname takes visible effect only while the cache holds
     * nothing for this user.
     */
    public String getNickname() {
        String value = ConversationCache.getInstance().getCachedNickname(userId);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return nickname;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public String getRedDiamond() {
        return redDiamond;
    }

    public String getRedpacketAssignId() {
        return redpacketAssignId;
    }

    public String getRedpacketId() {
        return redpacketId;
    }

    public String getStarterId() {
        return starterId;
    }

    public String getTaskSubmitId() {
        return taskSubmitId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public void setRedDiamond(String redDiamond) {
        this.redDiamond = redDiamond;
    }

    public void setRedpacketAssignId(String redpacketAssignId) {
        this.redpacketAssignId = redpacketAssignId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public void setStarterId(String starterId) {
        this.starterId = starterId;
    }

    public void setTaskSubmitId(String taskSubmitId) {
        this.taskSubmitId = taskSubmitId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
