/*
 * Payment order parameters for a recharge. A single string serves the Alipay route, and a set of
 * separate strings serves the WeChat route. The class offers getters only.
 */
package com.norviza.clubprogram.entiy.recharge;

import java.io.Serializable;

public class RechargeData implements Serializable {

    /**
     * The Alipay order string, kept whole as one value.
     */
    private String aliPayOrderStr;
    /**
     * 微信支付的订单参数
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
