/*
 * A singleton that tracks one call at a time: its id, state, type, channel, invite data and page
 * class. Outgoing calls go through beginOutgoing, which refuses unless the kit is idle, and then
 * launch opens the given page in a new task with a Bundle of extras. Incoming messages reach
 * handleCallMessage through the listener that init registers; an invite sets the state and opens
 * the page registered for its type, and other signals are posted to EventBus on the main thread
 * only if they carry the current callID. State returns to idle only through releaseCall or
 * setCallState.
 */
package com.daltelix.easecallkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.event.AlertEvent;
import com.daltelix.easecallkit.event.AnswerEvent;
import com.daltelix.easecallkit.event.BaseEvent;
import com.daltelix.easecallkit.event.CallCancelEvent;
import com.daltelix.easecallkit.event.ConfirmCallEvent;
import com.daltelix.easecallkit.event.ConfirmRingEvent;
import com.daltelix.easecallkit.event.InviteEvent;
import com.daltelix.easecallkit.utils.EaseCallAction;
import com.daltelix.easecallkit.utils.EaseCallKitUtils;
import com.daltelix.easecallkit.utils.EaseCallState;
import com.daltelix.easecallkit.utils.EaseMsgUtils;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 一对一通话的入口与状态：发起语音、视频、游戏语音通话时打开通话页面；
 * 收到对方的通话信令消息时转成事件（BaseEvent 的子类）发到 EventBus，邀请则打开来电页面。
 */
public class EaseCallKit {
    private static final String TAG = "EaseCallKit";

