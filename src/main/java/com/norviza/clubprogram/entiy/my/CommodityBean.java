/*
 * Read-only serializable product summary; saleDiamond is text while shopProductId is a long that
 * reads 0 when absent, and no code here assigns any field.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class CommodityBean implements Serializable {

    private String mainImageUrl;
    private String productName;
    private String saleDiamond;
    private long shopProductId;

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getSaleDiamond() {
        return saleDiamond;
    }

    public long getShopProductId() {
        return shopProductId;
    }
}
