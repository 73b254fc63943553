// Stand-in for Tencent IM's V2TIMSDKListener (no registry serves the SDK): connection events.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }
}
