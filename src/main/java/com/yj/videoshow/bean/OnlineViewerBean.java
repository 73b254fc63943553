/*
 * Describes one viewer entry: a ranking, a total reward amount, a user id and a nested user
 * profile, all boxed or reference fields with plain accessors.
 */
package com.yj.videoshow.bean;

public class OnlineViewerBean {

    private Long ranking;

    /**
     * Double, so amounts carry binary rounding, e.g. 0.1 + 0.2 is not exactly 0.3.
     */
    private Double totalRewardAmount;

    private Long userId;

    private UserBoxResponseBean userInfo;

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
}
