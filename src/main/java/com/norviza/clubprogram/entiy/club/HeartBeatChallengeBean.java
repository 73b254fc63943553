package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class HeartBeatChallengeBean implements Serializable {

    private int challengeTypeId;
    private String name;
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
