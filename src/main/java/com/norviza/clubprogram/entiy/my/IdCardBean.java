/*
 * Read-only serializable result with a boolean isok, false by default, and a reason string.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class IdCardBean implements Serializable {

    private boolean isok;
    private String reason;

    public boolean isIsok() {
        return isok;
    }

    public String getReason() {
        return reason;
    }
}
