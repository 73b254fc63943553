/*
 * Read-only holder of three values read back through getters; nothing in the class checks or
 * changes them.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class AgoraData implements Serializable {

    /** 声网入会 token、频道内的 uid 与频道名 */
    private String token;
    /**
     * A Java int, a signed 32-bit value.
     */
    private int uid;
    private String channelName;

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public String getChannelName() {
        return channelName;
    }
}
