/*
 * Holds a live stream's viewer figures: a boxed count and an array of per-viewer entries, each set
 * and read through plain accessors with no checks.
 */
package com.yj.videoshow.bean;

public class LiveStreamViewerBean {

    /**
     * Boxed Long, null until set; it is stored apart from the array and is not derived from its
     * length.
     */
    private Long onlineViewerCount;

    private LiveStreamOnlineViewerBean[] liveViewerList;

    public void setLiveViewerList(LiveStreamOnlineViewerBean[] liveViewerList) {
        this.liveViewerList = liveViewerList;
    }
    public void setOnlineViewerCount(Long onlineViewerCount) {
        this.onlineViewerCount = onlineViewerCount;
    }

    public LiveStreamOnlineViewerBean[] getLiveViewerList() {
        return liveViewerList;
    }
    public Long getOnlineViewerCount() {
        return onlineViewerCount;
    }
}
