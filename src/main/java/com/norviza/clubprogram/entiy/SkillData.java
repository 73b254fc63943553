/*
 * Serializable skill settings: a voice price, an id and name, a background string, an enabled
 * value held as a long, and an array of allowed prices. Only voicePrice and isEnabled have
 * setters.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SkillData implements Serializable {

    private long voicePrice;
    private int chatSkillId;
    private String chatSkillName;
    private String background;
    private long isEnabled;
    /**
     * The getter returns the stored array itself, so writing into the returned array changes this
     * object's prices.
     */
    private long[] allowedVoicePrices;

    public long getVoicePrice() {
        return voicePrice;
    }

    /**
     * Accepts any long; nothing here checks it against allowedVoicePrices.
     */
    public void setVoicePrice(long voicePrice) {
        this.voicePrice = voicePrice;
    }

    public int getChatSkillId() {
        return chatSkillId;
    }

    public String getChatSkillName() {
        return chatSkillName;
    }

    public String getBackground() {
        return background;
    }

    public long getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(long isEnabled) {
        this.isEnabled = isEnabled;
    }

    public long[] getAllowedVoicePrices() {
        return allowedVoicePrices;
    }
}
