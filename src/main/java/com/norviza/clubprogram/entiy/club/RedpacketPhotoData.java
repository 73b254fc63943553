/*
 * Getter-only Serializable record of two URL Strings, an id and an int flag; unset Strings read
 * null and the flag reads zero.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class RedpacketPhotoData implements Serializable {

    private String photoUrl;
    private int isLock;
    private String rpId;
    private String mosaicPhotoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getRpId() {
        return rpId;
    }

    public String getMosaicPhotoUrl() {
        return mosaicPhotoUrl;
    }
}
