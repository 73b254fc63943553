/*
 * Holds the follow state toward one target user: the target's id, whether it is followed and its
 * fan count. All three are boxed, so unboxing an unset getIsFollowed or getFansCount throws
 * NullPointerException.
 */
package com.yj.videoshow.bean;

public class FollowBean {
    private Long fansCount;
    private Boolean isFollowed;
    private Long targetUserId;

    public Long getFansCount() {
        return fansCount;
    }

    public Boolean getIsFollowed() {
        return isFollowed;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public void setFansCount(Long fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsFollowed(Boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }
}
