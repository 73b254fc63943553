/*
 * Holds a single target user id as a primitive long, which reads 0 until set.
 */
package com.yj.videoshow.bean;

public class UserInfoRequestBean {

    private long targetUserId;

    public long getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }
}
