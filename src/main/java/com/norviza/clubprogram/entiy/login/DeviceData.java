/*
 * Getter-only Serializable pair of an int type and a String device id.
 */
package com.norviza.clubprogram.entiy.login;

import java.io.Serializable;

public class DeviceData implements Serializable {

    private int type;
    private String deviceId;

    public int getType() {
        return type;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
