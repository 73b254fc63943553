/*
 * One searched user with id, name, avatar, sex and a voice introduction string. It also holds
 * three mutable values, hasAccostToday, voiceProgress and playing, each with a setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class VoiceSearchUserBean implements Serializable {

    private String userId;
    private String nickname;
    private String avatar;
    private int sex;
    private String voiceIntroduce;
    /**
     * An int rather than a boolean, so code sets it and compares it as a number.
     */
    private int hasAccostToday;
    /**
     * An int with no range enforced; the setter stores any value it is given.
     */
    private int voiceProgress;
    private boolean playing;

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

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public int getHasAccostToday() {
        return hasAccostToday;
    }

    public void setHasAccostToday(int hasAccostToday) {
        this.hasAccostToday = hasAccostToday;
    }

    public int getVoiceProgress() {
        return voiceProgress;
    }

    public void setVoiceProgress(int voiceProgress) {
        this.voiceProgress = voiceProgress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
