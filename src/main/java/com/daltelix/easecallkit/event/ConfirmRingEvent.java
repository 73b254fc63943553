/*
 * The confirm-ring signal; valid starts false, as an unset boolean field does in Java.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

/**
 * 主叫方对振铃的确认，valid 为 false 时被叫方不再响铃
 */
public class ConfirmRingEvent extends BaseEvent {
    public boolean valid;

    public ConfirmRingEvent() {
        super(EaseCallAction.CALL_CONFIRM_RING);
    }
}
