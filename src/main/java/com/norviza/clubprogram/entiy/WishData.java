/*
 * One wish: a GiftTemplateData, giftCount as a long, completeCount as an int, a thanks text and a
 * wishlist id string, all read-only.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import java.io.Serializable;

public class WishData implements Serializable {

    private GiftTemplateData giftTemplate;
    private long giftCount;
    /**
     * An int, while giftCount is a long. Comparing the two widens this value to long, so nothing
     * is lost.
     */
    private int completeCount;
    private String waysToThank;
    private String wishlistId;

    public GiftTemplateData getGiftTemplate() {
        return giftTemplate;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public String getWaysToThank() {
        return waysToThank;
    }

    public String getWishlistId() {
        return wishlistId;
    }
}
