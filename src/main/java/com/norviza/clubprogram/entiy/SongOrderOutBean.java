/*
 * Song order record built around the singer. It holds the singer's profile fields under the singer
 * prefix, the song details, two time strings and a playing flag. As in SongOrderInBean, only
 * playing has a setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SongOrderOutBean implements Serializable {

    private String singerNickname;
    private String singerAvatar;
    private int singerLevel;
    private int singerSex;
    private int singerVip;
    /**
     * An Integer, so a missing level stays null, and unboxing it to an int throws
     * NullPointerException.
     */
    private Integer singerCharmLevel;
    private String songName;
    private String gmtCreate;
    private String acceptEndTime;
    private String songRecording;
    private boolean playing;
    /**
     * A long, unlike the String userId fields in SongOrderDynamicData.
     */
    private long singerUserId;

    public String getSingerNickname() {
        return singerNickname;
    }

    public String getSingerAvatar() {
        return singerAvatar;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public int getSingerSex() {
        return singerSex;
    }

    public int getSingerVip() {
        return singerVip;
    }

    public Integer getSingerCharmLevel() {
        return singerCharmLevel;
    }

    public String getSongName() {
        return songName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getAcceptEndTime() {
        return acceptEndTime;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public long getSingerUserId() {
        return singerUserId;
    }
}
