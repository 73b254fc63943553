/*
 * Read-only serializable order summary with ids, courier details, product fields, amounts as text
 * and a creation time string. No field is assigned in the class itself.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class OrderBean implements Serializable {

    /**
     * A primitive long, so an absent id reads 0 instead of null.
     */
    private long shopOrderId;
    private String courierCompanyName;
    private String courierNumber;
    private String receiverMobile;
    private String orderNo;
    private String giverName;
    private String shopProductName;
    private String shopProductImageUrl;
    private String skuName;
    private String productNumber;
    private String orderDiamond;
    /**
     * A boxed Long, unlike the primitive int orderStatus in ReceivedOrderBean, so it can be null;
     * unboxing getOrderStatus into a long without a null check throws NullPointerException.
     */
    private Long orderStatus;
    private String gmtCreate;

    public long getShopOrderId() {
        return shopOrderId;
    }

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGiverName() {
        return giverName;
    }

    public String getShopProductName() {
        return shopProductName;
    }

    public String getShopProductImageUrl() {
        return shopProductImageUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getOrderDiamond() {
        return orderDiamond;
    }

    public Long getOrderStatus() {
        return orderStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }
}
