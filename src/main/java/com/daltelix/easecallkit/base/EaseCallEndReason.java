/*
 * Lists the ways a call can end; the end-of-call listener callback receives one of these with the
 * call timings.
 */
package com.daltelix.easecallkit.base;

/**
 * 通话结束原因
 */
public enum EaseCallEndReason {
    EaseCallEndReasonHangup,
    EaseCallEndReasonCancel,
    EaseCallEndReasonRemoteCancel,
    EaseCallEndReasonRefuse,
    EaseCallEndReasonBusy,
    EaseCallEndReasonNoResponse,
    EaseCallEndReasonRemoteNoResponse,
    EaseCallEndReasonHandleOnOtherDevice,
    EaseCallEndReasonMyRefuse
}
