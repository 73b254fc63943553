// Stand-in for Tencent IM's V2TIMOfflinePushInfo (no registry serves the SDK): the push title and
// text of a message; the stand-in sends no offline push.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
