/*
 * Read-only call settlement of five values: payer id, duration as a long, minutes as an int, and
 * cost and income as strings.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

/**
 * 一次通话的结算：时长（秒）、计费分钟数、付费方支出与收费方收益（钻石）
 */
public class CallSummaryData implements Serializable {
    private String payerId;
    private long duration;
    /**
     * Nothing here computes minutes from duration; both are stored values.
     */
    private int minutes;
    private String cost;
    private String income;

    public String getPayerId() {
        return payerId;
    }

    public long getDuration() {
        return duration;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getCost() {
        return cost;
    }

    public String getIncome() {
        return income;
    }
}
