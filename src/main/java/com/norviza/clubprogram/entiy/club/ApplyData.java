/*
 * One application record: the applicant's id, name, avatar, sex, vip and charm value, a photo, and
 * an apply id with its type and status. It also carries an expiry time as a long, a creation time,
 * a diamond amount, a gift name as strings, and content text. status is the only field with a
 * setter.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class ApplyData implements Serializable {

    private String userId;
    private String photo;
    private int applyId;
    private int status;
    private int type;
    private String avatar;
    private String nickname;
    /**
     * A long, while gmtCreate is a String, so the two times need different handling before they
     * can be compared.
     */
    private long expireTime;
    private int sex;
    private int vip;
    private int charmValue;
    private String gmtCreate;
    /**
     * Held as a String, unlike the int diamond in GiftTemplateData.
     */
    private String diamond;
    private String giftTemplateName;
    private String content;

    public String getUserId() {
        return userId;
    }

    public String getPhoto() {
        return photo;
    }

    public int getApplyId() {
        return applyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getGiftTemplateName() {
        return giftTemplateName;
    }

    public String getContent() {
        return content;
    }
}
