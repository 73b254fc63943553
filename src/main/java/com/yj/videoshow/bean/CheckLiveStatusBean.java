/*
 * Carries the result of a live-status check: whether a stream exists, plus its channel name, token
 * and uid, cover, group id, price and title. The class only stores and returns values through
 * getters and setters, with no validation or logic. Every field is a boxed type or a String, so
 * any value the caller never set reads back as null.
 */
package com.yj.videoshow.bean;

public class CheckLiveStatusBean {
    private String agoraToken;
    private Long agoraUid;
    private String channelName;
    private String coverImage;
    private Boolean hasLiveStream;
    private Long id;
    private Long isAnonymous;
    private String liveGroupId;
    private Double ticketPrice;

    public String getAgoraToken() {
        return agoraToken;
    }

    public Long getAgoraUid() {
        return agoraUid;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * Returns the Boolean exactly as stored, so using it directly in an if, or assigning it to a
     * boolean, throws NullPointerException when it was never set.
     */
    public Boolean getHasLiveStream() {
        return hasLiveStream;
    }

    public Long getIsAnonymous() {
        return isAnonymous;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public Double getTicketPrice() {
        return ticketPrice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The id accessors are spelled getid and setid, and callers must use those exact names.
     */
    public Long getid() {
        return id;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public void setAgoraUid(Long agoraUid) {
        this.agoraUid = agoraUid;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHasLiveStream(Boolean hasLiveStream) {
        this.hasLiveStream = hasLiveStream;
    }

    public void setIsAnonymous(Long isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public void setTicketPrice(Double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setid(Long id) {
        this.id = id;
    }

    private String title;
}
