/*
 * Runs a one-to-one voice call screen for both outgoing and incoming calls. Call signalling
 * travels as JSON events, either through the presenter or as chat messages, and audio travels
 * through an Agora RtcEngine. An outgoing call builds an invite, asks the listener for an RTC
 * token and joins the channel straight away. An incoming call shows answer and refuse buttons and
 * joins only after a confirm-callee event naming this device arrives over EventBus. The nested
 * timer handler runs a no-answer timeout and a ring countdown, startCallTimer drives per-minute
 * pay or heartbeat requests, and the hangup paths end in endCall, which tears down the engine and
 * call-kit state and finishes the task.
 */
package com.norviza.clubprogram.view.club.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallEndReason;
import com.daltelix.easecallkit.base.EaseCallKitConfig;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallKitTokenCallback;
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
import com.daltelix.easecallkit.widget.MyChronometer;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

import app.chat.ConversationCache;
import event.LogoutEvent;
import hb.HeadsetStateEvent;
import log.DebugLog;
import app.chat.ChatMessageHelper;
import app.presenter.VoiceCallPresenter;
import app.presenter.VoiceCallView;
import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.RingtonePlayer;
import floatwindow.FloatWindowManager;

import dialog.ExclusiveSupportNoDiamondDialog;
import dialog.RechargeNoticeDialog;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoiceCallActivity extends BaseMvpActivity<VoiceCallPresenter> implements VoiceCallView, View.OnClickListener {

    /**
     * Only the first entry is checked in initData, but when it is missing checkPermission requests
     * the whole array at once.
     */
    private static final String[] REQUIRED_PERMISSIONS = PermissionUtils.getAudioPermissions();
    /**
     * Created with the no-argument Handler constructor on the main thread in initData, so both
     * message kinds run on the main looper. What 0 is a one-second timeout tick and what 1 is a
     * one-second ring-countdown tick. The start, stop and pause methods go through runOnUiThread
     * so that flag changes and queue edits happen on the same thread as handleMessage.
     */
    private class CallTimerHandler extends Handler {
        private final int initialSeconds = 0;
        private DateFormat timeFormat = null;
        private int elapsedSeconds = 0;
        private final int tickInterval = 1;
        /**
         * Set by stopTimeoutTimer and never cleared, so once the timeout has been stopped, any
         * later startTimeoutTimer call returns without scheduling anything.
         */
        private boolean isStopped = false;
        private int ringSeconds = 0;
        /**
         * Set by pauseRingCountdown and never cleared; after a pause, startRingCountdown does
         * nothing for the rest of this handler's life.
         */
        private boolean isPaused = false;

        public CallTimerHandler() {
            // Formatting in UTC lets a millisecond count read as an elapsed time rather than a
            // wall-clock time, so 3725000 ms formats as 01:02:05.
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        /**
         * Resets the counter and schedules the first what-1 tick one second later. It is called
         * when the first remote audio frame arrives on an outgoing exclusive-support call.
         */
        public void startRingCountdown() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isPaused) {
                        return;
                    }
                    ringSeconds = 0;
                    sendEmptyMessageDelayed(1, tickInterval * 1000L);
                }
            });
        }
        /**
         * Resets the elapsed count, schedules the first what-0 tick after tickInterval × 1000 =
         * 1000 ms and writes a "startTime" record to the local store. It is started when this side
         * joins the channel and after a successful answer forward.
         */
        public void startTimeoutTimer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isStopped) {
                        return;
                    }
                    elapsedSeconds = 0;
                    sendEmptyMessageDelayed(0, tickInterval * 1000L);
                    MyApplication.getInstance().getLocalStore().record("startTime", null);
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                elapsedSeconds ++;
                new StringBuilder().append("TimeHandler timePassed: ").append(elapsedSeconds);
                timeFormat.format(elapsedSeconds * 1000);
                // Falls back to 30000 ms when the call kit has no config; otherwise the configured
                // call timeout in milliseconds is used.
                long timeoutMillis = 30000L;
                EaseCallKitConfig config = EaseCallKit.getInstance().getCallKitConfig();
                if(config != null) {
                    timeoutMillis = config.getCallTimeOut();
                }
                // The test is exact equality against elapsedSeconds × 1000, so with the 30000 ms
                // default it fires on the 30th tick.
                if(elapsedSeconds * 1000 == timeoutMillis) {
                    timerHandler.stopTimeoutTimer();
                    // An outgoing caller tells the callee it gave up by sending a cancel event
                    // flagged remoteTimeout. An incoming call just ends locally and reports
                    // RemoteNoResponse to the listener.
                    if(!isComingCall) {
                        CallCancelEvent callCancelEvent = new CallCancelEvent();
                        callCancelEvent.cancel = false;
                        callCancelEvent.remoteTimeout = true;
                        // The cancel goes out over whatever route forwardVersionOut selects in
                        // sendCallEvent; that field stays -1 until an accept answer records the
                        // callee's version.
                        callCancelEvent.forwardVersion = forwardVersionOut;
                        endCall(true, "11:发送取消指令");
                        sendCallEvent(callCancelEvent,remoteUserId);
                    }else {
                        endCall(true, "12:对方无响应");
                        if(callUiController != null) {
                            callUiController.release();
                        }
                        if(callListener != null) {
                            callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                        }
                    }
                }
                sendEmptyMessageDelayed(0, tickInterval * 1000L);
            }else if(msg.what == 1) {
                // Ring countdown: at tick 60 the recharge dialog is shown; from 61 to 119 its text
                // counts down as 120 − ringSeconds, so tick 75 shows "45s"; tick 120 pauses the
                // countdown and returns before rescheduling.
                ++ringSeconds;
                if(ringSeconds >= 120) {
                    timerHandler.pauseRingCountdown();
                    return;
                }
                // The next tick is scheduled before the dialog update, so the countdown keeps its
                // pace even when rechargeDialog is null.
                sendEmptyMessageDelayed(1, tickInterval * 1000L);
                if(ringSeconds == 60) {
                    if (rechargeDialog != null) {
                        rechargeDialog.show();
                    }
                }else if(ringSeconds > 60) {
                    if (rechargeDialog != null) {
                        rechargeDialog.setCountDownText( (120 - ringSeconds) + "s");
                    }
                }
            }else {
                super.handleMessage(msg);
            }
        }

        /**
         * Marks the countdown paused and drops any pending what-1 tick. onDestroy calls this too,
         * so no tick can reach the dialog after teardown.
         */
        public void pauseRingCountdown() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isPaused = true;
                    removeMessages(1);
                }
            });
        }
        /**
         * Marks the timeout stopped, removes any queued what-0 tick and writes a "stopTime"
         * record. It is called when the remote user joins, on any answer result, on cancel and on
         * confirm-callee.
         */
        public void stopTimeoutTimer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isStopped = true;
                    removeMessages(0);
                    MyApplication.getInstance().getLocalStore().record("stopTime", null);
                }
            });
        }

    }

    private static final String TAG = VoiceCallActivity.class.getSimpleName();
    private ImageButton refuseButton;
    private ImageButton answerButton;
    private ImageButton hangupButton;
    private ImageView muteIcon;
    private TextView muteText;
    private ImageView handsFreeIcon;
    private TextView handsFreeText;

    private Group ongoingGroup;
    private Group voiceControlGroup;
    private Group comingCallGroup;
    private Group hangupGroup;
    private Group ongoingSettingsGroup;
    private RoundImageView avatarImage;
    private TextView nickNameText;
    private TextView callStateText;
    private TextView exclusiveTagText;
    private TextView skillInfoText;
    private TextView girlMessageText;
    private MyChronometer callTimer;
    private Group callingGroup;
    private ImageButton floatButton;

    /**
     * Built in initData; the RTC callbacks, the BaseEvent handler and onForwardCallMessageSuccess
     * all drive it.
     */
    private CallTimerHandler timerHandler;
    private RtcEngine rtcEngine;
    /**
     * Owns the ringtone for incoming calls and the call tone for outgoing ones. Several end paths
     * call release on it, and onDestroy calls it again.
     */
    private RingtonePlayer callUiController;
    /**
     * The elapsedRealtime value used as the chronometer base. It stays 0 until startCallTimer
     * runs; reportCallDuration and finishActivity treat 0 as "never connected".
     */
    private long callStartTime;
    private ImageView coverImage;

    protected boolean isComingCall;
    protected boolean callConnected;
    protected String remoteUserId;
    protected int callSceneType;
    protected String channelName;
    protected EaseCallType callType;
    protected final int overlayRequestCode = 1002;
    private PowerManager.WakeLock wakeLock;
    private Intent foregroundIntent;
    /**
     * Read once when the activity object is created, so a listener set on the call kit later is
     * not seen here. Every use is null-checked.
     */
    EaseCallKitListener callListener = EaseCallKit.getInstance().getCallListener();
    /**
     * Started in the constructor; its looper backs the handler field, which posts the delayed
     * hangups after a VoiceData error and receives the release message.
     */
    HandlerThread handlerThread = new HandlerThread("callHandlerThread");
    private boolean isMuted = false;
    /**
     * elapsedRealtime of the last pay or heartbeat request; chronometer ticks compare against it
     * to send the next one after more than 60 s.
     */
    private long lastPayTime;
    protected boolean overlayPermissionRequested;
    protected Handler handler;
    /**
     * Created on the main thread along with the activity. It holds the 6-second delayed heartbeat
     * start, and endCall and onDestroy clear it so a heartbeat never starts after the call ends.
     */
    private final Handler heartbeatHandler = new Handler();
    /**
     * Cleared when an invite is built and set after this side answers an alert event. A busy
     * answer that arrives before any alert ends the call at once; after an alert it is forwarded
     * as a confirm event instead.
     */
    private volatile boolean alerted = false;
    private int fromSource;
    /**
     * Stays 0 until the first remote audio frame, or until a value is restored from the float
     * window. hangupByMe reads 0 as "no audio ever connected" and sends a cancel instead of a
     * plain hangup.
     */
    private int remoteUid = 0;
    private boolean pendingJoin = true;
    private String agoraAppId = null;
    private boolean isLocalHangup = false;
    private ExclusiveSupportNoDiamondDialog rechargeDialog;
    private View contentView;
    private long startTimestamp = 0;
    private MemberData remoteMember;
    private String voiceId = null;
    private String orderNum;
    /**
     * Set as soon as endCall runs on the UI thread; the connection-lost callback checks it so a
     * call already being torn down is not ended and reported a second time.
     */
    private boolean isEnding = false;
    private long chatSkillId;
    private long chatSkillPrice;
    private String chatSkillName;
    private long chatOrderId;
    private String fakeUsername = null;
    private EaseUser easeUser = null;
    private UserData userData = null;
    // 当前音频路由，3 为扬声器
    private int audioRoute = -1;
    private boolean isExclusiveSupport;
    /**
     * Signalling route version received with an incoming call; -1 until parseBundle reads it, and
     * parseBundle stores 0 when the extra is absent.
     */
    private int forwardVersionIn = -1;
    /**
     * Route version learned from the callee's accept answer; it stays -1 until then, and a
     * negative value makes sendCallEvent use both routes.
     */
    private int forwardVersionOut = -1;
    private ForwardPlatformBean forwardPlatform;

    /**
     * The thread is started here rather than in a lifecycle method, so the background looper
     * exists before initData, and a handler posting to it works from the first event.
     */
    public VoiceCallActivity() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 释放消息：清除待处理消息并退出线程
                if (msg.what == EaseMsgUtils.MSG_RELEASE_HANDLER) {
                    handler.removeMessages(101);
                    handler.removeMessages(102);
                    // Quitting the thread stops its looper, so anything posted to handler
                    // afterwards never runs.
                    handlerThread.quit();
                }
            }
        };
    }

    /**
     * Release goes through the queue rather than quitting directly, so work already queued ahead
     * of the release message still runs first.
     */
    protected void releaseHandler() {
        handler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_call;
    }

    @Override
    protected void initData() {
        // On a fresh start the inherited saved state is null and the intent extras are read; on
        // recreation the saved bundle supplies the same keys instead.
        Bundle bundle = savedInstanceState;
        if(bundle == null) {
            parseBundle(getIntent().getExtras());
        } else {
            parseBundle(bundle);
        }
        // Without a remote id there is no one to call. The task is removed before EventBus
        // registration, which is why onDestroy checks isRegistered before unregistering.
        if(remoteUserId == null) {
            finishAndRemoveTask();
            return;
        }

        // Registration comes before initCallView because an outgoing call starts RTC and
        // signalling there, and replies must reach this activity's onEvent methods.
        EventBus.getDefault().register(this);
        initCallView();
        restoreFloatState(getIntent());
        checkPermission(VoiceCallActivity.REQUIRED_PERMISSIONS[0], 22);

        timerHandler = new CallTimerHandler();
        // Member cache keys carry no "co.user." prefix, so "co.user.123" is looked up as "123".
        // Scene type 3 identifies the peer by fakeUsername instead of remoteUserId.
        if(callSceneType == 3) {
            remoteMember = ConversationCache.getInstance().getMemberCache().get(fakeUsername.replace("co.user.", ""));
        } else {
            remoteMember = ConversationCache.getInstance().getMemberCache().get(remoteUserId.replace("co.user.", ""));
        }
        // A cached member is shown at once and refreshed without replacing the cache (updateMember
        // false). A miss shows the placeholder name and asks the presenter to build and save a new
        // member (updateMember true).
        if (remoteMember != null) {
            ImageLoader.loadSmall(avatarImage, remoteMember.getAvatar());
            nickNameText.setText(remoteMember.getNickname());
            ImageLoader.loadSmall(coverImage, remoteMember.getAvatar());
            if(callSceneType == 3 ) {
                presenter.loadPubUserInfo( fakeUsername.replace("co.user.", ""), false);
            } else {
                presenter.loadUserDetail(remoteUserId.replace("co.user.", ""), false);
            }
        }else {
            if(callSceneType == 3 ) {
                presenter.loadPubUserInfo( fakeUsername.replace("co.user.", ""), true);
                nickNameText.setText("未知");
            } else {
                presenter.loadUserDetail(remoteUserId.replace("co.user.", ""), true);
                nickNameText.setText("未知");
            }
        }
        // The nickname is taken from the TextView as it stands now, so a cache miss passes the
        // placeholder text. The service itself is started only in startCallTimer and only on
        // Android O and above.
        foregroundIntent = new Intent(VoiceCallActivity.this, ForegroundService.class);
        foregroundIntent.putExtra("name", nickNameText.getText());
        foregroundIntent.putExtra("callType", callType.code);
        // Cleared again in endCall and onDestroy, so it is true only while this call screen is
        // alive.
        MyApplication.getInstance().setReady(true);
    }

    /**
     * Runs only when the call kit has RTC tokens enabled; otherwise no token is requested and
     * joinChannel is never called from here. An outgoing caller clears channelName so the token
     * callback supplies it, and only outgoing calls pass the invite JSON from buildInviteMessage.
     */
    private void requestVoiceToken() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if(callListener != null && callKitConfig != null && callKitConfig.isEnableRTCToken()) {

            if(!isComingCall) {
                this.channelName = null;
            }
            callListener.onGenerateVoiceToken(AdapterClient.getInstance().getCurrentUser(), this.channelName, AdapterClient.getInstance().getOptions().getAppKey(), remoteUserId.replace("co.user.", ""), !isComingCall ? buildInviteMessage(remoteUserId, EaseCallKit.getInstance().getCallType()) : "", new EaseCallKitTokenCallback() {
                @Override
                public void onSetToken(String token, int uid, String channelName) {
                    AdapterLog.d(TAG, "onSetToken uid: " + uid);
                    // A null token is ignored: no join and no end, so the call waits on the
                    // timeout or on a user action.
                    if(token != null) {
                        VoiceCallActivity.this.channelName = channelName;
                        // rtcEngine was created by startRtc just before this request, and the
                        // channel name is adopted from the callback so later events and reports
                        // use the server-chosen one.
                        rtcEngine.joinChannel(token, channelName, null, uid);
                    }
                }

                @Override
                public void onGetTokenError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                    showToast(errorMsg);
                    // A token failure ends the call right away; reportCallDuration inside endCall
                    // does nothing here because callStartTime is still 0.
                    endCall(true, "2:getTokenFailed");
                }
            }, this.callSceneType, 0);
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * The engine calls these on its own thread, so every UI change and every call into endCall's
     * state is wrapped in runOnUiThread.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioRouteChanged(final int routing) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stored so the hands-free button can toggle relative to the real current
                    // route rather than the last button press.
                    audioRoute = routing;
                    // 3 为扬声器
                    if (routing == 3) {
                        handsFreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                        handsFreeText.setText("扬声器已开");
                    }else {
                        handsFreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                        handsFreeText.setText("扬声器已关");
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            MyApplication.getInstance().getLocalStore().record("Call onConnectionStateChanged", "state:" + state + "reason:" + reason);
            DebugLog.log("state====", String.valueOf(state));
            DebugLog.log("reason====", String.valueOf(reason));
            // 1：连接断开，5：连接失败
            if (state == 1 || state == 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both a lost connection and onUserOffline may fire for the same hangup;
                        // the isEnding guard makes sure this path ends and reports at most once
                        // after teardown has begun.
                        if (!isEnding) {
                            endCall(false, "1:对方退出");
                            if(callUiController != null) {
                                callUiController.release();
                            }
                            if(callListener != null) {
                                // getChronometerSeconds returns whole seconds (0 when the
                                // chronometer is null), so 75 s of talk is reported as 75000 ms.
                                long callTime = getChronometerSeconds(callTimer) * 1000;
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callTime, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                            }
                        }
                    }
                });
            }
        }

        // Errors are only logged and passed to the listener; the call is not ended here.
        @Override
        public void onError(int err) {
            super.onError(err);
            AdapterLog.d(TAG, "IRtcEngineEventHandler onError:" + err);
            MyApplication.getInstance().getLocalStore().record("Call onError", "err:" + err);
            if(callListener != null) {
                callListener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
            }
        }

        @Deprecated
        @Override
        public void onFirstRemoteAudioFrame(final int uid, int elapsed) {
            MyApplication.getInstance().getLocalStore().record("Call Event", "event:onFirstRemoteAudioFrame");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting remoteUid marks the call as truly connected for hangupByMe and for
                    // the float window.
                    remoteUid = uid;
                    if(callTimer != null) {
                        if(!callTimer.isStarted()) {
                            startCallTimer();
                        }
                    }
                    // Only an outgoing exclusive-support call starts the ring countdown, which
                    // later shows the recharge dialog at 60 s.
                    if (!isComingCall && isExclusiveSupport) {
                        timerHandler.startRingCountdown();
                    }
                    // When the call is already minimised, the float window gets the start time and
                    // remote uid so it can show the running time.
                    if(isFloatWindowShowing()) {
                        FloatWindowManager.getInstance().setCallStartTime(callStartTime);
                        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
                    }
                }
            });
        }

        /**
         * 本地用户加入频道成功
         *
         * @param channel
         *            频道名。
         * @param uid
         *            用户ID。
         * @param elapsed
         *            加入频道的耗时（ms）。
         */
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            MyApplication.getInstance().getLocalStore().record("Call Event", "event:onJoinChannelSuccess");
            AdapterLog.d(TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
            // The no-answer timeout starts once this side is in the channel; onUserJoined or an
            // answer result stops it.
            timerHandler.startTimeoutTimer();
            dismissProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An incoming call starts its chronometer as soon as it joins. An outgoing
                    // call waits for the remote user to join or for the first remote audio frame.
                    if(isComingCall && callTimer != null) {
                        if(!callTimer.isStarted()) {
                            startCallTimer();
                        }
                    }
                    callUiController.startCallTone(isComingCall);
                }
            });
        }

        /**
         * 远端用户加入当前频道回调。
         *
         * @param uid
         *            用户 ID。
         * @param elapsed
         *            加入频道的延迟（ms）。
         */
        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // A remote join means the peer answered, so the timeout is stopped before the ongoing
            // layout is shown.
            timerHandler.stopTimeoutTimer();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOngoingLayout();
                    if(callTimer != null) {
                        if(!callTimer.isStarted()) {
                            startCallTimer();
                        }
                    }
                    // Stops the outgoing call tone started in onJoinChannelSuccess.
                    callUiController.stopCallTone();
                }
            });
        }

        /**
         * 远端用户离开当前频道。
         *
         * @param uid
         *            离开频道的用户 ID。
         * @param reason
         *            离线原因类型。
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            // Unlike onConnectionStateChanged this path has no isEnding guard, so it ends and
            // reports whenever the remote user leaves.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    endCall(false, "1:对方退出");
                    if(callUiController != null) {
                        callUiController.release();
                    }
                    if(callListener != null) {
                        long callTime = getChronometerSeconds(callTimer) * 1000;
                        callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callTime, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                    }
                }
            });
        }
    };

    private void showComingCallLayout() {
        voiceControlGroup.setVisibility(View.INVISIBLE);
        comingCallGroup.setVisibility(View.VISIBLE);
        hangupGroup.setVisibility(View.INVISIBLE);
        groupRequestLayout();
    }

    /**
     * Sets callConnected as a side effect; endCall clears it again.
     */
    private void showOngoingLayout() {
        callConnected = true;
        comingCallGroup.setVisibility(View.INVISIBLE);
        hangupGroup.setVisibility(View.VISIBLE);
        voiceControlGroup.setVisibility(View.VISIBLE);
        ongoingSettingsGroup.setVisibility(View.VISIBLE);
        ongoingGroup.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.VISIBLE);
        callingGroup.setVisibility(View.VISIBLE);
        callStateText.setVisibility(View.GONE);
        exclusiveTagText.setVisibility(View.GONE);
        if (callSceneType == 8) {
            skillInfoText.setVisibility(View.VISIBLE);
            skillInfoText.setText("【" + chatSkillName + "】连麦中");
        }else {
            skillInfoText.setVisibility(View.INVISIBLE);
        }

        // Sex code 2 shows the extra message text, which the heartbeat tick hides once the call
        // has run for more than 29 s.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            girlMessageText.setVisibility(View.VISIBLE);
        }else {
            girlMessageText.setVisibility(View.GONE);
        }
        groupRequestLayout();
    }

    /**
     * Called from onResume and paired with unregisterHomeKeyReceiver in onPause, so Home presses
     * are caught only while this screen is in front.
     */
    private void registerHomeKeyReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                new StringBuilder().append("onReceive, reason: ").append(reason);
                // The system sends ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" when Home is
                // pressed; the call is minimised into the float window rather than left hidden.
                if ("homekey".equals(reason)) {
                    AdapterLog.i(TAG, "Home key clicked.");
                    showFloatWindow();
                }
            }
        }
    };

    /**
     * Wraps an event into JSON carrying the action, device id, call id, timestamp and message
     * type, then picks a route from forwardVersion. With forwardVersion 1 only the presenter
     * forwards it; with 0 only a chat message is sent; with the default -1 both routes are used.
     */
    private void sendCallEvent(BaseEvent callEvent, String toUserId) {
        JSONObject event = new JSONObject();
        try {
            event.put(EaseMsgUtils.CALL_ACTION, callEvent.callAction.state);
            event.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            if(callSceneType == 3) {
                event.put("is_pub_message", 1);
                // Scene type 3 events name the real target by the numeric id left after stripping
                // the "co.user." prefix from fakeUsername.
                event.put("pub_targetUserId",Long.parseLong(fakeUsername.replace("co.user.", "")));
            }
            // Uses the kit's current call id, which buildInviteMessage creates and endCall clears.
            event.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            event.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            event.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            event.put("forward_version", 1);

            if(callEvent.callAction == EaseCallAction.CALL_CONFIRM_RING) {
                event.put(EaseMsgUtils.CALL_STATUS, ((ConfirmRingEvent)callEvent).valid);
                event.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmRingEvent)callEvent).calleeDevId);
            }else if(callEvent.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
                event.put(EaseMsgUtils.CALL_RESULT, ((ConfirmCallEvent)callEvent).result);
                event.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmCallEvent)callEvent).calleeDevId);
            }else if(callEvent.callAction == EaseCallAction.CALL_ANSWER) {
                event.put(EaseMsgUtils.CALL_RESULT, ((AnswerEvent)callEvent).result);
                event.put(EaseMsgUtils.CALLED_DEVICE_ID, ((AnswerEvent)callEvent).calleeDevId);
                // For an answer, the caller's device id replaces the sender device id written at
                // the top.
                event.put(EaseMsgUtils.CALL_DEVICE_ID, ((AnswerEvent)callEvent).callerDevId);
                event.put(EaseMsgUtils.CALLED_TRANSE_VOICE, ((AnswerEvent)callEvent).transVoice);
            }
        } catch (JSONException e) {
        }
        if(callEvent.forwardVersion > 0) {
            this.presenter.forwardCallMessage(event, toUserId, callEvent);
        }else if(callEvent.forwardVersion == 0){
            AdapterMessage message = ChatMessageHelper.createMessage(event);
            AdapterClient.getInstance().chatManager().sendMessage(message, toUserId, new AdapterValueCallback<AdapterMessage>() {

                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //发送成功之后删除本地消息，不在聊天界面显示
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    // On the chat route the same success and failure handlers as the presenter
                    // route run, so end-of-call logic lives in one place.
                    onForwardCallMessageSuccess(callEvent);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    // The failed message is deleted too, so nothing from the failed send stays in
                    // the local conversation.
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    if(callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(callEvent);
                }
            });
        } else {
            presenter.forwardCallMessage(event, toUserId, callEvent);

            AdapterMessage message = ChatMessageHelper.createMessage(event);
            AdapterClient.getInstance().chatManager().sendMessage(message, toUserId, new AdapterValueCallback<AdapterMessage>() {

                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //发送成功之后删除本地消息，不在聊天界面显示
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(callEvent);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    if(callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(callEvent);
                }
            });
        }


    }

    /**
     * Starts the foreground service on O and above, then sets the chronometer base to now. Sex
     * code 1 requests payment at once and again on any tick more than 60 s after the last request.
     * Other users start a heartbeat after a 6-second delay, repeated the same way.
     */
    private void startCallTimer() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(foregroundIntent != null) {
                startForegroundService(foregroundIntent);
            }
        }
        if(callTimer != null) {
            callStartTime = SystemClock.elapsedRealtime();
            callTimer.setBase(callStartTime);
            callTimer.start();
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                lastPayTime = SystemClock.elapsedRealtime();
                // The first request goes out with a null order number; later requests pass
                // orderNum, which arrives through the VoiceData or VoiceOrderData events.
                CallPayService.requestPay(this, remoteUserId.replace("co.user.", ""), null, callSceneType, channelName, fromSource, chatOrderId, 0, chatSkillId);
                callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(MyChronometer chronometer) {
                        // elapsedRealtime is used because wall-clock changes cannot shift it; a
                        // tick at 61 s after lastPayTime sends a request and resets the mark.
                        if(SystemClock.elapsedRealtime() - lastPayTime > 60 * 1000) {
                            lastPayTime = SystemClock.elapsedRealtime();
                            CallPayService.requestPay(VoiceCallActivity.this, remoteUserId.replace("co.user.", ""), orderNum, callSceneType, channelName, fromSource, chatOrderId, 0, chatSkillId);
                        }
                    }
                });
            } else {
                // The delayed runnable sits on heartbeatHandler so endCall and onDestroy can
                // cancel it before it fires.
                heartbeatHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastPayTime = SystemClock.elapsedRealtime();
                        CallPayService.requestHeartbeat(VoiceCallActivity.this, remoteUserId.replace("co.user.", ""));
                        callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer chronometer) {
                                if(SystemClock.elapsedRealtime() - lastPayTime > 60 * 1000) {
                                    lastPayTime = SystemClock.elapsedRealtime();
                                    CallPayService.requestHeartbeat(VoiceCallActivity.this, remoteUserId.replace("co.user.", ""));
                                }
                                // Hides the extra message once more than 29 s have passed since
                                // callStartTime.
                                if (girlMessageText.getVisibility() == View.VISIBLE) {
                                    if (SystemClock.elapsedRealtime() - callStartTime > 29 * 1000) {
                                        girlMessageText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                }, 6 * 1000);
            }
        }
    }

    /**
     * Called from both hangup and refuse. finishAndRemoveTask only schedules the finish, so the
     * service stop and chronometer stop below still run.
     */
    private void releaseCallService() {
        finishAndRemoveTask();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(foregroundIntent!= null) {
                stopService(foregroundIntent);
            }
        }
        if (callTimer != null) {
            callTimer.stop();
        }
    }

    private void unregisterHomeKeyReceiver() {
        unregisterReceiver(homeKeyReceiver);
    }

    /**
     * If a minimised call is being restored, its remote uid is taken back from the float window
     * before the window is dismissed, so hangupByMe still sees the call as connected.
     */
    private void restoreFloatState(Intent intent) {
        if(isFloatWindowShowing() && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            remoteUid = FloatWindowManager.getInstance().getRemoteUid();

        }
        FloatWindowManager.getInstance().dismiss();
    }
    /**
     * When the permission is missing, all REQUIRED_PERMISSIONS are requested under the given
     * request code and false is returned; true means already granted.
     */
    private boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(VoiceCallActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VoiceCallActivity.this, REQUIRED_PERMISSIONS, requestCode);

            return false;
        }else {
            return true;
        }
    }
    private void reportCallDuration() {
        // Only a call whose chronometer started and shows more than "00:00" opens the end screen,
        // and it needs the member's avatar and name, so a null member skips it.
        if(callStartTime != 0 && !callTimer.getText().toString().equals("00:00")) {
            if(remoteMember == null) {
                return;
            }
            // Whole seconds since the chronometer base, so 95400 ms elapsed gives 95.
            long callTime = (SystemClock.elapsedRealtime() - callStartTime) / 1000;
            CallEndActivity.start(remoteMember.getAvatar(),
                                remoteMember.getNickname(),
                                callTime, callTimer.getText().toString(),
                                remoteMember.getUserId(), this.isLocalHangup,
                                isComingCall, voiceId, this.callType.code);
        }
    }

    // 构造语音通话邀请消息
    private String buildInviteMessage(String toUserId, EaseCallType callType) {
        // Each new invite clears the alert flag so a busy answer is judged against alerts for this
        // call only.
        alerted = false;
        AdapterMessage message = ChatMessageHelper.createInviteMessage(toUserId, 0, "邀请您进行语音通话", easeUser);
        if(callSceneType == 1) {
            ChatMessageHelper.addSenderInfo(message, toUserId, MyApplication.getInstance().getUserInfo().getUserId(), null);
        }else if(callSceneType == 3) {
            ChatMessageHelper.addSenderInfo(message, fakeUsername , MyApplication.getInstance().getUserInfo().getUserId(), null);
        }
        // The result has the shape {"message_content": ext}, with ext holding action, channel,
        // call type, device id, text and the scene-specific fields.
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject ext = new JSONObject();
            ext.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            ext.put(EaseMsgUtils.CALL_CHANNELNAME, channelName);
            ext.put(EaseMsgUtils.CALL_TYPE, callType.code);
            ext.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            ext.put("is_video", String.valueOf(0));

            ext.put("message_type", "text");
            ext.put("forward_version", 1);
            ext.put("text", "邀请您进行语音通话");
            // Scene type 3 invites mark the message as a pub message and carry the real local user
            // id with the "co.user." prefix.
            if(callSceneType == 3) {
                ext.put("is_pub_message", 1);
                ext.put("real_userId", "co.user." + MyApplication.getInstance().getUserInfo().getUserId());
            }
            // Scene type 8 invites carry the skill id, price and name that the callee's
            // parseBundle reads back from the invite extension.
            if (callSceneType == 8) {
                ext.put("chatSkillId", chatSkillId);
                ext.put("chatSkillPrice", chatSkillPrice);
                ext.put("chatSkillName", chatSkillName);
            }
            ext.put("exclusiveSupport", isExclusiveSupport);
            // The call id is created lazily as a 10-character random string here; sendCallEvent
            // reuses it until endCall sets it back to null.
            if(EaseCallKit.getInstance().getCallID() == null) {
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            ext.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            ext.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            ext.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            jsonObject.put("message_content", ext);
        } catch (JSONException e) {
            // ext is attached last, so an error before that point returns "{}".
            return jsonObject.toString();
        }
        return jsonObject.toString();
    }

    /**
     * The engine must exist before requestVoiceToken, since the token callback calls joinChannel
     * on it directly.
     */
    private void startRtc() {
        // 1v1 不使用视频，默认以语音的形式加入
        initRtcEngine();
        rtcEngine.disableVideo();
        requestVoiceToken();
    }

    private void parseBundle(Bundle bundle) {
        if (bundle != null) {
            // Keys read: isComingCall, username, channelName, fromForwardVersion, uId, type,
            // isExclusiveSupport, fakeUsername, chatOrderId and from.
            isComingCall = bundle.getBoolean("isComingCall", false);
            remoteUserId = bundle.getString("username");
            // The forward platform looked up from the remote id adds a platform tag to the
            // incoming price text and supplies the gift dialog's platform id.
            forwardPlatform = ClubUtil.findForwardPlatform(remoteUserId);
            channelName = bundle.getString("channelName");
            forwardVersionIn = bundle.getInt("fromForwardVersion", 0);
            int uid = bundle.getInt("uId", -1);
            callType = EaseCallKit.getInstance().getCallType();
            // A uId of -1 marks a fresh call, so the float window only learns the call type. Any
            // other value means an already connected call, and callConnected makes initCallView
            // show the ongoing layout.
            if(uid == -1) {
                FloatWindowManager.getInstance().setCallType(callType);
            } else {
                callConnected = true;
            }
            callSceneType = bundle.getInt("type", 1);
            if (callSceneType == 8) {
                // A JSONException leaves the skill fields at their defaults (0 and null), and the
                // screen continues.
                try {
                    JSONObject inviteExt = EaseCallKit.getInstance().getInviteExt();
                    chatSkillId = inviteExt.getLong("chatSkillId");
                    chatSkillPrice = inviteExt.getLong("chatSkillPrice");
                    chatSkillName = inviteExt.getString("chatSkillName");
                } catch (JSONException e) {

                }
            }
            isExclusiveSupport = bundle.getBoolean("isExclusiveSupport", false);
            fakeUsername = bundle.getString("fakeUsername");
            chatOrderId = bundle.getLong("chatOrderId", 0);
            fromSource = bundle.getInt("from", 0);
            // Start of this screen in wall-clock milliseconds; every onEndCallWithReason report
            // passes the time elapsed since this value.
            startTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * Reads the app id from the call-kit config, builds the engine with rtcEventHandler and sets
     * the role. Any failure is logged and rethrown as a RuntimeException, so an engine that cannot
     * start stops the screen.
     */
    private void initRtcEngine() {
        try {
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if(callKitConfig != null) {
                agoraAppId = callKitConfig.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, rtcEventHandler);
            // 直播场景，主播角色
            rtcEngine.setChannelProfile(1);
            rtcEngine.setClientRole(1);
            // Audio starts on the earpiece; the hands-free button and onAudioRouteChanged switch
            // it afterwards.
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(false);
            // The float window receives the same engine instance so a minimised call keeps its
            // audio.
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void initListener() {
    }
    @Override
    protected VoiceCallPresenter createPresenter() {
        return new VoiceCallPresenter();
    }

    /**
     * Presenter callback for scene type 3. It shows the target's details, saves a member to the
     * cache and formats the per-minute price to two decimals, so 1.5 reads "1.50".
     */
    @Override
    public void showUserInfo(PubUserInfoBean bean) {
        ImageLoader.loadSmall(this.avatarImage, bean.getTargetUserAvatar());
        this.nickNameText.setText(bean.getTargetUserNickname());
        this.callStateText.setVisibility(View.VISIBLE);
        MemberData member = new MemberData(String.valueOf(bean.getTargetUserId()), bean.getTargetUserNickname(),
                bean.getTargetUserAvatar(),bean.getTargetSex(),0,0);
        ConversationCache.getInstance().saveMember(member);
        NumberFormat formatResult = new DecimalFormat("0.00");
        // Sex code 2 sees the income rate, and other users see the price they will pay.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            double callStateData = Double.valueOf(bean.getVoiceIncomePerMinute());
            this.callStateText.setText("接通语音可获得收益" + formatResult.format(callStateData) + "电量/分钟");
        } else {
            double callStateData = Double.valueOf(bean.getTargetVoicePrice());
            this.callStateText.setText("接通语音将支出" + formatResult.format(callStateData) + "电量/分钟");
        }
        this.skillInfoText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUserDetail(UserData userData, boolean updateMember) {
        this.userData = userData;
        this.easeUser = new EaseUser(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(),
                String.valueOf(userData.getUserInfo().getSex()), userData.getUserInfo().getAvatar(),
                String.valueOf(userData.getUserInfo().getVip()), String.valueOf(userData.getUserInfo().getCharmLevel()),
                "0");
        if (updateMember) {
            remoteMember = new MemberData(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(),
                    userData.getUserInfo().getAvatar(),userData.getUserInfo().getSex(),
                    userData.getUserInfo().getCharmValue(), userData.getUserInfo().getVip(), ClubUtil.floorToInt(userData.getUserInfo().getIntimacy()));
            ConversationCache.getInstance().saveMember(remoteMember);
            ImageLoader.loadSmall(avatarImage, remoteMember.getAvatar());
            nickNameText.setText(remoteMember.getNickname());
        }
        this.exclusiveTagText.setVisibility(View.GONE);
        this.callStateText.setVisibility(View.VISIBLE);
        if (callSceneType == 8) {
            if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                double voiceIncomeSharing = Double.valueOf(userData.getUserInfo().getVoiceIncomeSharing());
                // Skill income is price × sharing ratio, so a price of 10 with a sharing of 0.6
                // shows "6.00".
                double income = chatSkillPrice * voiceIncomeSharing;
                NumberFormat formatResult = new DecimalFormat("0.00");
                // The coloured platform tag is added only on an incoming call whose remote id
                // matched a forward platform.
                if (forwardPlatform != null && isComingCall) {
                    this.callStateText.setText(Html.fromHtml(
                            "<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>" +
                                    "接通语音可获得收益" + formatResult.format(income) + "钻石/分钟"));
                } else {
                    this.callStateText.setText("接通语音可获得收益" + formatResult.format(income) + "钻石/分钟");
                }
            } else {
                this.callStateText.setText("接通语音将支出" + chatSkillPrice + "钻石/分钟");
            }
            this.skillInfoText.setVisibility(View.VISIBLE);
            this.skillInfoText.setText("邀请你【" + chatSkillName + "】连麦");
        } else {
            if(MyApplication.getInstance().getUserInfo().getSex() == 2) {
                if (isExclusiveSupport) {
                    if (forwardPlatform != null && isComingCall) {
                        this.callStateText.setText(Html.fromHtml(
                                "<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>" +
                                        "接通连麦前2分钟6钻石\n之后收益按照" + userData.getUserInfo().getVoiceIncomePerMinute() + "钻石/分钟"));
                    } else {
                        this.callStateText.setText("接通连麦前2分钟6钻石\n之后收益按照" + userData.getUserInfo().getVoiceIncomePerMinute() + "钻石/分钟");
                    }
                    this.exclusiveTagText.setVisibility(View.VISIBLE);
                } else {
                    if (forwardPlatform != null && isComingCall) {
                        this.callStateText.setText(Html.fromHtml(
                                "<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>" +
                                        "接通语音可获得收益" + userData.getUserInfo().getVoiceIncomePerMinute() + "钻石/分钟"));
                    } else {
                        this.callStateText.setText("接通语音可获得收益" + userData.getUserInfo().getVoiceIncomePerMinute() + "钻石/分钟");
                    }
                }
            }else {
                if (isExclusiveSupport) {
                    this.callStateText.setText("接通连麦前2分钟免费");
                    // The dialog is built once and kept in the field; the ring countdown shows it
                    // at 60 s and updates its countdown text afterwards.
                    if (rechargeDialog == null) {
                        rechargeDialog = new ExclusiveSupportNoDiamondDialog(this, userData.getUserInfo().getVoicePrice(), true);
                        rechargeDialog.setOnRechargeClickListener(new ExclusiveSupportNoDiamondDialog.OnRechargeListener() {
                            @Override
                            public void onConfirm() {
                                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                            }
                        });
                    }
                }else {
                    this.callStateText.setText("接通语音将支出" + userData.getUserInfo().getVoicePrice() + "钻石/分钟");
                }
            }
            this.skillInfoText.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onEvent(VoiceData voiceData) {
        // The first order number seen is kept for the rest of the call, while voiceId follows the
        // latest event.
        if(voiceData.getOrderNum() != null) {
            if(orderNum == null) {
                orderNum = voiceData.getOrderNum();
            }
            voiceId = voiceData.getVoiceId();
        }else {
            // An insufficient-balance error shows its notice, sends a notice message to the peer
            // straight away and hangs up 2 s later; any other error shows its text and hangs up
            // after the same delay.
            if (voiceData.getErrorMsg().contains("余额不足")) {
                callStateText.setText("余额不足，语音已挂断");
                callStateText.setVisibility(View.VISIBLE);
                // The delay runs on the background handler thread, so the UI work and the hangup
                // hop back with runOnUiThread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callStateText.setVisibility(View.GONE);
                                hangupByMe("noDiamond");
                            }
                        });
                    }
                }, 2000);
                ChatMessageHelper.sendNoticeMessage(remoteUserId, "余额不足", null, easeUser);
            }else {
                callStateText.setText(voiceData.getErrorMsg());
                callStateText.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callStateText.setVisibility(View.GONE);
                                hangupByMe("VoiceData  error");
                            }
                        });
                    }
                }, 2000);
            }
        }
    }

    @Subscribe
    public void onEvent(VoiceOrderData voiceOrderData) {
        // A response without an order number counts as a failure, and the call is hung up as if
        // not local (isLocal false).
        if(voiceOrderData != null && voiceOrderData.getVoiceOrder() != null && voiceOrderData.getVoiceOrder().getOrderNum() != null) {
            if(orderNum == null) {
                orderNum = voiceOrderData.getVoiceOrder().getOrderNum();
            }
            voiceId = voiceOrderData.getVoiceOrder().getVoiceId();
        }else {
            hangupByMe(false, "VoiceOrderData error");
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        // Logging out of the account ends any call in progress.
        hangupByMe("logout endCall");
    }

    // 插入耳机时关闭扬声器，声音走耳机
    @Subscribe
    public void onEvent(HeadsetStateEvent headsetStateEvent) {
        if (headsetStateEvent.hasHeadset() && rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(false);
        }
    }

    @Subscribe
    public void onEvent(BaseEvent callEvent) {
        if(callEvent == null) {
            return;
        }
        switch (callEvent.callAction) {
            case CALL_INVITE:
                EaseCallType type = ((InviteEvent) callEvent).type;
                // Only a single voice call type is applied; any other type leaves callType, the
                // kit and the float window as they were.
                if (type == EaseCallType.SINGLE_VOICE_CALL) {
                    callType = type;
                    EaseCallKit.getInstance().setCallType(type);
                    FloatWindowManager.getInstance().setCallType(callType);
                    if (rtcEngine != null) {
                        rtcEngine.disableVideo();
                    }
                }
                break;
            case CALL_ALERT:
                AlertEvent alertEvent = (AlertEvent) callEvent;
                ConfirmRingEvent confirmRingEvent = new ConfirmRingEvent();
                confirmRingEvent.forwardVersion = alertEvent.forwardVersion;
                // Ringing is allowed only for an alert whose call id matches the current call and
                // only while the call is not yet answered; otherwise valid false tells that device
                // not to ring.
                if (TextUtils.equals(alertEvent.callId, EaseCallKit.getInstance().getCallID()) &&
                        EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                    // 根据振铃接口来的判断，valid = true 表示可以响铃，valid = false表示不可以响铃
                    confirmRingEvent.calleeDevId = alertEvent.calleeDevId;
                    confirmRingEvent.valid = true;
                    sendCallEvent(confirmRingEvent, remoteUserId);
                } else {
                    confirmRingEvent.calleeDevId = alertEvent.calleeDevId;
                    confirmRingEvent.valid = false;
                    sendCallEvent(confirmRingEvent, remoteUserId);
                }
                alerted = true;
                break;
            case CALL_ANSWER:
                AnswerEvent answerEvent = (AnswerEvent) callEvent;
                ConfirmCallEvent confirmCallEvent = new ConfirmCallEvent();
                confirmCallEvent.calleeDevId = answerEvent.calleeDevId;
                confirmCallEvent.callerDevId = answerEvent.callerDevId;
                confirmCallEvent.result = answerEvent.result;
                confirmCallEvent.forwardVersion = answerEvent.forwardVersion;
                // A busy answer before any alert ends the call here with a toast for scene type 1.
                // After an alert it is only forwarded as a confirm event.
                if(TextUtils.equals(confirmCallEvent.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                    if(!alerted) {
                        timerHandler.stopTimeoutTimer();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String string = getString(R.string.The_other_is_busy);
                                if(callSceneType == 1) {
                                    Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
                                }

                                endCall(true, "16:对方忙碌");
                                if(callUiController != null) {
                                    callUiController.release();
                                }
                                if(callListener != null) {
                                    callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                                }
                            }
                        });
                    } else {
                        timerHandler.stopTimeoutTimer();
                        sendCallEvent(confirmCallEvent, remoteUserId);
                    }
                }else if(TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                    // The callee's route version is saved so later cancels from this side use the
                    // same route.
                    forwardVersionOut = answerEvent.forwardVersion;
                    // Marks the call answered before confirming, so later alerts for this call id
                    // get valid false.
                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                    timerHandler.stopTimeoutTimer();
                    sendCallEvent(confirmCallEvent, remoteUserId);
                }else if(TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    timerHandler.stopTimeoutTimer();
                    sendCallEvent(confirmCallEvent, remoteUserId);
                }
                break;

            case CALL_CANCEL:
                // Only an outgoing caller runs the timeout here; an incoming call just ends and
                // reports RemoteCancel.
                if (!isComingCall) {
                    timerHandler.stopTimeoutTimer();
                }
                endCall(false, "15:对方取消");
                if (callUiController != null) {
                    callUiController.release();
                }
                if (callListener != null) {
                    callListener.onEndCallWithReason(
                            callType, channelName,
                            EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0,
                            isComingCall, callSceneType,
                            callSceneType == 3 ? fakeUsername: remoteUserId,
                            System.currentTimeMillis() - startTimestamp);
                }
                break;
            case CALL_CONFIRM_CALLEE:
                ConfirmCallEvent confirmCalleeEvent = (ConfirmCallEvent) callEvent;
                String calleeDevId = confirmCalleeEvent.calleeDevId;
                final String result = confirmCalleeEvent.result;
                timerHandler.stopTimeoutTimer();
                // A confirmation naming another device means the call was handled elsewhere, so
                // this device shows a toast and ends. A confirmation naming this device either
                // joins RTC and shows the ongoing layout on accept, or ends on refuse.
                if(!TextUtils.equals(calleeDevId, EaseCallKit.deviceId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = null;
                            if(TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                text = VoiceCallActivity.this.getString(R.string.The_other_is_recived);
                            }else if(TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                text = VoiceCallActivity.this.getString(R.string.The_other_is_refused);
                            }
                            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();

                            endCall(false, "18:其他设备接听");
                            if(callUiController != null) {
                                callUiController.release();
                            }
                            if(callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                            }
                        }
                    });
                } else {
                    if(TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        startRtc();
                        showOngoingLayout();
                    }else if(TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        endCall(true, "17:自己拒绝");
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        // Keeps the screen on for the whole time this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        coverImage = findViewById(R.id.iv_cover);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        voiceControlGroup = findViewById(R.id.ll_voice_control);
        comingCallGroup =  findViewById(R.id.ll_coming_call);
        avatarImage = findViewById(R.id.iv_avatar_voice);
        muteIcon = findViewById(R.id.iv_mute);
        muteText = findViewById(R.id.tv_mute);
        handsFreeIcon = findViewById(R.id.iv_handsfree);
        handsFreeText = findViewById(R.id.tv_handsfree);
        callingGroup = findViewById(R.id.ll_voice_calling);
        nickNameText = findViewById(R.id.tv_nick_voice);
        callStateText = findViewById(R.id.tv_call_state_voice);
        exclusiveTagText = findViewById(R.id.tv_tag_for_exclusive_support);
        skillInfoText = findViewById(R.id.tv_skill_info);
        girlMessageText = findViewById(R.id.tv_girl_message);

        // An outgoing call shows the voice controls from the start; an incoming one leaves them to
        // the coming-call layout.
        if (!isComingCall) {
            voiceControlGroup.setVisibility(View.VISIBLE);
        }
        callStateText.setVisibility(View.VISIBLE);
        callingGroup.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.GONE);
        ongoingGroup = findViewById(R.id.ll_voice_control);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        handsFreeIcon.setOnClickListener(this);
        findViewById(R.id.iv_voice_gift).setOnClickListener(this);
        hangupGroup = findViewById(R.id.group_hang_up);
        ongoingSettingsGroup = findViewById(R.id.group_ongoing_settings);
        callTimer = findViewById(R.id.chronometer);
        ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
        // The root of the inflated layout; it receives the voice-call background a few lines
        // below.
        contentView = parent.getChildAt(0);

        floatButton = findViewById(R.id.btn_call_float);
        floatButton.setOnClickListener(this);

        callUiController = new RingtonePlayer(this);
        // The player needs to know the direction and type before playRingtone or startCallTone is
        // called.
        callUiController.init(isComingCall, callType);
        if (isComingCall) {
            callStateText.setText("邀请你进行语音通话");
        }else {
            callStateText.setText("正在等待对方接受邀请");
        }
        contentView.setBackground(getResources().getDrawable(R.drawable.call_bg_voice));
        // An outgoing call sets the waiting layout and starts RTC at once. An incoming call shows
        // answer and refuse and rings until the user acts.
        if (!isComingCall) {
            // out call
            makeCallStatus();
            startRtc();
        } else {
            showComingCallLayout();
            callUiController.playRingtone();
        }

        // A restored, already connected call (uId present in the bundle) goes straight to the
        // ongoing layout.
        if (callConnected) {
            showOngoingLayout();
        }

        PowerManager powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // A partial wake lock with no timeout keeps the CPU running while the screen is off;
            // onDestroy releases it if it is still held.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }
    }

    /**
     * Guards against a null chronometer by returning 0, so a call with no timer reports zero
     * duration.
     */
    public long getChronometerSeconds(MyChronometer chronometer) {
        if (chronometer == null) {
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        return chronometer.getCostSeconds();
    }

    /**
     * Constraint Groups may need a layout pass before visibility changes show, so each visibility
     * helper ends with this.
     */
    public void groupRequestLayout() {
        comingCallGroup.requestLayout();
        hangupGroup.requestLayout();
        ongoingSettingsGroup.requestLayout();
    }

    public void hangupByMe(String info) {
        // Treats the hangup as local (isLocal true), which reportCallDuration passes on to the end
        // screen.
        hangupByMe(true, info);
    }

    /**
     * Stops the service and finishes the task first. With no remote audio yet (remoteUid 0) it
     * sends a cancel using the version for this direction; otherwise it ends the call and reports
     * a hangup with the chronometer time in milliseconds.
     */
    public void hangupByMe(boolean isLocal, String info) {
        this.isLocalHangup = isLocal;
        releaseCallService();
        if(remoteUid == 0) {
            BaseEvent callCancelEvent = new CallCancelEvent();
            if(isComingCall) {
                callCancelEvent.forwardVersion = forwardVersionIn;
            }else {
                callCancelEvent.forwardVersion = forwardVersionOut;
            }
            sendCallEvent(callCancelEvent,remoteUserId);
            endCall(true, "13:发送取消指令" + "source:" + info);
        }else {
            endCall(false, "19:自己挂断" + "source:" + info);
            if(callUiController != null) {
                callUiController.release();
            }
            if(callListener != null) {
                long callTime = getChronometerSeconds(callTimer) * 1000;
                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonHangup, callTime, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
            }
        }
    }

    public boolean isFloatWindowShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }

    /**
     * On Android M and above the float window needs overlay permission. Without it the settings
     * screen is opened at most once until onActivityResult clears the flag.
     */
    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else if (!overlayPermissionRequested){
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, overlayRequestCode);
                    overlayPermissionRequested = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    /**
     * Passes the engine, start time and remote uid to the float window, then sends the task to the
     * back so the call continues minimised. It returns early when a window is already showing.
     */
    public void doShowFloatWindow(){
        if(isFloatWindowShowing()) {
            return;
        }
        FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        FloatWindowManager.getInstance().show();
        if(callTimer != null) {
            FloatWindowManager.getInstance().setCallStartTime(callStartTime);
        }
        if(isComingCall) {
            EaseCallKit.getInstance().getCallState();
        }
        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
        moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Clears the request flag so the next minimise can ask again, and shows a toast if the
        // user still declined.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                overlayPermissionRequested = false;
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the call screen; it minimises the call into the float window instead.
        showFloatWindow();
    }

    public void finishActivity() {
        finishAndRemoveTask();
        // A call that never connected closes with the no-op animation instead of the default
        // transition.
        if(callStartTime == 0) {
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    /**
     * Logs the reason, then does the teardown on the UI thread: marks ending, cancels the
     * heartbeat, clears the call id, stops ringing, dismisses the float window, releases the kit,
     * leaves and destroys the engine, resets state and shows the end screen. Scene type 1 finishes
     * the task directly; other scene types go through finishActivity.
     */
    void endCall(boolean isAutoClose, String info) {
        MyApplication.getInstance().getLocalStore().record("endCall" , info);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isEnding = true;
                heartbeatHandler.removeCallbacksAndMessages(null);
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);
                EaseCallKit.getInstance().setCallID(null);
                if (isComingCall) {
                    callUiController.stopRingtone();
                }
                callConnected = false;
                if(isFloatWindowShowing()) {
                    FloatWindowManager.getInstance().dismiss();
                }
                EaseCallKit.getInstance().releaseCall();
                // Leaving the channel comes before the static destroy, since destroy releases the
                // engine the channel belongs to.
                leaveRtcChannel();
                RtcEngine.destroy();
                if(remoteUserId != null) {
                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
                }
                MyApplication.getInstance().setReady(false);
                // Runs before finishing so the end screen can still read the chronometer text and
                // callStartTime.
                reportCallDuration();
                if (VoiceCallActivity.this.callSceneType == 1) {
                    finishAndRemoveTask();
                } else {
                    finishActivity();
                }
            }
        });
    }

    private void leaveRtcChannel() {
        if(rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_refuse_call:
                // Stops ringing first. An incoming call then finishes the screen and sends a
                // refuse answer carrying the kit's device id from getClallee_devId and this
                // device's id; it reports MyRefuse with zero duration without calling endCall.
                callUiController.stopRingtone();
                if(isComingCall) {
                    releaseCallService();
                    AnswerEvent answerEvent = new AnswerEvent();
                    answerEvent.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                    answerEvent.callId =  EaseCallKit.getInstance().getCallID();
                    answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                    answerEvent.calleeDevId = EaseCallKit.deviceId;
                    answerEvent.forwardVersion = forwardVersionIn;
                    sendCallEvent(answerEvent, remoteUserId);
                    if(callUiController != null) {
                        callUiController.release();
                    }
                    if(callListener != null) {
                        // 此时时间应该为0
                        MyApplication.getInstance().getLocalStore().record("endCall", "20:自己挂断");
                        callListener.onEndCallWithReason(
                                callType, channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse, 0,
                                isComingCall, callSceneType,
                                callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                    }
                }
                break;
            case R.id.btn_answer_call:
                // Rapid repeated taps are dropped so only one answer event is sent.
                if (ClickThrottle.isFastClick()) {
                    break;
                }
                if(isComingCall) {
                    // The progress shown here is dismissed in onJoinChannelSuccess, once the
                    // confirm-callee event has led to startRtc and the join.
                    showProgress("");
                    callUiController.stopRingtone();
                    AnswerEvent answerEvent = new AnswerEvent();
                    answerEvent.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                    answerEvent.callId = EaseCallKit.getInstance().getCallID();
                    answerEvent.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                    answerEvent.calleeDevId = EaseCallKit.deviceId;
                    answerEvent.forwardVersion = forwardVersionIn;
                    sendCallEvent(answerEvent, remoteUserId);
                }
                break;
            case R.id.btn_hangup_call:
                if (ClickThrottle.isFastClick()) {
                    break;
                }
                // With an order number, the presenter ends the order first and onVoiceOverSuccess
                // hangs up. Without one, sex code 1 hangs up at once, while other users load the
                // order first and onVoiceOrderDetail decides.
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    //已经开始计费
                    if (orderNum != null) {
                        showProgress("");
                        presenter.endVoiceCall(orderNum, "button");
                    } else {
                        hangupByMe("endCallHand");
                    }
                } else {
                    if (orderNum != null) {
                        showProgress("");
                        presenter.endVoiceCall(orderNum, "button");
                    } else {
                        showProgress("");
                        presenter.loadVoiceOrder(remoteUserId.replace("co.user.", ""));
                    }
                }
                break;
            case R.id.btn_call_float:
                showFloatWindow();
                break;
            case R.id.iv_mute:
                //麦克风
                if (isMuted) {
                    muteIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_n);
                    muteText.setText("麦克风已开");
                    rtcEngine.muteLocalAudioStream(false);
                    isMuted = false;
                } else {
                    muteIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_s);
                    muteText.setText("麦克风已关");
                    rtcEngine.muteLocalAudioStream(true);
                    isMuted = true;
                }
                break;
            case R.id.iv_handsfree:
                //扬声器（3 为扬声器，-1 为默认路由）
                int audioRouteSetValue = audioRoute == 3 ? -1 : 3;
                int setAudioResult = audioRouteSetValue == 3 ?
                        rtcEngine.setRouteInCommunicationMode(3)
                        : rtcEngine.setEnableSpeakerphone(false);
                if (setAudioResult == 0) {
                    if (audioRouteSetValue == 3) {
                        handsFreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                        handsFreeText.setText("扬声器已开");
                    }else {
                        handsFreeIcon.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                        handsFreeText.setText("扬声器已关");
                    }
                }
                break;
            case R.id.iv_voice_gift:
                String toUserId;
                if(callSceneType == 3) {
                    toUserId = fakeUsername.replace("co.user.", "");
                }else {
                    toUserId = remoteUserId.replace("co.user.", "");
                }
                // Sex code 1 without VIP gets a recharge notice instead of the gift dialog. Other
                // users may not send to a remote member whose sex code is 1 and VIP is 0, except
                // in scene type 3.
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                        //非VIP男用户
                        new RechargeNoticeDialog(this,  () -> showRechargeDialog()).show();
                        return;
                    }
                } else {
                    if (callSceneType != 3) {
                        if (remoteMember != null && remoteMember.getSex() == 1 && remoteMember.getVip() == 0) {
                            //非VIP男用户
                            showToast("非VIP男用户无法接收礼物");
                            return;
                        }
                    }
                }
                // 0 stands for "no platform" when the remote id matched no forward platform.
                long platformId = forwardPlatform != null ? forwardPlatform.getPlatformId() : 0;
                GiftDialogFragment giftDialogFragment;
                // Scene type 3 builds the dialog from the numeric target id and the chat order id;
                // other scenes pass the stripped remote id.
                if (callSceneType == 3) {
                    String username = fakeUsername.replace("co.user.", "");
                    giftDialogFragment = GiftDialogFragment.newInstanceForPlatform(Long.parseLong(username), chatOrderId, platformId);
                } else {
                    giftDialogFragment = GiftDialogFragment.newInstanceWithPlatform(toUserId, toUserId, 1, true, platformId);
                }
                giftDialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
                    @Override
                    public void onSendGift(GiftTemplateData gift, int quantity, GiftSendData sendData) {
                    }
                    @Override
                    public void onClose() {
                        // Closing the gift dialog always opens the recharge dialog.
                        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onVoiceOrderDetail(VoiceOrderData voiceOrderData) {
        // With an existing order, the presenter ends it and onVoiceOverSuccess finishes the
        // hangup. Without one, a cancel is sent over the route for this direction and the call
        // ends at once.
        if(voiceOrderData != null && voiceOrderData.getVoiceOrder() != null && voiceOrderData.getVoiceOrder().getOrderNum() != null) {
            presenter.endVoiceCall(voiceOrderData.getVoiceOrder().getOrderNum(), "onVoiceOrderDetail");
        }else {
            BaseEvent callCancelEvent = new CallCancelEvent();
            if(isComingCall) {
                callCancelEvent.forwardVersion = forwardVersionIn;
            }else {
                callCancelEvent.forwardVersion = forwardVersionOut;
            }
            sendCallEvent(callCancelEvent,remoteUserId);
            endCall(true, "13:发送取消指令");
        }
    }

    @Override
    public void onVoiceOverSuccess(String orderNum) {
        hangupByMe("onVoiceOverSuccess--" + orderNum);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handled by onBackPressed, so it never reaches the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerHomeKeyReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterHomeKeyReceiver();
    }

    /**
     * Shows the waiting layout for a call not yet connected: controls only for outgoing calls, no
     * answer buttons or ongoing settings, and the hangup group visible.
     */
    public void makeCallStatus() {
        if (!isComingCall) {
            voiceControlGroup.setVisibility(View.VISIBLE);
        }else {
            voiceControlGroup.setVisibility(View.INVISIBLE);
        }
        comingCallGroup.setVisibility(View.INVISIBLE);
        ongoingSettingsGroup.setVisibility(View.INVISIBLE);
        hangupGroup.setVisibility(View.VISIBLE);
        groupRequestLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A relaunch while minimised takes the remote uid back and dismisses the float window.
        restoreFloatState(intent);
    }

    /**
     * Repeats the teardown done in endCall so the lock, service, ringtone, timers, engine,
     * call-kit state and float window are released even when the screen is destroyed without an
     * endCall.
     */
    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        if(wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        releaseCallService();
        if(callUiController != null) {
            callUiController.release();
        }
        releaseHandler();
        heartbeatHandler.removeCallbacksAndMessages(null);
        if(timerHandler != null) {
            timerHandler.stopTimeoutTimer();
            timerHandler.pauseRingCountdown();
        }
        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();
        RtcEngine.destroy();
        if(remoteUserId != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        MyApplication.getInstance().setReady(false);
        // initData can return before registering when remoteUserId is null, so registration is
        // checked first.
        if (EventBus.getDefault().isRegistered(VoiceCallActivity.this)) {
            EventBus.getDefault().unregister(VoiceCallActivity.this);
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onForwardCallMessageSuccess(BaseEvent event) {
        if(event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(true, "7:自己取消通话");
            if (((CallCancelEvent)event).cancel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callUiController != null) {
                            callUiController.release();
                        }
                        if(callListener != null) {
                            callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                        }
                    }
                });

            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callUiController != null) {
                            callUiController.release();
                        }
                        if(callListener != null) {
                            callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                        }
                    }
                });
            }
        }else if(event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent confirmCalleeEvent = (ConfirmCallEvent) event;
            if(!TextUtils.equals(confirmCalleeEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "8:拒绝接听");
                final String result = confirmCalleeEvent.result;
                BaseEvent callCancelEvent = new CallCancelEvent();
                if(isComingCall) {
                    callCancelEvent.forwardVersion = forwardVersionIn;
                }else {
                    callCancelEvent.forwardVersion = forwardVersionOut;
                }
                sendCallEvent(callCancelEvent,remoteUserId);
                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callUiController != null) {
                                callUiController.release();
                            }
                            if(callListener != null) {
                                callListener.onEndCallWithReason(callType, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, isComingCall, callSceneType, callSceneType == 3 ? fakeUsername: remoteUserId, System.currentTimeMillis() - startTimestamp);
                            }
                        }
                    });
                }
            }
        }else if(event.callAction == EaseCallAction.CALL_ANSWER) {
            // If the timeout was stopped earlier in this call, startTimeoutTimer returns at once,
            // so no second timeout begins.
            timerHandler.startTimeoutTimer();
        }
    }

    @Override
    public void onForwardCallMessageFail(BaseEvent event) {
        if(event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(true, "9:自己取消通话");
        }else if(event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            ConfirmCallEvent confirmCalleeEvent = (ConfirmCallEvent) event;
            if(!TextUtils.equals(confirmCalleeEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "10:拒绝接听");
            }
        }
    }
}
