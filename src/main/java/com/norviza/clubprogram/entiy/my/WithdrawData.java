/*
 * Read-only withdrawal record: an int status, plus the creation time and the amount, both kept as
 * strings. It has getters only.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class WithdrawData implements Serializable {

    private int status;
    private String gmtCreate;
    private String withdrawMoney;

    public int getStatus() {
        return status;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }
}
