/*
 * Holds a single int pay status, readable only through its getter.
 */
package com.norviza.clubprogram.entiy.recharge;

import java.io.Serializable;

public class PayStatus implements Serializable {

    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
