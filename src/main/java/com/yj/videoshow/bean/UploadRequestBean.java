package com.yj.videoshow.bean;

/**
 * fileType is a primitive and defaults to 0, while originalFilename and phone default to null.
 */
public class UploadRequestBean {

    private long fileType;
    private String originalFilename;
    private String phone;

    public long getFileType() {
        return fileType;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public String getPhone() {
        return phone;
    }

    public void setFileType(long fileType) {
        this.fileType = fileType;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
