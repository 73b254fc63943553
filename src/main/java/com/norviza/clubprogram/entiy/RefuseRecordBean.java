/*
 * One refusal entry with its time and reason as strings. RefundResultBean holds a list of these.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class RefuseRecordBean implements Serializable {

    private String refuseTime;
    private String refuseReason;

    public String getRefuseTime() {
        return refuseTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }
}
