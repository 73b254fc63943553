/*
 * Holds a user profile with the same seven fields and accessor names as TargetInfoBean; it is the
 * type nested as userInfo inside OnlineViewerBean and VipViewerListBean.
 */
package com.yj.videoshow.bean;

public class UserBoxResponseBean {

    private String avatar;
    private Long gender;

    /**
     * A Long flag, not a boolean; its meaning depends on the value callers compare against, and it
     * is null until set.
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
     * Lowercase setid/getid and setipLocation/getipLocation mean reflection or tools expecting
     * setId or getIpLocation will not match these accessors.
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
