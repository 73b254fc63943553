/*
 * Pairs an int counter with a DynamicData object through plain getters and setters. No method
 * checks the counter, so any int, negative included, is stored as given.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.dynamic.DynamicData;

public class OrderData {
    private int todayRemainOrderCount; //今日剩余下单次数
    /**
     * Starts null, so getDynamic returns null until setDynamic has been called.
     */
    private DynamicData dynamic;

    public int getTodayRemainOrderCount() {
        return todayRemainOrderCount;
    }

    public void setTodayRemainOrderCount(int todayRemainOrderCount) {
        this.todayRemainOrderCount = todayRemainOrderCount;
    }

    public DynamicData getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicData dynamic) {
        this.dynamic = dynamic;
    }
}
