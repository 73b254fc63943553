/*
 * Read-only details of one game: id, version, package address and checksum, icon, name,
 * description, a double voice price and a list of GameRewardData entries.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class GameDetailData implements Serializable {

    private String gameId;
    /**
     * A String, so any numeric comparison of versions needs parsing first.
     */
    private String versionCode;
    private String packageUrl;
    /**
     * Only carried here as a String; this class checks nothing against it.
     */
    private String packageMd5;
    private String icon;
    private String name;
    private double voicePrice;
    private String desc;
    private List<GameRewardData> rewards;

    public String getGameId() {
        return gameId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public double getVoicePrice() {
        return voicePrice;
    }

    public String getDesc() {
        return desc;
    }

    public List<GameRewardData> getRewards() {
        return rewards;
    }
}
