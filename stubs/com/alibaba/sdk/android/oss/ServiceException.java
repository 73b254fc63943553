// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): an error answered by the
// storage service (the stand-in's local store never answers one).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
