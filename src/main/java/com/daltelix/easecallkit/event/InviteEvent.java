/*
 * An invite signal that adds the call type and a channel name to the base fields.
 */
package com.daltelix.easecallkit.event;

import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.utils.EaseCallAction;

public class InviteEvent extends BaseEvent {
    public EaseCallType type;
    public String channelName;

    public InviteEvent() {
        super(EaseCallAction.CALL_INVITE);
    }
}
