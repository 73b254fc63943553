/*
 * Collects the fields needed to create a live stream: cover, title, description, preview window,
 * price, anonymity flag and an array of interactive gifts. It has only pass-through getters and
 * setters.
 */
package com.yj.videoshow.bean;

public class CreateLiveRequestBean {
    private String coverImage;
    private String description;
    private InteractGiftBean[] interactGifts;
    /**
     * isAnonymous and ticketPrice are primitive ints, so they read as 0 rather than null when
     * never set, and ticketPrice holds only whole numbers.
     */
    private int isAnonymous;
    /**
     * The preview times are kept as raw strings; nothing here parses them or checks their format
     * or order.
     */
    private String previewEndTime;
    private String previewStartTime;
    private int ticketPrice;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public InteractGiftBean[] getInteractGifts() {
        return interactGifts;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getPreviewEndTime() {
        return previewEndTime;
    }

    public String getPreviewStartTime() {
        return previewStartTime;
    }

    public int getTicketPrice() {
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

    /**
     * Stores the caller's array reference itself, so later changes to that array's elements show
     * up through getInteractGifts.
     */
    public void setInteractGifts(InteractGiftBean[] interactGifts) {
        this.interactGifts = interactGifts;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setPreviewEndTime(String previewEndTime) {
        this.previewEndTime = previewEndTime;
    }

    public void setPreviewStartTime(String previewStartTime) {
        this.previewStartTime = previewStartTime;
    }

    public void setTicketPrice(int ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
}
