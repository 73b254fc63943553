/*
 * Read-only serializable record of one song order. It pairs the singer's id, name, avatar and sex
 * with the ordering user's id and nickname, and adds the song name, the recording and a like
 * count.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

/**
 * 点唱详情：歌手（userId）录好的一首点唱
 */
public class SongOrderDynamicData implements Serializable {

    /**
     * A long id, so values beyond the int range are kept exactly.
     */
    private long songOrderId;
    /*歌手*/
    private String userId;
    private String nickname;
    private String avatar;
    private int sex;
    private String songName;
    /*歌曲录音，带 duration 参数*/
    private String songRecording;
    /*点歌用户*/
    private String orderUserId;
    private String orderNickname;
    /**
     * A primitive int, so a record with no count set reads 0 likes.
     */
    private int likeCount;

    public long getSongOrderId() {
        return songOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getSongName() {
        return songName;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public String getOrderNickname() {
        return orderNickname;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
