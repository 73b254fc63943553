/*
 * Holds the descriptive settings of a live stream: title, description, cover image, preview start
 * and end, ticket price and anonymity flag. It has plain getters and setters and no id, channel or
 * credential fields.
 */
package com.yj.videoshow.bean;

public class GetLastLiveStreamResponseBean {
    private String coverImage;
    private String description;
    /**
     * isAnonymous and ticketPrice are boxed as Long and Double, matching the create response, so
     * an unset value reads as null and must be checked before it is unboxed into the int fields of
     * the create request.
     */
    private Long isAnonymous;
    private String previewEndTime;
    private String previewStartTime;
    private Double ticketPrice;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public Long getIsAnonymous() {
        return isAnonymous;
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

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsAnonymous(Long isAnonymous) {
        this.isAnonymous = isAnonymous;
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

    private String title;
}
