/*
 * Groups a remark, a total reward amount, a user id, a nested profile and an array of
 * OnlineViewerBean entries; every field is set and read as given.
 */
package com.yj.videoshow.bean;

public class VipViewerListBean {

    private String remark;
    /**
     * Boxed Double: null until set, so unboxing the getter's result may throw
     * NullPointerException.
     */
    private Double totalRewardAmount;
    private Long userId;
    private UserBoxResponseBean userInfo;
    /**
     * The getter returns this same array, not a copy, so writes to its elements change this
     * object's contents; it is null until set.
     */
    private OnlineViewerBean[] vipViewerList;

    public void setRemark(String remark) {
        this.remark = remark;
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
    public void setVipViewerList(OnlineViewerBean[] vipViewerList) {
        this.vipViewerList = vipViewerList;
    }

    public String getRemark() {
        return remark;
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
    public OnlineViewerBean[] getVipViewerList() {
        return vipViewerList;
    }
}
