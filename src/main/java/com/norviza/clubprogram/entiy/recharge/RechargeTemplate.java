/*
 * One recharge offer: diamond counts as ints, the prices as strings, and a string template id. The
 * class offers getters only.
 */
package com.norviza.clubprogram.entiy.recharge;

import java.io.Serializable;

public class RechargeTemplate implements Serializable {

    private int diamond;
    /**
     * plusDiamond is a separate count beside diamond; nothing here adds the two.
     */
    private int plusDiamond;
    private String money;
    private String underlinedPrice;
    private String payTemplateId;

    public int getDiamond() {
        return diamond;
    }

    public int getPlusDiamond() {
        return plusDiamond;
    }

    public String getMoney() {
        return money;
    }

    public String getUnderlinedPrice() {
        return underlinedPrice;
    }

    public String getPayTemplateId() {
        return payTemplateId;
    }
}
