// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): a finished upload; the
// stored object's URL under the stand-in's base (see OSSClient).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {

    private final String objectUrl;

    public PutObjectResult(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    public String getObjectUrl() {
        return objectUrl;
    }
}
