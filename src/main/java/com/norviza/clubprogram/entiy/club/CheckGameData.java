/*
 * Holds eight values describing one item: an id, a type, a diamond total, a count, a text, a
 * nickname, an avatar and an expiry time, each with a plain getter and setter. Implementing
 * java.io.Serializable lets a whole instance go through Java object serialization, and since every
 * field is a String or a primitive, nothing else has to be serializable.
 */
package com.norviza.clubprogram.entiy.club;

public class CheckGameData implements java.io.Serializable {

    private String redpacketId;
    private int type;
    /**
     * Kept as a String rather than a number, so any arithmetic needs the caller to parse it first,
     * and it stays null until set.
     */
    private String totalDiamond;
    private int count;
    private String punishmentContent;
    private String nickname;
    private String avatar;
    private long expireTime;

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPunishmentContent() {
        return punishmentContent;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
