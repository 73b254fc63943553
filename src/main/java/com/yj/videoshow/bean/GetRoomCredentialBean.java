/*
 * Holds the credentials for joining a room: a token, a uid and a channel name, plus a permission
 * type and the seconds of preview left. It has plain getters and setters.
 */
package com.yj.videoshow.bean;

public class GetRoomCredentialBean {
    private String agoraToken;
    /**
     * agoraUid is a primitive long, so it reads as 0 when never set, unlike the boxed Long uid in
     * the other beans, which reads as null.
     */
    private long agoraUid;
    private String channelName;
    private Long permissionType;
    private Long remainingPreviewSeconds;

    public String getAgoraToken() {
        return agoraToken;
    }

    public long getAgoraUid() {
        return agoraUid;
    }

    public String getChannelName() {
        return channelName;
    }

    public Long getPermissionType() {
        return permissionType;
    }

    public Long getRemainingPreviewSeconds() {
        return remainingPreviewSeconds;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setAgoraUid(long agoraUid) {
        this.agoraUid = agoraUid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPermissionType(Long permissionType) {
        this.permissionType = permissionType;
    }

    public void setRemainingPreviewSeconds(Long remainingPreviewSeconds) {
        this.remainingPreviewSeconds = remainingPreviewSeconds;
    }
}
