/*
 * Read-only settings for a system notification: a URL, an open flag held as an int, and a title
 * string.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class SystemBarData implements Serializable {

    private String pmSystemNotificationUrl;
    /**
     * An int, not a boolean, so checks must compare it with a number.
     */
    private int isPmSystemNotificationOpen;
    private String pmSystemNotificationTitle;

    public String getPmSystemNotificationUrl() {
        return pmSystemNotificationUrl;
    }

    public int getIsPmSystemNotificationOpen() {
        return isPmSystemNotificationOpen;
    }

    public String getPmSystemNotificationTitle() {
        return pmSystemNotificationTitle;
    }
}
