/*
 * Serializable request holder whose fields are all public Strings with no accessors, so callers
 * assign them directly; flags and numbers such as age and isHidePush are text too, and any field
 * left unassigned stays null.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class UpdateUserInfoReqBean implements Serializable {

    public String avatar;
    public String sign;
    public String age;
    public String nickname;
    /**
     * Unlike UserInfo, which has no clubTagIds or musicTagIds field, this request carries both
     * alongside selfTagIds and interestTagIds.
     */
    public String clubTagIds;
    public String musicTagIds;
    public String height;
    public String weight;
    public String measurement;
    public String isHidePush;
    public String isHidePosition;
    public String isHideOnline;
    public String isHideIdentity;
    public String profession;
    public String isHideBeauty;
    public String isOrder;
    public String isAvi;
    public String inputCityCode;
    public String voicePrice;
    public String voiceIntroduce;
    public String selfTagIds;
    public String interestTagIds;
    public String isAvmi;
    public String profileCover;
}
