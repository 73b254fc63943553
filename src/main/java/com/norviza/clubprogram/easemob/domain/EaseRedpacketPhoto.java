/*
 * Serializable photo record with four string fields; mosaicPhotoUrl is the only one that also has
 * a setter.
 */
package com.norviza.clubprogram.easemob.domain;

import java.io.Serializable;

public class EaseRedpacketPhoto implements Serializable {

    private String mosaicPhotoUrl;
    private String url;
    private String rpId;
    private String diamond;

    public EaseRedpacketPhoto() {
    }

    /**
     * Argument order is url, rpId, diamond, mosaicPhotoUrl, which differs from the field order;
     * all are String, so a mix-up still compiles.
     */
    public EaseRedpacketPhoto(String url, String rpId, String diamond, String mosaicPhotoUrl) {
        this.url = url;
        this.rpId = rpId;
        this.diamond = diamond;
        this.mosaicPhotoUrl = mosaicPhotoUrl;
    }

    public String getMosaicPhotoUrl() {
        return mosaicPhotoUrl;
    }

    public void setMosaicPhotoUrl(String mosaicPhotoUrl) {
        this.mosaicPhotoUrl = mosaicPhotoUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getRpId() {
        return rpId;
    }

    public String getDiamond() {
        return diamond;
    }
}
