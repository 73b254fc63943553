/*
 * Read-only gift statistics, counts and a rank, each filled only by deserialization or reflection.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class BaseGiftInfoData implements Serializable {

    /**
     * A String while the total below is an int, so a ratio of the two needs parsing first.
     */
    private String unlockedGiftTemplateCount;
    private int totalGiftTemplateCount;
    private int sentGiftCount;
    private int receivedGiftCount;
    private int giftCollectionRank;

    public String getUnlockedGiftTemplateCount() {
        return unlockedGiftTemplateCount;
    }

    public int getTotalGiftTemplateCount() {
        return totalGiftTemplateCount;
    }

    public int getSentGiftCount() {
        return sentGiftCount;
    }

    public int getReceivedGiftCount() {
        return receivedGiftCount;
    }

    public int getGiftCollectionRank() {
        return giftCollectionRank;
    }
}
