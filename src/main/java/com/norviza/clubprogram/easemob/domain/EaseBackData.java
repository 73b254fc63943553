/*
 * Serializable holder of ten string fields, each read through a getter. The class has no setters
 * and no constructor of its own, so an instance made with new has every field null. Amounts such
 * as diamond and refundDiamond are kept as text, not numbers, and nickname and nicknames are
 * separate fields.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseBackData implements Serializable {

    private String easemobGroupId;
    private String refundDiamond;
    private String createdDate;
    private String nickname;
    private String redpacketType;
    private String userId;
    private String targetUserId;
    private String diamond;
    private String accostId;
    private String nicknames;

    public String getEasemobGroupId() {
        return easemobGroupId;
    }

    public String getRefundDiamond() {
        return refundDiamond;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public String getUserId() {
        return userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getAccostId() {
        return accostId;
    }

    public String getNicknames() {
        return nicknames;
    }
}
