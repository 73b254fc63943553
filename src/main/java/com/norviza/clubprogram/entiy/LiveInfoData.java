/*
 * Plain holder for one live stream entry: the owner's avatar and nickname, cover, title, level,
 * ticket price, watch permission and preview length. It mixes primitives, which read 0 when unset,
 * with boxed Long fields, which read null. Its id accessors are named getid and setid.
 */
package com.norviza.clubprogram.entiy;

public class LiveInfoData {
    private String avatar;
    private String coverImage;
    private int hasWatchPermission;
    private int level;
    private String nickname;
    /**
     * previewSeconds, status and id are boxed Longs, so callers must check for null before
     * unboxing any of them.
     */
    private Long previewSeconds;
    private Long status;
    //门票
    private long ticketPrice;
    private String title;
    private Long id;

    public String getAvatar() {
        return avatar;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getHasWatchPermission() {
        return hasWatchPermission;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public Long getPreviewSeconds() {
        return previewSeconds;
    }

    public Long getStatus() {
        return status;
    }

    /**
     * ticketPrice is a primitive long, so a value that was never set reads as 0 rather than null.
     */
    public long getTicketPrice() {
        return ticketPrice;
    }

    public String getTitle() {
        return title;
    }

    public Long getid() {
        return id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setHasWatchPermission(int hasWatchPermission) {
        this.hasWatchPermission = hasWatchPermission;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPreviewSeconds(Long previewSeconds) {
        this.previewSeconds = previewSeconds;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setTicketPrice(long ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setid(Long id) {
        this.id = id;
    }

}
