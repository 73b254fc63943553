/*
 * Holds one user's profile fields as plain get/set pairs. Only getNickname does more: on every
 * call it asks the shared ConversationCache singleton for an alias, so setNickname followed by
 * getNickname can return a different string than the one stored. The stored nickname has no getter
 * of its own and is returned only when no alias is found.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import app.chat.ConversationCache;

public class AccostsUserData {

    private String avatar;
    private String avatarFrame;
    /**
     * hasAccost and hasChatAwardOfTwentyFive are ints rather than booleans, so any integer the
     * data carries is kept unchanged, and each reads 0 until it is set.
     */
    private int hasAccost;
    private int hasChatAwardOfTwentyFive;
    private String ipLocationName;
    private String nickname;
    private int nicknameChangeColor;
    /**
     * Passed to ConversationCache.getAlias exactly as set, so the alias key is whatever text is
     * stored here.
     */
    private String userId;
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getHasAccost() {
        return hasAccost;
    }

    public int getHasChatAwardOfTwentyFive() {
        return hasChatAwardOfTwentyFive;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    // A locally stored alias takes precedence over the nickname
    public String getNickname() {
        // The lookup runs on each call and nothing is cached in this object. TextUtils.isEmpty
        // treats null and zero-length text alike, so either falls through to the nickname field.
        // For example, a null alias returns nickname, while an alias "Bo" returns "Bo".
        String alias = ConversationCache.getInstance().getAlias(userId);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setHasAccost(int hasAccost) {
        this.hasAccost = hasAccost;
    }

    public void setHasChatAwardOfTwentyFive(int hasChatAwardOfTwentyFive) {
        this.hasChatAwardOfTwentyFive = hasChatAwardOfTwentyFive;
    }

    public void setIpLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
