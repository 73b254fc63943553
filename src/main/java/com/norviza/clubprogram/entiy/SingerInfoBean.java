/*
 * Read-only serializable profile of a singer: identity and display strings, level and count ints,
 * an order price, a playing flag and a voice skin string. With no setters, none of these values
 * can be changed through its methods.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SingerInfoBean implements Serializable {

    private String songRecording;
    /**
     * sex, vip and the two level fields are plain ints whose code values are not defined in this
     * class.
     */
    private int sex;
    private int vip;
    private int charmLevel;
    private int singerLevel;
    /**
     * A single String rather than a List.
     */
    private String songList;
    private String avatar;
    private int orderTimes;
    private String nickname;
    private String ipLocationName;
    private String songName;
    private int songOrderPrice;
    /**
     * Has only an isPlaying getter here, while SongOrderInBean and SongOrderOutBean also offer
     * setPlaying.
     */
    private boolean playing;
    private String voiceMsgSkin;
    /**
     * An int despite its is prefix, so read it as a number and not as a boolean.
     */
    private int isVoiceChampion;

    public String getSongRecording() {
        return songRecording;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public String getSongList() {
        return songList;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getOrderTimes() {
        return orderTimes;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongOrderPrice() {
        return songOrderPrice;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getVoiceMsgSkin() {
        return voiceMsgSkin;
    }

    public int getIsVoiceChampion() {
        return isVoiceChampion;
    }
}
