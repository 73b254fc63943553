/*
 * Read-only serializable step with a time string and a context string, both null until filled.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class LogisticsListBean implements Serializable {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
