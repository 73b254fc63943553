package com.norviza.clubprogram.event;

/**
 * Result of a payment or recharge, as an action string such as
 * "ACTION_PAY_RESULT_BROADCAST_SUCCESS" or "ACTION_PAY_RESULT_BROADCAST_FAIL".
 */
public class RechargeEvent {
    private final String action;

    public RechargeEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
