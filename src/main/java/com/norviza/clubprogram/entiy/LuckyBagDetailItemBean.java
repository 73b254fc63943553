/*
 * Read-only data for one item in a lucky bag: images, name, diamond price as a String, a double
 * winning value, an int fragment count and an int isGet flag.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class LuckyBagDetailItemBean implements Serializable {

    private String labelUrl;
    private String diamond;
    private String name;
    private String cartoonUrl;
    private String logo;
    /**
     * A double; the class sets no range for it.
     */
    private double winningPrecent;
    private int fragmentsCount;
    /**
     * An int, not a boolean, with no meaning defined here.
     */
    private int isGet;
    private String shadowLogo;

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getName() {
        return name;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public String getLogo() {
        return logo;
    }

    public double getWinningPrecent() {
        return winningPrecent;
    }

    public int getFragmentsCount() {
        return fragmentsCount;
    }

    public int getIsGet() {
        return isGet;
    }

    public String getShadowLogo() {
        return shadowLogo;
    }
}
