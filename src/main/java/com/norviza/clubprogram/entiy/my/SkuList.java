/*
 * Read-only serializable SKU entry with saleDiamond, carriageDiamond and the SKU id as longs, the
 * stock as an int, and the name and image URL as Strings.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class SkuList implements Serializable {

    /**
     * Amounts here are longs, while CommodityBean keeps saleDiamond as a String, so moving a value
     * between them needs conversion.
     */
    private long saleDiamond;
    private String skuImageUrl;
    private int stockNumber;
    private String skuName;
    private long carriageDiamond;
    private long shopProductSkuId;

    public long getSaleDiamond() {
        return saleDiamond;
    }

    public String getSkuImageUrl() {
        return skuImageUrl;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public String getSkuName() {
        return skuName;
    }

    public long getCarriageDiamond() {
        return carriageDiamond;
    }

    public long getShopProductSkuId() {
        return shopProductSkuId;
    }
}
