/*
 * Read-only serializable platform entry with an id, a name, a logo URL and two long bounds.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class ForwardPlatformBean implements Serializable {

    /**
     * longIdBase and longIdBaseMax are separate longs, and nothing here relates the two values.
     */
    private long longIdBase;
    private long platformId;
    private String platformName;
    private long longIdBaseMax;
    private String logoUrl;

    public long getLongIdBase() {
        return longIdBase;
    }

    public long getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public long getLongIdBaseMax() {
        return longIdBaseMax;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
