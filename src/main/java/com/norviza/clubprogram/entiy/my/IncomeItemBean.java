/*
 * Read-only serializable pair of a title and an income amount, both kept as Strings.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class IncomeItemBean implements Serializable {

    private String title;
    private String income;

    public String getTitle() {
        return title;
    }

    public String getIncome() {
        return income;
    }
}
