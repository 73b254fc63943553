/*
 * Sign-in state: a day streak, a todaySigned value held as an int, and a list of SignShopListBean
 * items. The two counters have setters while the list is read-only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class SignInfoBean implements Serializable {

    private int continuousSignDays;
    /**
     * An int rather than a boolean, so code sets it and compares it as a number.
     */
    private int todaySigned;
    private List<SignShopListBean> shopList;

    public int getContinuousSignDays() {
        return continuousSignDays;
    }

    public void setContinuousSignDays(int continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    public int getTodaySigned() {
        return todaySigned;
    }

    public void setTodaySigned(int todaySigned) {
        this.todaySigned = todaySigned;
    }

    public List<SignShopListBean> getShopList() {
        return shopList;
    }
}
