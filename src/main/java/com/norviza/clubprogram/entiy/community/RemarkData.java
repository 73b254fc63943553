/*
 * Getter-only Serializable record of nine values mixing comment, gift and dynamic fields; unset
 * Strings read null and numbers read zero.
 */
package com.norviza.clubprogram.entiy.community;

import java.io.Serializable;

public class RemarkData implements Serializable {

    private String commentContent;
    /**
     * Kept as a String rather than a boolean, so callers compare its text to decide.
     */
    private String deleted;
    private int contentType;
    private String giftName;
    /**
     * giftCount is long while heartCount below is int, so the two counts have different ranges.
     */
    private long giftCount;
    private String diamond;
    private int heartCount;
    private String dynamicPhoto;
    private String dynamicContent;

    public String getCommentContent() {
        return commentContent;
    }

    public String getDeleted() {
        return deleted;
    }

    public int getContentType() {
        return contentType;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public String getDiamond() {
        return diamond;
    }

    public int getHeartCount() {
        return heartCount;
    }

    public String getDynamicPhoto() {
        return dynamicPhoto;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }
}
