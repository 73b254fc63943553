/*
 * Holds a user profile (avatar, gender, anonymity flag, level, nickname, id, IP location) with
 * plain setters and getters; it has MyInfoBean's fields minus fansCount, plus isAnonymous.
 */
package com.yj.videoshow.bean;

public class TargetInfoBean {

    private String avatar;
    private Long gender;
    /**
     * isAnonymous is a Long rather than a boolean, so callers compare its value themselves; like
     * the other boxed fields it is null until set.
     */
    private Long isAnonymous;
    private Long level;
    private String nickname;
    private Long id;
    private String ipLocation;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setGender(Long gender) {
        this.gender = gender;
    }
    public void setIsAnonymous(Long isAnonymous) {
        this.isAnonymous = isAnonymous;
    }
    public void setLevel(Long level) {
        this.level = level;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * setid/getid and setipLocation/getipLocation do not follow capitalized JavaBean naming, so
     * lookups for setId or getIpLocation will not find these.
     */
    public void setid(Long id) {
        this.id = id;
    }
    public void setipLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public String getAvatar() {
        return avatar;
    }
    public Long getGender() {
        return gender;
    }
    public Long getIsAnonymous() {
        return isAnonymous;
    }
    public Long getLevel() {
        return level;
    }
    public String getNickname() {
        return nickname;
    }
    public Long getid() {
        return id;
    }
    public String getipLocation() {
        return ipLocation;
    }
}
