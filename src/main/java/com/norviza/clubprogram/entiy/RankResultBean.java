/*
 * Daily ranking payload: a list of RankItemBean rows plus a separate todayUserValue string.
 * WeeklyRankResultBean has the same shape for weekly data.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class RankResultBean implements Serializable {

    private List<RankItemBean> todayRankList;
    private String todayUserValue;

    public List<RankItemBean> getTodayRankList() {
        return todayRankList;
    }

    public String getTodayUserValue() {
        return todayUserValue;
    }
}
