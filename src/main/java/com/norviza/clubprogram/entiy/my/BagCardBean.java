/*
 * Read-only serializable record holding an image URL, a long expiry timestamp, a name and a number
 * as text; no setter or constructor assigns these fields, so values arrive only through
 * deserialization or reflection.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class BagCardBean implements Serializable {

    private String imageUrl;
    private long expireTimestamp;
    private String name;
    private String number;

    public String getImageUrl() {
        return imageUrl;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
