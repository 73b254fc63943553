/*
 * One ranking row: a UserInfo and its value as a string. RankResultBean and WeeklyRankResultBean
 * hold lists of these.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;

public class RankItemBean implements Serializable {

    private UserInfo user;
    private String value;

    public UserInfo getUser() {
        return user;
    }

    public String getValue() {
        return value;
    }
}
