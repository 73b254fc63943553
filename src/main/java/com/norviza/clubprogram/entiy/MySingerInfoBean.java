/*
 * Read-only singer profile: status, order flag, fail reason, recording, level, price, song name
 * and song list, with no setters.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class MySingerInfoBean implements Serializable {

    private int singerStatus;
    private int isSongOrder;
    private String failReason;
    private String songRecording;
    private int singerLevel;
    /**
     * A String here, while IncomeConfigBean keeps songOrderPrice as an int.
     */
    private String songOrderPrice;
    private String songName;
    /**
     * A single String, not a List; the class does not split it.
     */
    private String songList;

    public int getSingerStatus() {
        return singerStatus;
    }

    public int getIsSongOrder() {
        return isSongOrder;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public String getSongOrderPrice() {
        return songOrderPrice;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongList() {
        return songList;
    }
}