    /** 本设备的 id，随信令发送，用来区分同一账号的多台设备 */
    public static String deviceId = "android_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    public enum EaseCallError {
        PROCESS_ERROR,
        RTC_ERROR,
        IM_ERROR
    }

    /** 当前已在通话中时再发起通话的错误码 */
    public static final int CALL_STATE_BUSY = 1;

    private static EaseCallKit instance;

    private Context appContext;
    private EaseCallKitConfig callKitConfig;
    private EaseCallKitListener callListener;
    /**
     * Filled by registerCallClass; an invite whose type has no class here is ignored.
     */
    private final Map<EaseCallType, Class<?>> callClasses = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Outgoing calls start with this set to null. Until setCallID gives it a value, every
     * non-invite signal is dropped.
     */
    private String callID;
    private EaseCallState callState = EaseCallState.CALL_IDLE;
    private EaseCallType callType = EaseCallType.SINGLE_VOICE_CALL;
    /**
     * For an outgoing call this is built from the ext map; for an incoming call it is the whole
     * invite JSON.
     */
    private JSONObject inviteExt;
    /**
     * Holds the device id taken from the received invite's CALL_DEVICE_ID.
     */
    private String clallee_devId;
    private String channelName;
    private Class<?> curCallCls;

    /**
     * Only received messages matter here; the delete, send and change events are ignored.
     */
    private final AdapterMessageListener messageListener = new AdapterMessageListener() {
        @Override
        public void onMessageReceived(List<AdapterMessage> messages) {
            for (AdapterMessage message : messages) {
                handleCallMessage(message);
            }
        }

        @Override
        public void onMessageDelete(List<AdapterMessage> messages) {
        }

        @Override
        public void onMessageSend(AdapterMessage message) {
        }

        @Override
        public void onMessageChange(AdapterMessage message) {
        }
    };

    private EaseCallKit() {
    }

    public static synchronized EaseCallKit getInstance() {
        if (instance == null) {
            instance = new EaseCallKit();
        }
        return instance;
    }

    /**
     * 初始化：记下配置，开始接收通话信令（再次调用时换成新的配置）
     */
    public synchronized boolean init(Context context, EaseCallKitConfig config) {
        appContext = context.getApplicationContext();
        callKitConfig = config;
        // Removing first keeps a repeated init from leaving this listener registered twice. launch
        // uses appContext, so init must run before any call starts.
        AdapterClient.getInstance().chatManager().removeMessageListener(messageListener);
        AdapterClient.getInstance().chatManager().addMessageListener(messageListener);
        return true;
    }

    public void setCallKitListener(EaseCallKitListener listener) {
        this.callListener = listener;
    }

    /** 收到该类型的来电时打开的页面 */
    public void registerCallClass(EaseCallType type, Class<?> cls) {
        // A later registration replaces the page for that type.
        callClasses.put(type, cls);
    }

    public EaseCallKitListener getCallListener() {
        return callListener;
    }

    public EaseCallKitConfig getCallKitConfig() {
        return callKitConfig;
    }

    // ================= 发起通话 =================

    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> cls, int sceneType, int from) {
        startSingleCall(type, user, ext, cls, sceneType, from, false);
    }

    /**
     * 语音通话。sceneType 为通话场景（1 私聊，2 语音广场，8 技能连麦，9 新人推荐…），from 为入口
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<?> cls, int sceneType,
                                int from, boolean exclusiveSupport) {
        // When the kit is busy, the error goes to the listener and no page is launched.
        if (!beginOutgoing(type, user, ext, cls)) {
            return;
        }
        Bundle bundle = outgoingBundle(user, sceneType);
        bundle.putInt("from", from);
        bundle.putBoolean("isExclusiveSupport", exclusiveSupport);
        launch(cls, bundle);
    }

    /**
     * 视频通话。type 为通话场景，from 为入口
     */
    public void startVideoCall(String user, Map<String, Object> ext, Class<?> cls, int type, int from) {
        if (!beginOutgoing(EaseCallType.SINGLE_VIDEO_CALL, user, ext, cls)) {
            return;
        }
        Bundle bundle = outgoingBundle(user, type);
        bundle.putInt("from", from);
        launch(cls, bundle);
    }

    /**
     * 小酒馆里的语音通话：user 为对方真实账号，fakeUser 为对方在酒馆里的账号
     */
    public void startPubSingleCall(String user, String fakeUser, Class<?> cls, long chatOrderId) {
        if (!beginOutgoing(EaseCallType.SINGLE_VOICE_CALL, user, null, cls)) {
            return;
        }
        // Scene type is fixed at 3 for pub calls.
        Bundle bundle = outgoingBundle(user, 3);
        bundle.putString("fakeUsername", fakeUser);
        bundle.putLong("chatOrderId", chatOrderId);
        launch(cls, bundle);
    }

    /**
     * 游戏语音通话：type 6 为邀请对方，7 为匹配
     */
    public void startGameCall(Class<?> cls, int type, long gameId, String user) {
        if (!beginOutgoing(EaseCallType.SINGLE_VOICE_CALL, user, null, cls)) {
            return;
        }
        Bundle bundle = outgoingBundle(user, type);
        bundle.putLong("gameId", gameId);
        launch(cls, bundle);
    }

    /**
     * Synchronized like onInvite and releaseCall, so an outgoing start and an incoming invite
     * cannot both take the idle state.
     */
    private synchronized boolean beginOutgoing(EaseCallType type, String user, Map<String, Object> ext, Class<?> cls) {
        if (callState != EaseCallState.CALL_IDLE) {
            AdapterLog.e(TAG, "start call failed, current state: " + callState);
            if (callListener != null) {
                callListener.onCallError(EaseCallError.PROCESS_ERROR, CALL_STATE_BUSY, "current state is busy");
            }
            return false;
        }
        callType = type;
        callState = EaseCallState.CALL_OUTGOING;
        callID = null;
        // Each outgoing call gets a new 10-character random channel name.
        channelName = EaseCallKitUtils.getRandomString(10);
        // new JSONObject(Map) copies the entries, so later changes to the caller's map do not
        // reach inviteExt.
        inviteExt = ext == null ? null : new JSONObject(ext);
        curCallCls = cls;
        return true;
    }

    private Bundle outgoingBundle(String user, int sceneType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComingCall", false);
        bundle.putString("username", user);
        bundle.putString("channelName", channelName);
        bundle.putInt("type", sceneType);
        return bundle;
    }

    private void launch(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(appContext, cls);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        appContext.startActivity(intent);
    }

    // ================= 收到信令 =================

    /**
     * 通话信令放在消息 json 的顶层，邀请放在 message_content 里；其他消息不处理
     */
    private void handleCallMessage(AdapterMessage message) {
        // A message that is not a call signal yields null and is ignored.
        JSONObject json = callJson(message);
        if (json == null) {
            return;
        }
        // An unrecognized action, for which getfrom yields null, is ignored.
        EaseCallAction action = EaseCallAction.getfrom(json.optString(EaseMsgUtils.CALL_ACTION));
        if (action == null) {
            return;
        }
        final String from = message.getFrom();
        final String callId = json.optString(EaseMsgUtils.CLL_ID, null);
        // Defaults to 0 when the field is missing.
        int forwardVersion = json.optInt("forward_version", 0);
        BaseEvent event;
        switch (action) {
            case CALL_INVITE:
                // Invites skip the callID check below, because they are what start an incoming
                // call.
                onInvite(json, from, callId, forwardVersion);
                return;
            case CALL_ALERT:
                event = new AlertEvent();
                break;
            case CALL_CONFIRM_RING:
                ConfirmRingEvent ring = new ConfirmRingEvent();
                // Missing or unreadable status counts as false.
                ring.valid = json.optBoolean(EaseMsgUtils.CALL_STATUS, false);
                event = ring;
                break;
            case CALL_CANCEL:
                event = new CallCancelEvent();
                break;
            case CALL_ANSWER:
                AnswerEvent answer = new AnswerEvent();
                answer.result = json.optString(EaseMsgUtils.CALL_RESULT, null);
                answer.transVoice = json.optBoolean(EaseMsgUtils.CALLED_TRANSE_VOICE, false);
                event = answer;
                break;
            case CALL_CONFIRM_CALLEE:
                ConfirmCallEvent confirm = new ConfirmCallEvent();
                confirm.result = json.optString(EaseMsgUtils.CALL_RESULT, null);
                event = confirm;
                break;
            default:
                return;
        }
        // 只处理当前这通电话的信令
        if (callID == null || !TextUtils.equals(callID, callId)) {
            AdapterLog.i(TAG, "drop " + action + " of call " + callId + ", current call " + callID);
            return;
        }
        // Common fields are filled only after the call id matches.
        event.callId = callId;
        event.callerDevId = json.optString(EaseMsgUtils.CALL_DEVICE_ID, null);
        event.calleeDevId = json.optString(EaseMsgUtils.CALLED_DEVICE_ID, null);
        event.timeStamp = json.optLong(EaseMsgUtils.CLL_TIMESTRAMEP, 0);
        event.userId = from;
        event.forwardVersion = forwardVersion;
        post(event);
    }

    private synchronized void onInvite(JSONObject json, String from, String callId, int forwardVersion) {
        if (callState != EaseCallState.CALL_IDLE) {
            // A repeat of the current call's invite is ignored silently; an invite for any other
            // call gets a busy answer sent to the message sender.
            if (!TextUtils.equals(callID, callId)) {
                // 通话中再收到别的邀请，回复忙碌
                AnswerEvent busy = new AnswerEvent();
                busy.result = EaseMsgUtils.CALL_ANSWER_BUSY;
                sendSignal(busy, from, callId, json.optString(EaseMsgUtils.CALL_DEVICE_ID, null));
            }
            return;
        }
        // A missing call type reaches getfrom as 0.
        EaseCallType type = EaseCallType.getfrom(json.optInt(EaseMsgUtils.CALL_TYPE, 0));
        Class<?> cls = callClasses.get(type);
        // With no page registered or no init, the invite is dropped and the state stays idle.
        if (cls == null || appContext == null) {
            AdapterLog.e(TAG, "no call page registered for " + type);
            return;
        }
        callID = callId;
        callType = type;
        callState = EaseCallState.CALL_ALERTING;
        // When the invite carries real_userId, the alert and the page use it instead of the
        // message sender.
        String fromUserId = json.has("real_userId") ? json.optString("real_userId") : from;
        channelName = json.optString(EaseMsgUtils.CALL_CHANNELNAME, null);
        clallee_devId = json.optString(EaseMsgUtils.CALL_DEVICE_ID, null);
        inviteExt = json;
        curCallCls = cls;

        // The alert goes to the inviting device before the page opens.
        sendSignal(new AlertEvent(), fromUserId, callId, clallee_devId);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isComingCall", true);
        bundle.putString("username", fromUserId);
        bundle.putString("channelName", channelName);
        bundle.putInt("fromForwardVersion", forwardVersion);
        // 8 when the invite carries chatSkillId, otherwise 1, matching the scene numbers listed
        // for startSingleCall.
        bundle.putInt("type", json.has("chatSkillId") ? 8 : 1);
        bundle.putBoolean("isExclusiveSupport", json.optBoolean("exclusiveSupport", false));
        launch(cls, bundle);

        // Posted after the launch; post defers it to the main looper in any case.
        InviteEvent invite = new InviteEvent();
        invite.type = type;
        invite.channelName = channelName;
        invite.callId = callId;
        invite.userId = fromUserId;
        post(invite);
    }

    /**
     * Attributes copied into the JSON when a signal arrives as top-level message attributes.
     */
    private static final String[] SIGNAL_KEYS = {EaseMsgUtils.CALL_ACTION, EaseMsgUtils.CALL_DEVICE_ID,
            EaseMsgUtils.CALLED_DEVICE_ID, EaseMsgUtils.CLL_ID, EaseMsgUtils.CLL_TIMESTRAMEP, EaseMsgUtils.CALL_MSG_TYPE,
            EaseMsgUtils.CALL_STATUS, EaseMsgUtils.CALL_RESULT, EaseMsgUtils.CALLED_TRANSE_VOICE, EaseMsgUtils.CALL_TYPE,
            EaseMsgUtils.CALL_CHANNELNAME, "forward_version"};

    private JSONObject callJson(AdapterMessage message) {
        // Each attribute present is copied as a string. The optInt, optLong and optBoolean calls
        // in handleCallMessage accept numeric or boolean strings, so "2" reads as 2 and "true" as
        // true.
        if (EaseMsgUtils.CALL_MSG_INFO.equals(message.getStringAttribute(EaseMsgUtils.CALL_MSG_TYPE, null))) {
            JSONObject json = new JSONObject();
            for (String key : SIGNAL_KEYS) {
                String value = message.getStringAttribute(key, null);
                if (value != null) {
                    try {
                        json.put(key, value);
                    } catch (JSONException ignored) {
                    }
                }
            }
            return json;
        }
        // Otherwise the signal must be JSON inside message_content whose message type is the call
        // type.
        String content = message.getStringAttribute("message_content", null);
        JSONObject inner = parse(content);
        if (inner != null && EaseMsgUtils.CALL_MSG_INFO.equals(inner.optString(EaseMsgUtils.CALL_MSG_TYPE))) {
            return inner;
        }
        return null;
    }

    /**
     * Returns null for empty text or malformed JSON, instead of throwing.
     */
    private static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 本页面之外由通话组件直接回复的信令（振铃、忙碌），走 IM 消息
     */
    private void sendSignal(BaseEvent event, String to, String callId, String callerDevId) {
        JSONObject json = new JSONObject();
        try {
            json.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            // CALL_DEVICE_ID carries the inviting device's id, and CALLED_DEVICE_ID carries this
            // device's id.
            json.put(EaseMsgUtils.CALL_DEVICE_ID, callerDevId);
            json.put(EaseMsgUtils.CALLED_DEVICE_ID, deviceId);
            json.put(EaseMsgUtils.CLL_ID, callId);
            json.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            json.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            if (event instanceof AnswerEvent) {
                json.put(EaseMsgUtils.CALL_RESULT, ((AnswerEvent) event).result);
            }
        } catch (JSONException e) {
            // If the JSON cannot be built, nothing is sent and nothing is reported.
            return;
        }
        final AdapterMessage message = AdapterMessage.createSendMessage(json.toString());
        AdapterClient.getInstance().chatManager().sendMessage(message, to, new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage value) {
                // Deletes the sent signal from local history once the send succeeds; deleteMsg
                // also reports the deletion to message listeners.
                AdapterClient.getInstance().chatManager().deleteMsg(value, null);
            }

            @Override
            public void onError(int error, String errorMsg) {
                AdapterLog.e(TAG, "send " + event.callAction + " failed: " + error + " " + errorMsg);
                if (callListener != null) {
                    callListener.onCallError(EaseCallError.IM_ERROR, error, errorMsg);
                }
            }
        });
    }

    private void post(final BaseEvent event) {
        // Posting through the main-looper Handler makes EventBus subscribers get call events on
        // the main thread.
        mainHandler.post(() -> EventBus.getDefault().post(event));
    }

    // ================= 通话状态 =================

    /**
     * 结束通话时清空本次通话的 id、邀请内容与对方设备
     */
    public synchronized void releaseCall() {
        // callType and curCallCls are left as they were.
        callID = null;
        inviteExt = null;
        clallee_devId = null;
        channelName = null;
        callState = EaseCallState.CALL_IDLE;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public EaseCallState getCallState() {
        return callState;
    }

    /**
     * Not synchronized. Setting idle here frees the kit for a new call but keeps the old call's
     * id, channel and invite data.
     */
    public void setCallState(EaseCallState callState) {
        this.callState = callState;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public void setCallType(EaseCallType callType) {
        this.callType = callType;
    }

    /** 邀请附带的扩展信息（技能连麦的技能 id、名称、价格等） */
    public JSONObject getInviteExt() {
        return inviteExt;
    }

    /** 主叫方设备 id */
    public String getClallee_devId() {
        return clallee_devId;
    }

    public String getChannelName() {
        return channelName;
    }

    /** 当前通话的页面 */
    public Class<?> getCurCallCls() {
        return curCallCls;
    }

    public Context getAppContext() {
        return appContext;
    }
}
