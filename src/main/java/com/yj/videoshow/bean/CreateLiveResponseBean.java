/*
 * Holds a created live stream's id, channel name, token and uid pair and group id, along with its
 * title, cover, description, preview window, price and anonymity flag. All twelve fields are boxed
 * types or Strings, so any unset field reads as null, and the class has only getters and setters.
 */
package com.yj.videoshow.bean;

public class CreateLiveResponseBean {
    private String agoraToken;
    private Long agoraUid;
    private String channelName;
    private String coverImage;
    private String description;
    private Long id;
    /**
     * isAnonymous is a Long here while the create request uses an int, so copying between them
     * needs a conversion and a null check, since unboxing null throws NullPointerException.
     */
    private Long isAnonymous;
    private String liveGroupId;
    private String previewEndTime;
    private String previewStartTime;
    /**
     * ticketPrice is a Double, so it can hold fractional values that the int field of the create
     * request cannot.
     */
    private Double ticketPrice;
    private String title;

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

    public String getDescription() {
        return description;
    }

    public Long getIsAnonymous() {
        return isAnonymous;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public String getPreviewEndTime() {
        return previewEndTime;
    }

    public String getPreviewStartTime() {
        return previewStartTime;
    }

    public Double getTicketPrice() {
        return ticketPrice;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The id accessors are named getid and setid; look them up by those exact names.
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAnonymous(Long isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public void setPreviewEndTime(String previewEndTime) {
        this.previewEndTime = previewEndTime;
    }

    public void setPreviewStartTime(String previewStartTime) {
        this.previewStartTime = previewStartTime;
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
}
