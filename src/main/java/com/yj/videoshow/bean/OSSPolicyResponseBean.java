/*
 * Holds the parts of an upload policy: an object name, a host, a map of form fields, an access URL
 * and an expiry value, each stored and returned as given.
 */
package com.yj.videoshow.bean;

import java.util.Map;

public class OSSPolicyResponseBean {

    private String objectName;
    private String accessUrl;
    private String host;
    /**
     * The getter hands back this same map reference, so changes made through it show up in this
     * object.
     */
    private Map<String, String> formData;
    /**
     * Boxed Long, null until set; nothing here gives it a unit or checks it against the clock.
     */
    private Long expireAt;

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }
    public void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }
    public void setFormData(Map<String, String> formData) {
        this.formData = formData;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getAccessUrl() {
        return accessUrl;
    }
    public Long getExpireAt() {
        return expireAt;
    }
    public Map<String, String> getFormData() {
        return formData;
    }
    public String getHost() {
        return host;
    }
    public String getObjectName() {
        return objectName;
    }
}
