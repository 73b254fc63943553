/*
 * Wraps a single live stream id as a primitive long, which reads as 0 until set.
 */
package com.yj.videoshow.bean;

public class LiveStreamRequestBean {
    private long liveStreamId;

    public long getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }
}
