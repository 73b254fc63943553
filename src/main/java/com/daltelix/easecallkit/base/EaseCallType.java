/*
 * Names the call kinds and maps signalling codes back to them.
 */
package com.daltelix.easecallkit.base;

/**
 * 通话类型，code 随信令发送
 */
public enum EaseCallType {
    SINGLE_VOICE_CALL(0),
    SINGLE_VIDEO_CALL(1),
    CONFERENCE_CALL(2);

    public final int code;

    EaseCallType(int code) {
        this.code = code;
    }

    public static EaseCallType getfrom(int code) {
        for (EaseCallType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // Any unknown code falls back to a one-to-one voice call, so getfrom never returns null;
        // for example, 5 gives SINGLE_VOICE_CALL.
        return SINGLE_VOICE_CALL;
    }
}
