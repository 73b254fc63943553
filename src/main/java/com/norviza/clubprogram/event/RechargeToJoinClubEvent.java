/*
 * Carries a user id, which the constructor sets, and a diamond string, which stays null until
 * setDiamond is called. Both are plain strings that nothing validates.
 */
package com.norviza.clubprogram.event;

public class RechargeToJoinClubEvent {

    public RechargeToJoinClubEvent(String user_id) {
        this.user_id = user_id;
    }

    private String diamond;
    private String user_id;

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
