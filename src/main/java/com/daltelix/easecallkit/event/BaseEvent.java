/*
 * Common base for call signals: each subclass fixes callAction in its constructor, and the
 * remaining values are public fields filled in before sending.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 一条通话信令。forwardVersion 决定发送途径：大于 0 走服务端转发，0 走 IM 消息，其余两者都发
 */
public class BaseEvent {
    public EaseCallAction callAction;
    public String callId;
    public String callerDevId;
    public String calleeDevId;
    public String userId;
    public long timeStamp;
    public int forwardVersion = -1;

    public BaseEvent(EaseCallAction callAction) {
        this.callAction = callAction;
    }
}
