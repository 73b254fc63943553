/*
 * An alert signal that carries only the fields of BaseEvent.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.utils.EaseCallAction;

public class AlertEvent extends BaseEvent {
    public AlertEvent() {
        super(EaseCallAction.CALL_ALERT);
    }
}
