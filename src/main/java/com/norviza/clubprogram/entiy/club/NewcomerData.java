/*
 * Carries one pushed newcomer record as a plain mutable bean: the user's identity, profile text,
 * up to three photo links, price values and media fields. All of these are read and written
 * through matching getters and setters with no conversion or checks. It does not implement
 * Serializable. Unlike the nickname getters of the other entities here, getName does not consult
 * ConversationCache, so it returns exactly the value last stored.
 */
package com.norviza.clubprogram.entiy.club;

/**
 * 新人推送实体<br>
 */
public class NewcomerData {
    /**
     * No value of dialogType is interpreted in this class; it is stored and returned as given.
     */
    private int dialogType;
    /**
     * 推送ID
     */
    private long pushId;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 用户昵称
     */
    private String name;
    /**
     * 用户签名
     */
    private String sign;
    /**
     * 性别
     */
    private int sex;
    /**
     * 头像链接
     */
    private String avatarUrl;
    /**
     * 图片
     */
    private String photo1Url;
    /**
     * Together with photo1Url and photo3Url this gives three independent photo slots; none is
     * required, and an unset slot stays null.
     */
    private String photo2Url;
    private String photo3Url;
    /**
     * 价格
     */
    private String price;
    /**
     * 消息时间
     */
    private long msgTime;
    /**
     * 城市
     */
    private String location;

    /**
     * 魅力等级
     */
    private int charmLevel;

    //视频头像
    private String videoAvatar;
    private String videoAvatarCover;
    private String voiceIntroduce;
    /**
     * Kept apart from price; the two are separate fields, and setting one never changes the other.
     */
    private String videoPrice;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getDialogType() {
        return dialogType;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returned as the raw long that was stored; the class attaches no unit or time zone to it.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public String getName() {
        return name;
    }

    public String getPhoto1Url() {
        return photo1Url;
    }

    public String getPhoto2Url() {
        return photo2Url;
    }

    public String getPhoto3Url() {
        return photo3Url;
    }

    public String getPrice() {
        return price;
    }

    public long getPushId() {
        return pushId;
    }

    public int getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    /**
     * userId is a long here, whereas VideoUserData and VoiceUserData use int and MemberData and
     * VideoData use String, so values moved between these classes need converting.
     */
    public long getUserId() {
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

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }

    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }

    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(long userId) {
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

    public void setVoiceIntroduce(String voiceIntroduce) {
        this.voiceIntroduce = voiceIntroduce;
    }
}
