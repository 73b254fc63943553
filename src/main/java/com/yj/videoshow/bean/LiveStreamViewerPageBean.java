/*
 * Holds one page of viewers. getRecords hands back the stored array itself, not a copy.
 */
package com.yj.videoshow.bean;

/**
 * 在线观众的一页
 */
public class LiveStreamViewerPageBean {
    private OnlineViewerBean[] records;

    public OnlineViewerBean[] getRecords() {
        return records;
    }
}
