/*
 * Holds five int status values and one long expiry. Most fields have both a getter and a setter,
 * so code can update a status in place after loading. All values read zero until they are filled
 * or set.
 */
package com.norviza.clubprogram.entiy.login;

import java.io.Serializable;

public class UserExtInfo implements Serializable {

    private int singerStatus;
    private int isSongOrder;
    private int videoCheckStatus;
    private int videoAvatarStatus;
    private int levelUpCardStatus;
    /**
     * Long and with no setter, so it changes only when the whole record is filled again by
     * reflection or deserialization.
     */
    private long levelUpCardExpiredAt;

    public int getSingerStatus() {
        return singerStatus;
    }

    public void setSingerStatus(int singerStatus) {
        this.singerStatus = singerStatus;
    }

    public void setIsSongOrder(int isSongOrder) {
        this.isSongOrder = isSongOrder;
    }

    public int getVideoCheckStatus() {
        return videoCheckStatus;
    }

    public void setVideoCheckStatus(int videoCheckStatus) {
        this.videoCheckStatus = videoCheckStatus;
    }

    public int getVideoAvatarStatus() {
        return videoAvatarStatus;
    }

    public void setVideoAvatarStatus(int videoAvatarStatus) {
        this.videoAvatarStatus = videoAvatarStatus;
    }

    public int getLevelUpCardStatus() {
        return levelUpCardStatus;
    }

    public void setLevelUpCardStatus(int levelUpCardStatus) {
        this.levelUpCardStatus = levelUpCardStatus;
    }

    public long getLevelUpCardExpiredAt() {
        return levelUpCardExpiredAt;
    }
}
