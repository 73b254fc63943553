/*
 * Holds one user's profile and video-call details as a mutable bean, filled through its setters
 * and read back through its getters. Only the nickname is not a plain field read: getNickname
 * prefers a name held in the shared ConversationCache and falls back to the stored field.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat.ConversationCache;

public class VideoUserData {

    /**
     * 头像地址
     */
    private String avatar;
    private int charmLevel;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户唯一标识
     */
    private String uniqueCode;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 视频头像
     */
    private String videoAvatar;

    private String videoAvatarCover;
    /**
     * 视频价格
     */
    private String videoPrice;
    /**
     * 视频状态
     */
    private int videoStatus;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    /**
     * Looks up the cache under the decimal text of userId, so a record whose userId was never set
     * is looked up as "0". A null or empty cached value falls through to the stored field, which
     * may itself be null. A value passed to setNickname is therefore returned only while the cache
     * holds nothing for this user.
     */
    public String getNickname() {
        String value = ConversationCache.getInstance().getCachedNickname(String.valueOf(userId));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return nickname;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public String getVideoAvatarCover() {
        return videoAvatarCover;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoAvatar(String videoAvatar) {
        this.videoAvatar = videoAvatar;
    }

    public void setVideoAvatarCover(String videoAvatarCover) {
        this.videoAvatarCover = videoAvatarCover;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
