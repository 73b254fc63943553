/*
 * Read-only result holder with two int status codes, a video avatar string and two reason texts;
 * no setter or constructor fills them, so only deserialization or reflection can.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class ApplyVideoGirlResultBean implements Serializable {

    private int status;
    private int videoAvatarStatus;
    private String videoAvatar;
    private String videoAvatarFailReason;
    private String reason;

    public int getStatus() {
        return status;
    }

    public int getVideoAvatarStatus() {
        return videoAvatarStatus;
    }

    public String getVideoAvatar() {
        return videoAvatar;
    }

    public String getVideoAvatarFailReason() {
        return videoAvatarFailReason;
    }

    public String getReason() {
        return reason;
    }
}
