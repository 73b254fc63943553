/*
 * Serializable holder for one string, yingyongbaoVersion, exposed through a getter and no setter.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class PlatformData implements Serializable {

    private String yingyongbaoVersion;

    public String getYingyongbaoVersion() {
        return yingyongbaoVersion;
    }
}
