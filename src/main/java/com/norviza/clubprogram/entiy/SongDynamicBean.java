/*
 * Holds one song-order entry for display: the ordering user, the entry's own user, the song and
 * its recording, the order price and count, comments, and profile decoration such as avatar frame,
 * VIP and levels. Fields are set and read through paired accessors that do no checking, so a value
 * goes out the way it came in. There are two exceptions: receiveDiamond is normalized when read,
 * and ipLocationName can be reached through two accessor spellings.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import app.util.ClubUtil;

/**
 * Mutable holder with only the default constructor. Until a setter runs, numbers are 0, references
 * are null and isPlaying is false, so callers must handle null strings and a null comment list.
 */
public class SongDynamicBean {

    /*头像*/
    private String avatar;

    /*头像框*/
    private String avatarFrame;

    /*魅力等级*/
    private int charmLevel;

    /*评论总数*/
    private long commentCount;

    /*热门评论列表*/
    private List<SongOrderCommentData> hotCommentList;

    /*IP属地*/
    private String ipLocationName;

    /*是否打赏*/
    private long isSendGift;

    /*是否语音冠军*/
    private long isVoiceChampion;

    /*昵称*/
    private String nickname;

    /*点歌用户昵称*/
    private String orderNickname;

    /*下单次数*/
    private int orderTimes;

    /*下单用户ID*/
    private long orderUserId;

    /*收到的钻石，为空时返回"0"*/
    private String receiveDiamond;

    /*性别*/
    private int sex;

    /*歌手等级*/
    private int singerLevel;

    /*歌曲列表*/
    private String songList;

    /*歌名*/
    private String songName;

    /*点歌单据ID*/
    private long songOrderId;

    /*点歌单据价格*/
    private int songOrderPrice;

    /*歌曲录音*/
    private String songRecording;

    /*用户ID*/
    private String userId;

    /*VIP*/
    private int vip;

    /*语音消息皮肤*/
    private String voiceMsgSkin;

    /*是否正在播放*/
    private boolean isPlaying;



    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public long getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the same list reference that setHotCommentList stored, not a copy. A change made
     * through either side is seen by the other, and the result is null until a list is set.
     */
    public List<SongOrderCommentData> getHotCommentList() {
        return hotCommentList;
    }

    public String getIpLocationName() {
        return ipLocationName;
    }

    /**
     * Kept as a long rather than a boolean. The bean does not interpret it, so callers decide
     * which numbers count as set.
     */
    public long getIsSendGift() {
        return isSendGift;
    }

    /**
     * Uses the same long-valued flag handling as getIsSendGift: the stored number is returned
     * untouched.
     */
    public long getIsVoiceChampion() {
        return isVoiceChampion;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderNickname() {
        return orderNickname;
    }

    public int getOrderTimes() {
        return orderTimes;
    }

    public long getOrderUserId() {
        return orderUserId;
    }

    /**
     * Only null is replaced by "0". Any non-null text, blank included, goes through
     * ClubUtil.toIntString and that result is returned. The field itself keeps the raw value given
     * to setReceiveDiamond, so each call converts again.
     */
    public String getReceiveDiamond() {
        return receiveDiamond != null ? ClubUtil.toIntString(receiveDiamond) : "0";
    }

    public int getSex() {
        return sex;
    }

    public int getSingerLevel() {
        return singerLevel;
    }

    public String getSongList() {
        return songList;
    }

    public String getSongName() {
        return songName;
    }

    public long getSongOrderId() {
        return songOrderId;
    }

    public int getSongOrderPrice() {
        return songOrderPrice;
    }

    public String getSongRecording() {
        return songRecording;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public String getVoiceMsgSkin() {
        return voiceMsgSkin;
    }

    /**
     * Reads the same ipLocationName field as getIpLocationName, so the two spellings always return
     * the same value.
     */
    public String getipLocationName() {
        return ipLocationName;
    }

    /**
     * The field is named isPlaying, so the accessor pair is isPlaying() and setPlaying rather than
     * getIsPlaying. It reads false until setPlaying(true) is called.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setHotCommentList(List<SongOrderCommentData> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public void setIpLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }

    public void setIsSendGift(long isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setIsVoiceChampion(long isVoiceChampion) {
        this.isVoiceChampion = isVoiceChampion;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNickname(String orderNickname) {
        this.orderNickname = orderNickname;
    }

    public void setOrderTimes(int orderTimes) {
        this.orderTimes = orderTimes;
    }

    public void setOrderUserId(long orderUserId) {
        this.orderUserId = orderUserId;
    }

    /**
     * Writes the field that isPlaying() reads. The parameter name differs from the field, so no
     * this qualifier is needed.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSingerLevel(int singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setSongList(String songList) {
        this.songList = songList;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSongOrderId(long songOrderId) {
        this.songOrderId = songOrderId;
    }

    public void setSongOrderPrice(int songOrderPrice) {
        this.songOrderPrice = songOrderPrice;
    }

    public void setSongRecording(String songRecording) {
        this.songRecording = songRecording;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVoiceMsgSkin(String voiceMsgSkin) {
        this.voiceMsgSkin = voiceMsgSkin;
    }

    /**
     * Writes the same ipLocationName field as setIpLocationName, so whichever of the two setters
     * runs last decides what both getters return.
     */
    public void setipLocationName(String ipLocationName) {
        this.ipLocationName = ipLocationName;
    }
}
