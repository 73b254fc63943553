/*
 * Wraps the one UserInfo passed to the constructor. With no setter, the reference cannot be
 * replaced after construction.
 */
package com.norviza.clubprogram.event;

import com.norviza.clubprogram.entiy.login.UserInfo;

public class RecommendUserChangeEvent {

    private UserInfo userInfo;


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public RecommendUserChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


}
