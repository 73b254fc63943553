package com.daltelix.easecallkit.base;

/**
 * 通话结束原因
 */
public enum EaseCallEndReason {
    EaseCallEndReasonHangup(0),
    EaseCallEndReasonCancel(1),
    EaseCallEndReasonRemoteCancel(2),
    EaseCallEndReasonRefuse(3),
    EaseCallEndReasonBusy(4),
    EaseCallEndReasonNoResponse(5),
    EaseCallEndReasonRemoteNoResponse(6),
    EaseCallEndReasonHandleOnOtherDevice(7),
    EaseCallEndReasonMyRefuse(8);

    public final int code;

    EaseCallEndReason(int code) {
        this.code = code;
    }
}
