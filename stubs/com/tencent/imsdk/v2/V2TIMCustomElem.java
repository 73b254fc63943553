// Stand-in for Tencent IM's V2TIMCustomElem (no registry serves the SDK): the bytes of a custom
// message.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
