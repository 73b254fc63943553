/*
 * Read-only summary of one listed user: avatar, nickname, sex, vip, charm level and id, with no
 * setters.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class BlackListUserInfoBean implements Serializable {

    private String avatar;
    private String nickname;
    private int sex;
    private int vip;
    private int charmLevel;
    /**
     * The id is a String, not a number.
     */
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getUserId() {
        return userId;
    }
}
