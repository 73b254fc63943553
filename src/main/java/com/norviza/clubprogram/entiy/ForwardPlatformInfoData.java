/*
 * Serializable record of one platform's download, logo, login and name data, used as the element
 * type of ForwardPlatformStatusData's list. Every member is a plain get/set pair. platformId and
 * status are boxed Long, so unlike the long ids in the sibling classes they can be null.
 */
package com.norviza.clubprogram.entiy;

import java.io.Serializable;

/**
 * Every field is a String or a Long, and both types are themselves Serializable, so the whole
 * object can be serialized.
 */
public class ForwardPlatformInfoData implements Serializable {
    private String downloadPageUrl;
    private String loginCode;
    private String loginMobile;
    private String logoUrl;
    private String longIdBase;
    /**
     * Boxed, so it stays null when never set, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long platformId;
    private String platformName;
    private Long status;

    public String getDownloadPageUrl() {
        return downloadPageUrl;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLongIdBase() {
        return longIdBase;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public Long getStatus() {
        return status;
    }

    public void setDownloadPageUrl(String downloadPageUrl) {
        this.downloadPageUrl = downloadPageUrl;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLongIdBase(String longIdBase) {
        this.longIdBase = longIdBase;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

}
