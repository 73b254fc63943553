/*
 * Read-only data for one gift: logo and shadow logo, count, diamond price as a String, name and a
 * long template id.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class GiftDetailInfoData implements Serializable {

    private String logo;
    private int count;
    private String shadowLogo;
    /**
     * An int rather than a boolean; the class defines no meaning for its values.
     */
    private int canAskForCollection;
    private String diamond;
    private String name;
    private long giftTemplateId;

    public String getLogo() {
        return logo;
    }

    public int getCount() {
        return count;
    }

    public String getShadowLogo() {
        return shadowLogo;
    }

    public int getCanAskForCollection() {
        return canAskForCollection;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getName() {
        return name;
    }

    public long getGiftTemplateId() {
        return giftTemplateId;
    }
}
