/*
 * Groups contacts into three ContactMemberData lists; each getter returns null when its list was
 * never filled, as the class sets no defaults.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class FriendListData implements Serializable {

    private List<ContactMemberData> closeFriends;
    private List<ContactMemberData> normalFriends;
    private List<ContactMemberData> pubFriends;

    public List<ContactMemberData> getCloseFriends() {
        return closeFriends;
    }

    public List<ContactMemberData> getNormalFriends() {
        return normalFriends;
    }

    public List<ContactMemberData> getPubFriends() {
        return pubFriends;
    }
}
