/*
 * Lists the call states: idle, outgoing, alerting and answered.
 */
package com.daltelix.easecallkit.utils;

/**
 * 通话状态
 */
public enum EaseCallState {
    CALL_IDLE,
    CALL_OUTGOING,
    CALL_ALERTING,
    CALL_ANSWERED
}
