/*
 * Weekly counterpart of RankResultBean: a list of RankItemBean rows and a separate weekUserValue
 * string, both read-only.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;
import java.util.List;

public class WeeklyRankResultBean implements Serializable {

    private List<RankItemBean> weekRankList;
    private String weekUserValue;

    public List<RankItemBean> getWeekRankList() {
        return weekRankList;
    }

    public String getWeekUserValue() {
        return weekUserValue;
    }
}
