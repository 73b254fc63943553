/*
 * Read-only income settings: an int charm value, voice and video prices as Strings, and an int
 * song order price.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class IncomeConfigBean implements Serializable {

    private int charmValue;
    private String voicePrice;
    private String videoPrice;
    /**
     * An int here, though MySingerInfoBean holds songOrderPrice as a String.
     */
    private int songOrderPrice;

    public int getCharmValue() {
        return charmValue;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public int getSongOrderPrice() {
        return songOrderPrice;
    }
}
