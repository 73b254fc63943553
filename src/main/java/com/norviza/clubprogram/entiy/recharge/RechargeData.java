package com.norviza.clubprogram.entiy.recharge;

import java.io.Serializable;

public class RechargeData implements Serializable {

    private String aliPayOrderStr;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }
}
