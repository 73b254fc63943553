package com.norviza.clubprogram.entiy.club;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeartBeatChallengeBean implements Serializable {

    private int challengeTypeId;
    /**
     * Sent in the chat message as "text" and "challenge_icon", the keys the chat row reads.
     */
    @SerializedName(value = "text", alternate = {"name"})
    private String name;
    @SerializedName(value = "challenge_icon", alternate = {"icon"})
    private String icon;

    public int getChallengeTypeId() {
        return challengeTypeId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
