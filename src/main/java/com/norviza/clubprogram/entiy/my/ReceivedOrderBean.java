/*
 * Read-only serializable order record combining product, payment, receiver address, status and
 * courier fields, with one getter per field and no setters or constructor. Values therefore arrive
 * only through deserialization or reflection and otherwise stay at defaults: null for the Strings,
 * 0 for the int and long fields.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class ReceivedOrderBean implements Serializable {

    private String shopProductName;
    private String shopProductImageUrl;
    private String productNumber;
    /**
     * orderDiamond, payDiamond and carriageDiamond are Strings, so any total has to parse each one
     * first; nothing here relates them.
     */
    private String orderDiamond;
    private String payDiamond;
    private String carriageDiamond;
    private String provinceCityDistrict;
    private String receiverDetailAddress;
    private String receiverName;
    private String receiverMobile;
    /**
     * An int flag defaulting to 0, the same type as isDefault in OrderAddressBean.
     */
    private int addressIsDefault;
    private String orderNo;
    private String gmtCreate;
    /**
     * A primitive int, so an absent status reads 0 rather than null, unlike the boxed status in
     * OrderBean.
     */
    private int orderStatus;
    private long shopOrderId;
    private String courierCompanyName;
    private String courierNumber;
    private long shopUserAddressId;

    public String getShopProductName() {
        return shopProductName;
    }

    public String getShopProductImageUrl() {
        return shopProductImageUrl;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getOrderDiamond() {
        return orderDiamond;
    }

    public String getPayDiamond() {
        return payDiamond;
    }

    public String getCarriageDiamond() {
        return carriageDiamond;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public int getAddressIsDefault() {
        return addressIsDefault;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public long getShopUserAddressId() {
        return shopUserAddressId;
    }
}
