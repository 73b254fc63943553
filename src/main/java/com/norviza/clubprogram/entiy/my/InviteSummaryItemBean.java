/*
 * Read-only serializable row for one invited user, with display fields, levels, and the invite
 * time and income as text.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class InviteSummaryItemBean implements Serializable {

    private String avatar;
    private String nickname;
    private int sex;
    private int vip;
    private int rechargeOrVerified;
    private int charmLevel;
    private String inviteTime;
    private String inviteIncome;
    /**
     * userId is an int here while UserInfo keeps userId as a String, so matching the two needs a
     * conversion; it reads 0 when absent.
     */
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public int getRechargeOrVerified() {
        return rechargeOrVerified;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public String getInviteIncome() {
        return inviteIncome;
    }

    public int getUserId() {
        return userId;
    }
}
