/*
 * Read-only int settings: friend and close-friend values, a minimum vip, and unlock values for
 * voice, image and video messages.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class IntimacyConfig implements Serializable {

    private int becomeFriendValue;
    private int becomeCloseFriendValue;
    /**
     * Set only by deserialization or reflection, like every field here, since the class has no
     * setters.
     */
    private int overrideMinVip;
    private int voiceMsgUnlockValue;
    private int imageMsgUnlockValue;
    private int videoMsgUnlockValue;

    public int getBecomeFriendValue() {
        return becomeFriendValue;
    }

    public int getBecomeCloseFriendValue() {
        return becomeCloseFriendValue;
    }

    public int getOverrideMinVip() {
        return overrideMinVip;
    }

    public int getVoiceMsgUnlockValue() {
        return voiceMsgUnlockValue;
    }

    public int getImageMsgUnlockValue() {
        return imageMsgUnlockValue;
    }

    public int getVideoMsgUnlockValue() {
        return videoMsgUnlockValue;
    }
}
