/*
 * One entry of SignInfoBean's shop list: an int id plus name, icon and label strings, with getters
 * only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SignShopListBean implements Serializable {

    /**
     * A primitive int, so an entry whose id was never set reads 0.
     */
    private int signShopId;
    private String goodsName;
    private String iconUrl;
    private String labelUrl;

    public int getSignShopId() {
        return signShopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabelUrl() {
        return labelUrl;
    }
}
