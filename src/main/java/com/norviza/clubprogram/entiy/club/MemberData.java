/*
 * Describes one club member, built through one of four constructors with the core profile values
 * and completed through setters. getNickname gives a name from the shared ConversationCache
 * priority over the stored one. Instances are Comparable by sortLetters, placing the "#" group
 * after all others. They also implement Serializable, so every non-transient field, userBox
 * included, is written when an instance is serialized.
 */
package com.norviza.clubprogram.entiy.club;

import android.text.TextUtils;

import app.chat.ConversationCache;

import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.Serializable;

public class MemberData implements Serializable, Comparable<MemberData>{
    private String userId;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nickname;
    private int sex;
    private int charmValue;
    private int vip;

    /**
     * 魅力等级
     */
    private int charmLevel;

    private String gmtCreate;
    private String profession;

    /**
     * 亲密度
     */
    private int intimacy;

    /**
     * Because the class is Serializable, serializing a member whose userBox is non-null needs
     * UserInfo to be Serializable too, or Java serialization throws NotSerializableException.
     */
    private UserInfo userBox;
    private String avatarFrame; //头像框

    private int type;

    private int nicknameChangeColor;

    //定位城市
    private String inputCityName;

    //年龄
    private int age;

    private int isWhite;

    private int isBeautyCertification;

    /**
     * Must be set on both members before compareTo is called, since the final comparison
     * dereferences it and a null on either side throws NullPointerException.
     */
    private String sortLetters; //排序用的首字母

    /**
     * Leaves every field it does not take, such as charmLevel, avatarFrame and
     * nicknameChangeColor, at its default of 0 or null.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
    }
    /**
     * Same as the seven-argument form but without intimacy, which stays 0.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
    }

    /**
     * The only constructor that sets nicknameChangeColor; its argument order puts
     * nicknameChangeColor before avatarFrame.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy,int nicknameChangeColor, String avatarFrame) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
        this.avatarFrame = avatarFrame;
        this.nicknameChangeColor = nicknameChangeColor;

    }

    /**
     * Takes avatarFrame as the eighth argument, where the nine-argument form takes
     * nicknameChangeColor, and leaves nicknameChangeColor at 0.
     */
    public MemberData(String userId, String nickname, String avatar, int sex, int charmValue, int vip, int intimacy,String avatarFrame) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
        this.charmValue = charmValue;
        this.vip = vip;
        this.intimacy = intimacy;
        this.avatarFrame = avatarFrame;

    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getInputCityName() {
        return inputCityName;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getIsBeautyCertification() {
        return isBeautyCertification;
    }

    public int getIsWhite() {
        return isWhite;
    }

    /**
     * Passes userId unchanged as the cache key. A null or empty cached name falls back to the
     * stored field, so a name given to setNickname or a constructor shows only while the cache has
     * no entry for this user.
     */
    public String getNickname() {
        String value = ConversationCache.getInstance().getCachedNickname(userId);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return nickname;
    }

    public int getNicknameChangeColor() {
        return nicknameChangeColor;
    }

    public String getProfession() {
        return profession;
    }

    public int getSex() {
        return sex;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setInputCityName(String inputCityName) {
        this.inputCityName = inputCityName;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsBeautyCertification(int isBeautyCertification) {
        this.isBeautyCertification = isBeautyCertification;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChangeColor(int nicknameChangeColor) {
        this.nicknameChangeColor = nicknameChangeColor;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    //按首字母排序，"#"排在最后
    @Override
    public int compareTo(MemberData o) {
        // Any "#" sorts after every other value. If o holds "#", this entry goes first unless it
        // holds "#" too, when both are equal; otherwise, if this entry holds "#", it goes last.
        if ("#".equals(o.sortLetters)){
            return "#".equals(this.sortLetters) ? 0 : -1;
        }else if ("#".equals(this.sortLetters)){
            return 1;
        }
        // Both values are non-"#" here and are compared by String.compareTo, which orders by
        // UTF-16 code unit and is case-sensitive. For example, sorting "b", "#", "A" yields "A",
        // "b", "#", since 'A' (65) precedes 'b' (98). Only the exact string "#" goes last; a value
        // such as "#a" is compared by characters and sorts before letters, because '#' is 35.
        return this.sortLetters.compareTo(o.sortLetters);
    }
}
