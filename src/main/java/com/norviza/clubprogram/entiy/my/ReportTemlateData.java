/*
 * Read-only serializable report template entry holding a name and an id, with the id kept as a
 * String.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class ReportTemlateData implements Serializable {

    private String name;
    private String reportTemplateId;

    public String getName() {
        return name;
    }

    public String getReportTemplateId() {
        return reportTemplateId;
    }
}
