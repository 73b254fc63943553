/*
 * Holds one contact's display data and orders contacts by their letter field through compareTo.
 * getNickname returns a ConversationCache alias looked up by the userId rendered as text, and
 * falls back to the stored nickname. getRealNickname skips that lookup. The ordering puts "*"
 * first and "#" last, and compares any other letters as strings, so a sorted list groups contacts
 * by letter. Two contacts with the same letter compare as 0, so their relative order depends on
 * the sort used.
 */
package com.norviza.clubprogram.entiy;

import android.text.TextUtils;

import com.norviza.clubprogram.entiy.login.UserInfo;

import app.chat.ConversationCache;

public class ContactMemberData implements Comparable<ContactMemberData> {
    private String avatar;
    private int charmLevel;
    /**
     * Stored as a String, unlike the int charm fields, so numeric use needs parsing.
     */
    private String intimacy;
    private boolean isPub;
    /**
     * Sort key read directly by compareTo. It must be non-null on any item whose letter is neither
     * "*" nor "#", because the final branch calls String.compareTo on it.
     */
    private String letter;
    //新增的魅力值
    private int newCharmValue;
    private String nickname;
    private String remark;
    private int sex;
    private UserInfo userBox;
    private long userId;
    private int vip;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getLetter() {
        return letter;
    }

    public int getNewCharmValue() {
        return newCharmValue;
    }

    // A locally stored alias takes precedence over the nickname
    public String getNickname() {
        // userId is a long, so String.valueOf turns 1024 into "1024" as the cache key. A null or
        // empty alias falls back to the nickname field.
        String alias = ConversationCache.getInstance().getAlias(String.valueOf(userId));
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public String getRealNickname(){
        // Returns exactly what setNickname stored, with no alias lookup, for callers that need the
        // underlying value.
        return nickname;
    }

    public String getRemark() {
        return remark;
    }

    public int getSex() {
        return sex;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isPub() {
        return isPub;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setNewCharmValue(int newCharmValue) {
        this.newCharmValue = newCharmValue;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPub(boolean pub) {
        isPub = pub;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    // "*" sorts first, "#" sorts last, the rest alphabetically
    @Override
    public int compareTo(ContactMemberData other) {
        // The checks run in order: "*" is tested before "#", and the other side before this one.
        // Two "*" letters, or two "#" letters, return 0.
        if ("*".equals(other.letter)) {
            // The other item is "*". This returns 0 if this item is also "*"; otherwise it returns
            // 1, so this item sorts after it.
            return "*".equals(this.letter) ? 0 : 1;
        } else if ("*".equals(this.letter)) {
            return -1;
        } else if ("#".equals(other.letter)) {
            // Reached only when neither item is "*". The other item is "#", so this returns 0 if
            // this item is also "#"; otherwise it returns -1, so this item sorts before it.
            return "#".equals(this.letter) ? 0 : -1;
        } else if ("#".equals(this.letter)) {
            return 1;
        } else {
            // String.compareTo compares UTF-16 char values, so it is case-sensitive. "B" sorts
            // before "a" because 'B' is 66 and 'a' is 97.
            return this.letter.compareTo(other.letter);
        }
    }
}
