/*
 * Serializable holder of one string, todayIncome, exposed through a getter only.
 */
package com.norviza.clubprogram.easemob.order;

import java.io.Serializable;

public class IncomeBean implements Serializable {

    private String todayIncome;

    public String getTodayIncome() {
        return todayIncome;
    }
}
