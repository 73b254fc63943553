/*
 * Serializable set of eight string fields with no getters or setters. Values come only from the
 * eight-argument constructor; the empty constructor leaves them all null.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseFirstMatching implements Serializable {

    private String userId;
    private String avatar;
    private String nickname;
    private String sex;
    private String vip;
    private String charmLevel;
    private String age;
    private String tagName;

    public EaseFirstMatching() {
    }

    /**
     * Every parameter is a String, so swapped arguments still compile; keep this exact order.
     */
    public EaseFirstMatching(String userId, String avatar, String nickname, String sex, String vip, String charmLevel,
                             String age, String tagName) {
        this.userId = userId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.sex = sex;
        this.vip = vip;
        this.charmLevel = charmLevel;
        this.age = age;
        this.tagName = tagName;
    }
}
