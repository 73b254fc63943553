/*
 * Holds the totals for one live stream: its id, its duration in seconds and its gift revenue. The
 * values are stored as given and are boxed, so an unset one reads as null; nothing here derives
 * the revenue or the duration.
 */
package com.yj.videoshow.bean;

public class LiveStreamStatisticsBean {
    private Long durationInSeconds;
    private Double giftRevenue;
    private Long liveStreamId;

    public Long getDurationInSeconds() {
        return durationInSeconds;
    }

    public Double getGiftRevenue() {
        return giftRevenue;
    }

    public Long getLiveStreamId() {
        return liveStreamId;
    }

    public void setDurationInSeconds(Long durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public void setGiftRevenue(Double giftRevenue) {
        this.giftRevenue = giftRevenue;
    }

    public void setLiveStreamId(Long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }
}
