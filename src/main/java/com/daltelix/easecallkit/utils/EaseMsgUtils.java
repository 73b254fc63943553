/*
 * Holds the key names and fixed values used to build and read call signal messages, so that sender
 * and receiver agree on them.
 */
package com.daltelix.easecallkit.utils;

/**
 * 信令消息的字段名与取值
 */
public class EaseMsgUtils {
    public static final String CALL_ACTION = "action";
    public static final String CALL_CHANNELNAME = "channelName";
    public static final String CALL_TYPE = "type";
    public static final String CALL_DEVICE_ID = "callerDevId";
    public static final String CALLED_DEVICE_ID = "calleeDevId";
    /**
     * The string values, not the constant names, go into the message, so CLL_ID and
     * CLL_TIMESTRAMEP can be used as they are spelled.
     */
    public static final String CLL_ID = "callId";
    public static final String CLL_TIMESTRAMEP = "ts";
    public static final String CALL_MSG_TYPE = "msgType";
    public static final String CALL_MSG_INFO = "rtcCallWithAgora";
    public static final String CALL_STATUS = "status";
    public static final String CALL_RESULT = "result";
    public static final String CALLED_TRANSE_VOICE = "videoToVoice";

    /**
     * Possible values of the result field in an answer.
     */
    public static final String CALL_ANSWER_ACCEPT = "accept";
    public static final String CALL_ANSWER_REFUSE = "refuse";
    public static final String CALL_ANSWER_BUSY = "busy";

    /** 通话页面后台线程的释放消息 */
    public static final int MSG_RELEASE_HANDLER = 301;
}
