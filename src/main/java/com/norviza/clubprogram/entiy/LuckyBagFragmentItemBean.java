/*
 * Read-only shop entry: a String id, a long goods type, an icon, expiration days, a remark and an
 * int fragment count.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class LuckyBagFragmentItemBean implements Serializable {

    private String giftFragmentsShopId;
    private long goodsType;
    private String iconUrl;
    private int expirationDays;
    private String remark;
    /**
     * An int, while the total in LuckyBagFragmentBean is a String.
     */
    private int fragmentsCount;

    public String getGiftFragmentsShopId() {
        return giftFragmentsShopId;
    }

    public long getGoodsType() {
        return goodsType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getExpirationDays() {
        return expirationDays;
    }

    public String getRemark() {
        return remark;
    }

    public int getFragmentsCount() {
        return fragmentsCount;
    }
}
