/*
 * Holds one post: the author's UserInfo, two CommentData lists, a nested DynamicStatusBean and
 * many int flags and counts. Setters exist only for rewardCount, commentCount, likeCount, isLike,
 * receiveDiamond, isSendGift and isReward. These are the values code changes in place after a user
 * action; everything else stays as filled.
 */
package com.norviza.clubprogram.entiy.dynamic;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import java.io.Serializable;
import java.util.List;

public class DynamicData implements Serializable {

    private int rewardCount;
    private String userId;
    /**
     * commentList and hotCommentList are independent lists; each entry can carry its own reply
     * list, so serializing this record walks every nested comment.
     */
    private List<CommentData> commentList;
    /**
     * A String, not a number, so callers must parse it before comparing.
     */
    private String topTimestamp;
    private int commentCount;
    private UserInfo userBox;
    private int isHideIdentity;
    private int likeCount;
    private int dynamicDecoration;
    private int vip;
    private int type;
    private String content;
    private int contentType;
    private String photo;
    private String videoCover;
    private int isLike;
    /**
     * Kept as a String, so arithmetic on it needs parsing first.
     */
    private String receiveDiamond;
    private int isSendGift;
    private String dynamicId;
    private int sex;
    private int isReward;
    /**
     * Separate from isOnlyVisibleToFriend inside DynamicStatusBean; nothing keeps the two equal.
     */
    private int onlyVisibleToFriend;
    private int isCheck;
    private int isRecommend;
    private String topicId;
    private String topicTitle;
    private String gmtCreate;
    private List<CommentData> hotCommentList;
    /**
     * Null until filled, so callers check it before reading its flags.
     */
    private DynamicStatusBean dynamicStatus;
    /**
     * The only boolean here; it defaults to false and has no setter.
     */
    private boolean showCheck;

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getUserId() {
        return userId;
    }

    public List<CommentData> getCommentList() {
        return commentList;
    }

    public String getTopTimestamp() {
        return topTimestamp;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Replaces the count only; it does not touch commentList, so the count and the list length can
     * disagree.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * setLikeCount and setIsLike are separate, so a like toggle has to call both; neither one
     * updates the other.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDynamicDecoration() {
        return dynamicDecoration;
    }

    public int getVip() {
        return vip;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getSex() {
        return sex;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public int getOnlyVisibleToFriend() {
        return onlyVisibleToFriend;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<CommentData> getHotCommentList() {
        return hotCommentList;
    }

    public DynamicStatusBean getDynamicStatus() {
        return dynamicStatus;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    /**
     * Static and Serializable so it serializes with the outer record; its isRecommend is a
     * separate field from the outer isRecommend.
     */
    public static class DynamicStatusBean implements Serializable {

        private int isVisible;
        private int isOnlyVisibleToFriend;
        private int isVisibleToCheckAccount;
        private int isRecommend;

        public int getIsVisible() {
            return isVisible;
        }

        public int getIsOnlyVisibleToFriend() {
            return isOnlyVisibleToFriend;
        }

        public int getIsVisibleToCheckAccount() {
            return isVisibleToCheckAccount;
        }

        public int getIsRecommend() {
            return isRecommend;
        }
    }
}
