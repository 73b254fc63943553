/*
 * Read-only serializable income summary: a total as a String and a list of IncomeItemBean rows
 * returned by reference.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;
import java.util.List;

public class MyIncomeBean implements Serializable {

    private String totalIncome;
    private List<IncomeItemBean> incomeList;

    public String getTotalIncome() {
        return totalIncome;
    }

    public List<IncomeItemBean> getIncomeList() {
        return incomeList;
    }
}
