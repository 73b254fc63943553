/*
 * Holds the full view of one live stream for the current user: text and timing fields, audience
 * counts, host details and fan count, the preview window and allowance, ticket price, status, and
 * the user's own flags such as host and watch permission. The class only stores what its caller
 * sets and computes nothing, so values like remainingPreviewSeconds and onlineCount are exactly
 * what was set.
 */
package com.yj.videoshow.bean;

public class LiveInfoBean {
    private String coverImage;
    private String description;
    /**
     * endTime, startTime and the two preview times are plain strings; nothing in this class parses
     * them or checks that a start comes before its end.
     */
    private String endTime;
    /**
     * hasPreviewed and hasWatchPermission are Long flags rather than Boolean, so a check must
     * compare the value to a number and guard against null before unboxing.
     */
    private Long hasPreviewed;
    private Long hasWatchPermission;//当前用户是否有观看权限
    private Long hostFansCount;
    /**
     * The setter stores the hostInfo reference without copying it, so later changes made through
     * that object are seen here.
     */
    private UserBoxResponseBean hostInfo;
    private Long interactGiftStatus; //互动礼物参与状态(0未参与，1已参与)
    private Long isAnonymous;
    /**
     * isHost is a Boolean; using getIsHost in a condition when it was never set throws
     * NullPointerException, so use a null check or Boolean.TRUE.equals.
     */
    private Boolean isHost;//当前用户否为房间主播（创建者）
    private String liveGroupId;
    private Long onlineCount;
    private Long peakViewers;
    private String previewEndTime;
    private Long previewSeconds;
    private String previewStartTime;
    private Long remainingPreviewSeconds;
    private String startTime;
    /**
     * No status values are defined here; compare status by value, since == on two Long objects
     * compares references.
     */
    private Long status;
    /**
     * ticketPrice is a Long here, while the check and create-response beans use Double, so a
     * Double price like 9.5 becomes 9 if it is converted with longValue.
     */
    private Long ticketPrice;
    private String title;
    private Long totalViewers;

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getHasPreviewed() {
        return hasPreviewed;
    }

    public Long getHasWatchPermission() {
        return hasWatchPermission;
    }

    public Long getHostFansCount() {
        return hostFansCount;
    }

    public UserBoxResponseBean getHostInfo() {
        return hostInfo;
    }

    public Long getInteractGiftStatus() {
        return interactGiftStatus;
    }

    public Long getIsAnonymous() {
        return isAnonymous;
    }

    public Boolean getIsHost() {
        return isHost;
    }

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public Long getOnlineCount() {
        return onlineCount;
    }

    public Long getPeakViewers() {
        return peakViewers;
    }

    public String getPreviewEndTime() {
        return previewEndTime;
    }

    public Long getPreviewSeconds() {
        return previewSeconds;
    }

    public String getPreviewStartTime() {
        return previewStartTime;
    }

    public Long getRemainingPreviewSeconds() {
        return remainingPreviewSeconds;
    }

    public String getStartTime() {
        return startTime;
    }

    public Long getStatus() {
        return status;
    }

    public Long getTicketPrice() {
        return ticketPrice;
    }

    public String getTitle() {
        return title;
    }

    public Long getTotalViewers() {
        return totalViewers;
    }

    public Long getid() {
        return id;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasPreviewed(Long hasPreviewed) {
        this.hasPreviewed = hasPreviewed;
    }

    public void setHasWatchPermission(Long hasWatchPermission) {
        this.hasWatchPermission = hasWatchPermission;
    }

    public void setHostFansCount(Long hostFansCount) {
        this.hostFansCount = hostFansCount;
    }

    public void setHostInfo(UserBoxResponseBean hostInfo) {
        this.hostInfo = hostInfo;
    }

    public void setInteractGiftStatus(Long interactGiftStatus) {
        this.interactGiftStatus = interactGiftStatus;
    }

    public void setIsAnonymous(Long isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setIsHost(Boolean isHost) {
        this.isHost = isHost;
    }

    public void setLiveGroupId(String liveGroupId) {
        this.liveGroupId = liveGroupId;
    }

    public void setOnlineCount(Long onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setPeakViewers(Long peakViewers) {
        this.peakViewers = peakViewers;
    }

    public void setPreviewEndTime(String previewEndTime) {
        this.previewEndTime = previewEndTime;
    }

    public void setPreviewSeconds(Long previewSeconds) {
        this.previewSeconds = previewSeconds;
    }

    public void setPreviewStartTime(String previewStartTime) {
        this.previewStartTime = previewStartTime;
    }

    public void setRemainingPreviewSeconds(Long remainingPreviewSeconds) {
        this.remainingPreviewSeconds = remainingPreviewSeconds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setTicketPrice(Long ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalViewers(Long totalViewers) {
        this.totalViewers = totalViewers;
    }

    public void setid(Long id) {
        this.id = id;
    }

    /**
     * id is declared after the accessors, which Java allows; its accessors are spelled getid and
     * setid.
     */
    private Long id;
}
