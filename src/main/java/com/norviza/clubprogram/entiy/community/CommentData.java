/*
 * Holds one comment whose replies are CommentData objects in secondCommentList, so comments form a
 * tree of any depth. It links to a UserInfo through userBox. Setters exist only for userBox,
 * isSendGift, receiveDiamond, secondCommentList and targetNickname. Those are therefore the only
 * values code can change after loading; every other field stays as it was filled.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {

    private String photo;
    private String userId;
    private String commentId;
    private UserInfo userBox;
    private int sex;
    private int vip;
    private int isSendGift;
    private String receiveDiamond;
    private String content;
    /**
     * Each reply is a full CommentData with its own reply list, so Java serialization walks the
     * whole nested tree; the list is null when no replies were filled.
     */
    private List<CommentData> secondCommentList;
    private String targetNickname;
    private int contentType;
    private int isHideIdentity;
    private int commentType;

    public String getPhoto() {
        return photo;
    }

    public String getUserId() {
        return userId;
    }

    public String getCommentId() {
        return commentId;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public int getSex() {
        return sex;
    }

    public int getVip() {
        return vip;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public String getContent() {
        return content;
    }

    public List<CommentData> getSecondCommentList() {
        return secondCommentList;
    }

    /**
     * Replaces the list reference outright; the old list is neither copied nor merged.
     */
    public void setSecondCommentList(List<CommentData> secondCommentList) {
        this.secondCommentList = secondCommentList;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public int getCommentType() {
        return commentType;
    }
}
