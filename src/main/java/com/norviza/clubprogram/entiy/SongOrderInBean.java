/*
 * One song order with a user's profile, song details, two time strings and a playing flag. playing
 * is the only field with a setter, so it is the one piece of state that can change through a
 * method.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SongOrderInBean implements Serializable {

    private String nickname;
    private String avatar;
    private int sex;
    private int vip;
    /**
     * An Integer rather than an int, so it can be null, and unboxing a null to int throws
     * NullPointerException.
     */
    private Integer charmLevel;
    private String songName;
    private String gmtCreate;
    private String acceptEndTime;
    private String songRecording;
    private boolean playing;
    private long songOrderId;
    /**
     * A long here, while SongOrderDynamicData keeps user ids as String, so comparing the two needs
     * a conversion.
     */
    private long userId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public Integer getCharmLevel() {
        return charmLevel;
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

    public long getSongOrderId() {
        return songOrderId;
    }

    public long getUserId() {
        return userId;
    }
}
