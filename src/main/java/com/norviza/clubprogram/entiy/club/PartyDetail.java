/*
 * Read-only Serializable record of five values with getters but no setters; unfilled String fields
 * read null and int fields read zero.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class PartyDetail implements Serializable {

    private String barName;
    private String gmtCreate;
    private String diamond;
    private int dayIsApply;
    private int day;

    public String getBarName() {
        return barName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getDiamond() {
        return diamond;
    }

    public int getDayIsApply() {
        return dayIsApply;
    }

    public int getDay() {
        return day;
    }
}
