/*
 * Serializable product detail with SKU entries and two lists of image URLs, all held as arrays.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class CommodityDetailBean implements Serializable {

    private SkuList[] skuList;
    private String productName;
    private String[] scrollImageUrlList;
    private String[] detailImageUrlList;

    /**
     * Returns the stored array itself, not a copy, so writes into it change this object; it is
     * null when absent.
     */
    public SkuList[] getSkuList() {
        return skuList;
    }

    public String getProductName() {
        return productName;
    }

    public String[] getScrollImageUrlList() {
        return scrollImageUrlList;
    }

    public String[] getDetailImageUrlList() {
        return detailImageUrlList;
    }
}
