/*
 * The caller's confirm-callee signal, which adds a single string field, result.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 主叫方确认由哪台被叫设备处理了通话
 */
public class ConfirmCallEvent extends BaseEvent {
    public String result;

    public ConfirmCallEvent() {
        super(EaseCallAction.CALL_CONFIRM_CALLEE);
    }
}
