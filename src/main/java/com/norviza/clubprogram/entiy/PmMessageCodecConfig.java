/*
 * Serializable settings for message media: two on/off switches and a byte threshold, all read-only
 * because the class declares no setters.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

public class PmMessageCodecConfig implements Serializable {

    private boolean videoCompressEnable;
    /**
     * A long, so a byte size beyond the int limit of about 2 GB still fits; it reads 0 when never
     * set.
     */
    private long videoCompressThresholdBytes;
    private boolean imageEncryptEnable;

    public boolean getVideoCompressEnable() {
        return videoCompressEnable;
    }

    public long getVideoCompressThresholdBytes() {
        return videoCompressThresholdBytes;
    }

    public boolean getImageEncryptEnable() {
        return imageEncryptEnable;
    }
}
