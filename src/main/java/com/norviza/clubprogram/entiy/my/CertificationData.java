/*
 * Serializable holder for an alipayAccount string, a card number and a real name, each readable
 * through a getter.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class CertificationData implements Serializable {

    private String alipayAccount;
    private String cardNo;
    private String realName;

    public CertificationData() {
    }

    /**
     * Sets only cardNo and realName; alipayAccount stays null, as it does after the no-argument
     * constructor.
     */
    public CertificationData(String cardNo, String realName) {
        this.cardNo = cardNo;
        this.realName = realName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }
}
