/*
 * Holds a comment whose replies are instances of the same type in secondLevelComments, so a tree
 * of any depth serializes together. Only receiveDiamond and isSendGift have setters; every other
 * value is read-only once filled.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;
import java.util.List;

public class SongOrderCommentData implements Serializable {

    private UserInfo userBox;
    private String userId;
    private int contentType;
    private String content;
    private String receiveDiamond;
    /**
     * Long here, while CommentData keeps a field with the same name as an int.
     */
    private long isSendGift;
    private int commentType;
    private String targetNickname;
    private String photo;
    /**
     * Null when no replies were filled, so callers must check it before iterating.
     */
    private List<SongOrderCommentData> secondLevelComments;

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public long getIsSendGift() {
        return isSendGift;
    }

    public void setIsSendGift(long isSendGift) {
        this.isSendGift = isSendGift;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public String getPhoto() {
        return photo;
    }

    public List<SongOrderCommentData> getSecondLevelComments() {
        return secondLevelComments;
    }
}
