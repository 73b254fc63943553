/*
 * One gift template with display strings, a diamond price, counts, and type and flag ints. The
 * four-argument constructor sets only id, name, diamond and logo, and every other field keeps its
 * default of null or 0.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class GiftTemplateData implements Serializable {

    private String logo;
    private String name;
    private int diamond;
    private String cartoonUrl;
    private int giftTemplateId;
    /**
     * count and giftCount are separate longs, and name and giftName separate strings; nothing here
     * keeps either pair in step.
     */
    private long count;
    private int isLuck;
    private String giftName;
    private long giftCount;
    private String labelUrl;
    private int giftType;
    private String description;

    /**
     * Leaves every field at null or 0.
     */
    public GiftTemplateData() {
    }

    /**
     * For example, new GiftTemplateData(5, "Rose", 10, logo) gives getName() "Rose" and
     * getDiamond() 10, but getGiftName() returns null and getCount() returns 0.
     */
    public GiftTemplateData(int giftTemplateId, String name, int diamond, String logo) {
        this.giftTemplateId = giftTemplateId;
        this.name = name;
        this.diamond = diamond;
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public int getGiftTemplateId() {
        return giftTemplateId;
    }

    public long getCount() {
        return count;
    }

    public int getIsLuck() {
        return isLuck;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getDescription() {
        return description;
    }
}
