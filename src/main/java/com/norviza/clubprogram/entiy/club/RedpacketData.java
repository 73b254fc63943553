/*
 * Pairs a CheckGameData with a list of GrabListBean rows and an int flag, all getter-only. Each
 * GrabListBean keeps every value, numbers included, as a String.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;
import java.util.List;

public class RedpacketData implements Serializable {

    private CheckGameData redpacket;
    private List<GrabListBean> grabList;
    private int isGrab;

    public CheckGameData getRedpacket() {
        return redpacket;
    }

    public List<GrabListBean> getGrabList() {
        return grabList;
    }

    public int getIsGrab() {
        return isGrab;
    }

    public static class GrabListBean implements Serializable {

        /**
         * singleDiamond and assignTimestamp are Strings, so callers must parse them, and parsing
         * fails on empty or non-numeric text.
         */
        private String singleDiamond;
        private String userId;
        private String avatar;
        private String nickname;
        private String assignTimestamp;

        public String getSingleDiamond() {
            return singleDiamond;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAssignTimestamp() {
            return assignTimestamp;
        }
    }
}
