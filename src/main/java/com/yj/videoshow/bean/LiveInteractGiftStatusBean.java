/*
 * Pairs a live stream id with a gift status, both as primitive longs, so each reads as 0 until
 * set; no status values are defined here.
 */
package com.yj.videoshow.bean;

public class LiveInteractGiftStatusBean {
    private long liveStreamId;

    public long getLiveStreamId() {
        return liveStreamId;
    }

    public long getStatus() {
        return status;
    }

    public void setLiveStreamId(long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    private long status;
}
