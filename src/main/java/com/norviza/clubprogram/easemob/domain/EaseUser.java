/*
 * Serializable user summary with seven string fields. Six of them have getters; isHideIdentity is
 * set only by the full constructor and has no getter.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseUser implements Serializable {

    private String nickname;
    private String avatar;
    private String sex;
    private String charmLevel;
    private String vip;
    private String userId;
    private String isHideIdentity;

    public EaseUser() {
    }

    /**
     * Parameter order is userId, nickname, sex, avatar, vip, charmLevel, isHideIdentity, which
     * differs from the field order; all are String, so swapped arguments compile silently.
     */
    public EaseUser(String userId, String nickname, String sex, String avatar, String vip, String charmLevel,
                    String isHideIdentity) {
        this.userId = userId;
        this.nickname = nickname;
        this.sex = sex;
        this.avatar = avatar;
        this.vip = vip;
        this.charmLevel = charmLevel;
        this.isHideIdentity = isHideIdentity;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getCharmLevel() {
        return charmLevel;
    }

    public String getVip() {
        return vip;
    }

    public String getUserId() {
        return userId;
    }
}
