/*
 * Read-only serializable courier record with a company name, a tracking number and an array of
 * LogisticsListBean steps.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class OrderCourierBean implements Serializable {

    private String courierCompanyName;
    private String courierNumber;
    private LogisticsListBean[] logistList;

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    /**
     * Returns the stored array itself, or null.
     */
    public LogisticsListBean[] getLogistList() {
        return logistList;
    }
}
