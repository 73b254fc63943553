/*
 * Declares the callbacks an app implements to supply RTC tokens through an
 * EaseCallKitTokenCallback, and to learn when a call ends or fails.
 */
package com.daltelix.easecallkit.base;

import com.daltelix.easecallkit.EaseCallKit;

/**
 * 通话过程中由通话页面回调给应用的事件：获取 token、通话结束、出错
 */
public interface EaseCallKitListener {

    /**
     * 语音（含游戏语音）通话获取 token。invite 为主叫方的邀请消息内容，被叫方传空串。
     */
    void onGenerateVoiceToken(String userId, String channelName, String appKey, String targetUserId,
                              String invite, EaseCallKitTokenCallback callback, int type, long gameId);

    /**
     * 视频通话获取 token
     */
    void onGenerateVideoToken(String channelName, String targetUserId, String invite,
                              EaseCallKitTokenCallback callback, int type);

    /**
     * 通话结束。callTime 为通话时长（毫秒），totalTime 为页面打开到结束的时长（毫秒）
     */
    void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason,
                             long callTime, boolean isComingCall, int sceneType, String userId, long totalTime);

    /**
     * Reports a failure: type is the EaseCallKit error category, and errorCode and description
     * give the detail.
     */
    void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description);
}
