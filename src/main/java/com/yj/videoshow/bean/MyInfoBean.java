/*
 * Holds one set of profile values (avatar, fan count, gender, level, nickname, id, IP location)
 * with paired setters and getters, no validation and no defaults.
 */
package com.yj.videoshow.bean;

public class MyInfoBean {

    private String avatar;
    private Long fansCount;
    /**
     * Gender and level are boxed Long codes; every numeric field here is null until set, so
     * unboxing a getter's result can throw NullPointerException.
     */
    private Long gender;
    private Long level;
    private String nickname;
    private Long id;
    private String ipLocation;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setFansCount(Long fansCount) {
        this.fansCount = fansCount;
    }
    public void setGender(Long gender) {
        this.gender = gender;
    }
    public void setLevel(Long level) {
        this.level = level;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * Accessor names are setid/getid and setipLocation/getipLocation rather than the capitalized
     * forms, so reflection looking for setId or getIpLocation will not find them.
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
    public Long getFansCount() {
        return fansCount;
    }
    public Long getGender() {
        return gender;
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
