/*
 * Maps each signal action to the string sent in messages, and maps a received string back to its
 * action.
 */
package com.daltelix.easecallkit.utils;

/**
 * 信令动作，state 为消息里的值
 */
public enum EaseCallAction {
    CALL_INVITE("invite"),
    CALL_ALERT("alert"),
    CALL_CONFIRM_RING("confirmRing"),
    CALL_CANCEL("cancelCall"),
    CALL_ANSWER("answerCall"),
    CALL_CONFIRM_CALLEE("confirmCallee");

    public final String state;

    EaseCallAction(String state) {
        this.state = state;
    }

    public static EaseCallAction getfrom(String state) {
        for (EaseCallAction action : values()) {
            if (action.state.equals(state)) {
                return action;
            }
        }
        // An unrecognised or null state yields null, so callers must check the result before using
        // it.
        return null;
    }
}
