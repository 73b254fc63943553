/*
 * Read-only serializable address record with receiver details, region parts and a long address id,
 * all exposed through getters only.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class OrderAddressBean implements Serializable {

    /**
     * An int flag that reads 0 when absent, so a missing value looks the same as an explicit 0.
     */
    private int isDefault;
    private String receiverName;
    private String receiverMobile;
    private String detailAddress;
    private String province;
    private String city;
    private String area;
    private String street;
    /**
     * A long id that defaults to 0; ReceivedOrderBean carries a shopUserAddressId of the same
     * type.
     */
    private long shopUserAddressId;

    public int getIsDefault() {
        return isDefault;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public long getShopUserAddressId() {
        return shopUserAddressId;
    }
}
