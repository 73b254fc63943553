// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): credentials given as a
// function that signs a request's string-to-sign.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider {

    public abstract String signContent(String content);
}
