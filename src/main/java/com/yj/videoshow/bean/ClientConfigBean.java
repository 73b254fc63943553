/*
 * Holds two welcome-message strings, one for the host and one for the live room, with plain
 * getters and setters; either reads as null until it is set.
 */
package com.yj.videoshow.bean;

public class ClientConfigBean {
    private String hostWelcomeMessage;
    private String liveRoomWelcomeMessage;

    public String getHostWelcomeMessage() {
        return hostWelcomeMessage;
    }

    public String getLiveRoomWelcomeMessage() {
        return liveRoomWelcomeMessage;
    }

    public void setHostWelcomeMessage(String hostWelcomeMessage) {
        this.hostWelcomeMessage = hostWelcomeMessage;
    }

    public void setLiveRoomWelcomeMessage(String liveRoomWelcomeMessage) {
        this.liveRoomWelcomeMessage = liveRoomWelcomeMessage;
    }
}
