package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class VoiceSearchUserBean implements Serializable {

    private String userId;
    private String nickname;
    private String avatar;
    private int hasAccostToday;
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

    public int getHasAccostToday() {
        return hasAccostToday;
    }

    public int getVoiceProgress() {
        return voiceProgress;
    }

    public boolean isPlaying() {
        return playing;
    }
}
