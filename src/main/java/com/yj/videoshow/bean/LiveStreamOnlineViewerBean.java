/*
 * Describes one online viewer of a live stream: user id, user info object, ranking and total
 * reward amount. The boxed fields read as null until set, and the class neither sorts by ranking
 * nor computes the reward total; both are stored as given.
 */
package com.yj.videoshow.bean;

public class LiveStreamOnlineViewerBean {
    private Long ranking;
    private Double totalRewardAmount;
    private Long userId;
    private UserBoxResponseBean userInfo;

    public Long getRanking() {
        return ranking;
    }

    public Double getTotalRewardAmount() {
        return totalRewardAmount;
    }

    public Long getUserId() {
        return userId;
    }

    public UserBoxResponseBean getUserInfo() {
        return userInfo;
    }

    public void setRanking(Long ranking) {
        this.ranking = ranking;
    }

    public void setTotalRewardAmount(Double totalRewardAmount) {
        this.totalRewardAmount = totalRewardAmount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserBoxResponseBean userInfo) {
        this.userInfo = userInfo;
    }
}
