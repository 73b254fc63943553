/*
 * Serializable, mutable wrapper that pairs one LogisticsListBean with a boolean lastOne flag, both
 * with setters.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class LogisticsListData implements Serializable {

    private LogisticsListBean logisticsList;
    private boolean lastOne;

    public LogisticsListBean getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(LogisticsListBean logisticsList) {
        this.logisticsList = logisticsList;
    }

    /**
     * The getter uses the get prefix on a boolean and returns false when the flag was never set.
     */
    public boolean getLastOne() {
        return lastOne;
    }

    public void setLastOne(boolean lastOne) {
        this.lastOne = lastOne;
    }
}
