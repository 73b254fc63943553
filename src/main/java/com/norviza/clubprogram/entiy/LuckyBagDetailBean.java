/*
 * Read-only content of one lucky bag: its name, description, two background image strings, a
 * background colour string and the list of LuckyBagDetailItemBean entries.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class LuckyBagDetailBean implements Serializable {

    /**
     * Null when never filled, since the class sets no default.
     */
    private List<LuckyBagDetailItemBean> giftBagDetailList;
    private String bagName;
    private String bagDescription;
    private String mainBackgroundUrl;
    private String nameBackgroundUrl;
    private String backgroundColor;

    public List<LuckyBagDetailItemBean> getGiftBagDetailList() {
        return giftBagDetailList;
    }

    public String getBagName() {
        return bagName;
    }

    public String getBagDescription() {
        return bagDescription;
    }

    public String getMainBackgroundUrl() {
        return mainBackgroundUrl;
    }

    public String getNameBackgroundUrl() {
        return nameBackgroundUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
