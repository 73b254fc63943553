// Stand-in for Tencent IM's V2TIMCallback (no registry serves the SDK).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
