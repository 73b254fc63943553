package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 取消通话。cancel 为 false 且 remoteTimeout 为 true 表示对方超时未接
 */
public class CallCancelEvent extends BaseEvent {
    public boolean cancel = true;
    public boolean remoteTimeout = false;

    public CallCancelEvent() {
        super(EaseCallAction.CALL_CANCEL);
    }
}
