/*
 * Read-only reward description with an int receive status and a list of CollectionRewardsRulesData
 * title pairs.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class CollectionRewardsData implements Serializable {

    private String rewardDesc;
    private int receiveStatus;
    /**
     * Null when never filled, since no initializer exists.
     */
    private List<CollectionRewardsRulesData> rules;

    public String getRewardDesc() {
        return rewardDesc;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public List<CollectionRewardsRulesData> getRules() {
        return rules;
    }
}
