/*
 * Runs a one-to-one voice call that leads into a web game served from local files: the screen
 * rings for an incoming invite, dials one given user directly, or dials users from a match list
 * one at a time. Call signalling goes out as JSON call-action messages, sent through the chat
 * client, through the presenter's forwarding call, or both, depending on each event's
 * forwardVersion. Inbound actions arrive through the EventBus handler for BaseEvent. The RTC
 * engine's callbacks start the chronometer, the per-minute pay or heartbeat requests and the game
 * loading panel. Fields such as callEnded, matchingMode, orderNum and remoteAudioFrame are shared
 * by these paths, and the hang-up, cancel, refusal, timeout and remote-exit paths all call
 * endCall.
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
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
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
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.GameLoadingView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;
import com.yj.videoshow.widgets.RoundRectImageView;

import app.chat.ConversationCache;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import event.ChatViolationEvent;
import event.LogoutEvent;
import event.ViolationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.GameCallPresenter;
import app.presenter.GameView;

import floatwindow.FloatWindowManager;

import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import log.DebugLog;

import app.chat.ChatMessageHelper;

import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.FileUtils;
import app.util.GameCacheManager;
import app.util.ImageLoader;
import app.util.MimeUtils;
import app.util.PermissionUtils;
import app.util.RingtonePlayer;
import app.util.TextLengthUtils;

/**
 * Implements GameView so the presenter can report game details, match lists, user details, order
 * details and signal forwarding results back here. It is also the click listener for the buttons
 * and images that initCallView registers.
 */
public class GameCallActivity extends BaseMvpActivity<GameCallPresenter> implements GameView, View.OnClickListener {
    /**
     * Partial wake lock acquired in initCallView and released in onDestroy, so the CPU keeps
     * running during a call while the screen is off.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Chat id of the other side. Callers strip the "co.user." prefix to get the plain user id for
     * presenter, pay and gift calls. While matching, matchNextUser overwrites it with the next
     * candidate.
     */
    protected String remoteUsername;
    private MemberData memberData;
    private UserData userData;
    /**
     * Resolved from remoteUsername in readArguments. When present it supplies the gift platform id
     * and a platform tag in the callee's income line; when null, gifts use platform id 0.
     */
    private ForwardPlatformBean forwardPlatform;
    /**
     * Read from the "type" extra, default 6. For outgoing calls initData keeps only 6 and 7: type
     * 6 dials remoteUsername directly, and type 7 fetches a match list and dials its users in
     * turn.
     */
    protected int callType;
    /**
     * Null until onGetGameDetailSuccess. showGameLoading waits while it is null, and
     * loadGameWebView and onUserDetail read it.
     */
    private GameDetailData gameDetail;
    EaseCallKitListener callListener;
    /**
     * Runs on callThread's looper, not the main thread, so anything it posts that touches views is
     * wrapped in runOnUiThread.
     */
    protected Handler uiHandler;
    protected boolean isComingCall;
    protected EaseCallType callMode;
    /**
     * Request code for the overlay-permission settings screen, matched in onActivityResult.
     */
    protected final int overlayRequestCode = 1002;
    /**
     * True while the overlay settings screen is open, so repeated back or home presses do not
     * launch it again until onActivityResult clears the flag.
     */
    protected boolean pendingOverlayPermission;
    /**
     * Marks that the game panel should be showing. It is set by readArguments when a "uId" extra
     * is present and by showGameLoading, and it is cleared by endCall. initData and
     * onGetGameDetailSuccess call showGameLoading again while it is true.
     */
    protected boolean gameLoaded;

    private TextView voiceNickText;
    private TextView callStateText;
    private RoundImageView avatarImage;
    private ImageButton refuseButton;
    private ImageButton answerButton;
    private ImageButton hangupButton;
    private Group comingControlGroup;
    private Group callingHangupGroup;
    private Group comingGroup;

    private ImageView muteImage;
    private TextView muteText;
    private ImageView handsfreeImage;
    private TextView handsfreeText;

    private TextView restartMatchText;
    private TextView cancelMatchText;
    private ImageView cancelMatchImage;

    private RoundRectImageView gameLogoImage;
    private TextView gameNameLoadingText;
    TextView loadingStatusText;
    private TextView retryText;
    private TextView gameNameText;
    private ImageButton floatButton;
    private RelativeLayout matchingLayout;
    private LottieAnimationView gameAnimationView;
    private TextView matchStatusText;
    private ImageButton menuButton;
    WebView gameWebView;

    /**
     * Started by the second instance initializer below and stopped when uiHandler receives
     * MSG_RELEASE_HANDLER from releaseUiHandler.
     */
    HandlerThread callThread = new HandlerThread("callHandlerThread");
    private TimeHandler timeHandler;
    private RingtonePlayer ringHelper;
    private LinearLayout settingLayout;
    private ImageView vipLevelImage;
    /**
     * Stays -1 until readArguments reads "gameId"; an absent extra yields 0 from getLong.
     */
    private long gameId = -1L;

    private boolean micMuted = false;
    private static final String[] PERMISSIONS = PermissionUtils.getAudioPermissions();
    private static final String TAG = GameCallActivity.class.getSimpleName();
    /**
     * Elapsed-realtime value at which the chronometer started. Zero means the call never
     * connected: finishActivity then suppresses the close animation, and reportCallEnd shows no
     * summary.
     */
    private long callStartTime;
    private MyChronometer chronometer;
    private String otherInfo = null;
    /**
     * Last route reported by onAudioRouteChanged, -1 before the first report. The handsfree toggle
     * compares it with 3 to decide which way to switch.
     */
    private int audioRoute = -1;
    private LinearLayout matchControlLayout;
    /**
     * Elapsed-realtime value of the last pay or heartbeat request. The chronometer tick listeners
     * send the next request once more than 60000 ms have passed since this value.
     */
    private long lastPayTime;
    /**
     * Delayed task that sends the first heartbeat and installs the tick listener. stopCallService
     * removes it if the call ends before it runs.
     */
    private Runnable heartbeatStartTask;
    /**
     * Holds the remote user's RTC uid, taken from onFirstRemoteAudioFrame or from the float
     * window. Zero means no remote audio has arrived, and hangupByMe then sends a cancel instead
     * of reporting a normal hang-up.
     */
    private int remoteAudioFrame = 0;
    private Intent serviceIntent;
    /**
     * Set by endCall. The connection-state handler checks it so a link drop after the call has
     * ended does not end the call a second time.
     */
    private boolean callEnded = false;
    /**
     * The callee's version, copied from an accepted CALL_ANSWER. Cancel events sent by the caller
     * use it. While it is still -1, sendCallEvent sends through both the presenter and the chat
     * client.
     */
    private int forwardVersion = -1;
    protected String channelName;
    /**
     * Version from the "fromForwardVersion" extra, default 0. Events this device sends as callee
     * use it: refuse, accept and cancel.
     */
    private int calleeForwardVersion = -1;
    /**
     * Round counter passed to every pay request; readArguments resets it to 0.
     */
    private int payRound = 0;
    private String agoraAppId = null;
    /**
     * True while a match-list candidate is being dialed. In this mode busy and refuse answers,
     * ring timeouts and cancel successes move on to the next candidate instead of closing the
     * screen.
     */
    private boolean matchingMode = false;
    /**
     * Candidates from onGetGameMatchGirlsSuccess. matchNextUser takes them from the front and
     * removes each one it dials.
     */
    private List<UserInfo> matchUsers;
    /**
     * Volatile because signalling events and the invite builder can run on different threads. It
     * is cleared when an invite is built and set when CALL_ALERT arrives. A busy answer before the
     * alert ends the call; a busy answer after it is confirmed back to the sender.
     */
    private volatile boolean alertReceived = false;
    /**
     * Copied from hangupByMe's sendHangup argument and passed to CallEndActivity so the summary
     * can tell who hung up.
     */
    private boolean hangupByMeFlag = false;

    FrameLayout loadingContainer;

    GameLoadingView loadingView;
    /**
     * Keeps loadGame from starting a second download or page load. It is reset on download failure
     * so the retry button works, and endCall destroys the WebView only when it is set.
     */
    private boolean loadingStarted = false;
    /**
     * Keeps the first non-null order number from VoiceData or VoiceOrderData events and ignores
     * later ones. Once it is set, hanging up goes through presenter.voiceOver before the call is
     * torn down.
     */
    private String orderNum;
    /**
     * Folder of the installed game version. The request interceptor maps each local-host URL path
     * onto files under it.
     */
    private String webRootPath;
    /**
     * Wall-clock time taken in readArguments. It is subtracted from the current time to give the
     * screen duration passed with each end reason.
     */
    private long startTime = 0L;
    private String voiceId = null;
    /**
     * Built in onUserDetail and attached to invite and text messages; it is null before the user
     * details arrive.
     */
    private EaseUser easeUser = null;

    {
        // Instance initializers run before the constructor body, so the listener is captured when
        // the activity object is created. It may be null, and every use checks for that.
        callListener = EaseCallKit.getInstance().getCallListener();
    }

    /**
     * Brings state back from the float window when the full screen returns. A non-zero remote uid
     * kept by the window is copied so hangupByMe knows the remote side joined. The window is then
     * dismissed unconditionally.
     */
    private void handleIntent(Intent intent) {
        if (isFloatWindowShowing() && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            this.remoteAudioFrame = FloatWindowManager.getInstance().getRemoteUid();
        }
        FloatWindowManager.getInstance().dismiss();
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks for the whole
     * PERMISSIONS set under the given request code and returns false without waiting for the
     * answer.
     */
    private boolean requestPermission(String permission, int requestCode) {
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            // If we don't have permissions, ask user for permissions.

            ActivityCompat.requestPermissions(this, GameCallActivity.PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_call;
    }

    @Override
    protected void initData() {
        // On first launch the arguments come from the intent extras; after the activity is
        // recreated they come from the saved state held by the base activity.
        if (savedInstanceState == null) {
            readArguments(getIntent().getExtras());
        } else {
            readArguments(this.savedInstanceState);
        }

        // Outgoing screens need call type 6 or 7, and type 6 also needs a remote user. Any other
        // case closes the task before EventBus registration, which is why onDestroy checks
        // isRegistered. Example: a null bundle leaves isComingCall false and callType 0, so the
        // first check fails.
        if (!isComingCall) {
            if (callType != 6 && callType != 7) {
                finishAndRemoveTask();
                return;
            } else if (callType == 6 && remoteUsername == null) {
                finishAndRemoveTask();
                return;
            }
        }
        // Registered before any call starts, so order, logout, violation and signalling events
        // reach the onEvent handlers.
        EventBus.getDefault().register(this);
        initCallView();
        // Game details arrive asynchronously in onGetGameDetailSuccess, which also fills in the
        // other side's name and avatar for incoming and type 6 calls.
        presenter.getGameDetail(gameId);
        handleIntent(getIntent());

        // Asks for the first audio permission if it is missing. Setup continues whether or not it
        // is granted.
        requestPermission(PERMISSIONS[0], 22);
        // Created here, after initCallView, and bound to the looper of the thread running
        // initData. RTC callbacks and signalling handlers call timeHandler, so they depend on this
        // having run.
        timeHandler = new TimeHandler();

        // Built now but started only when the call connects, in startCallTimer, on Android O and
        // later. It carries the nickname displayed at this moment and the call mode code.
        serviceIntent = new Intent(this, ForegroundService.class);
        serviceIntent.putExtra("name", voiceNickText.getText());
        serviceIntent.putExtra("callType", callMode.code);
        MyApplication.getInstance().setReady(true);

        // Picks the first screen state: an incoming call rings, type 6 dials straight away, and
        // type 7 shows the matching animation while the candidate list loads.
        if (isComingCall) {
            showComingCallLayout();
            ringHelper.playRingtone();
        } else {
            if (callType == 6) {
                makeCallStatus();
                startCallEngine();
            } else if (callType == 7) {
                makeMatchStatus(false);
                presenter.getGameMatchGirls(gameId);
            }
        }

        // gameLoaded comes from readArguments when a "uId" extra was present, so the screen goes
        // straight to the game panel.
        if (gameLoaded) {
            showGameLoading();
        }

    }


    @Override
    protected void initListeners() {
    }


    /**
     * Finishes the call on the UI thread, whichever thread calls it. It records the exit source,
     * marks the call ended, clears the call id, stops the ringtone for incoming calls, closes the
     * float window for type 6, opens the summary and tears down the WebView. Only call type 6
     * finishes the activity from here.
     */
    void endCall(boolean sendHangup, String exitSource) {
        MyApplication.getInstance().getLocalStore().record("endCall", exitSource);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callEnded = true;
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);
                EaseCallKit.getInstance().setCallID(null);
                if (isComingCall) {
                    ringHelper.stopRingtone();
                }
                gameLoaded = false;
                if (isFloatWindowShowing() && callType == 6) {
                    FloatWindowManager.getInstance().dismiss();
                }

                // Runs before the WebView teardown. It returns early if the call never connected.
                reportCallEnd();
                if (loadingStarted) {
                    destroyWebView(gameWebView);
                }
                gameWebView.loadUrl(null);
                if (callType == 6) {
                    finishActivity();
                }
            }
        });
    }

    @Override
    protected GameCallPresenter createPresenter() {
        return new GameCallPresenter();
    }

    /**
     * Minimises the call: it passes the engine, start time and remote uid to the float window and
     * moves the task to the back, and the call keeps running. It returns early when the window is
     * already up, so repeated home presses do not show it again.
     */
    public void doShowFloatWindow() {
        if (isFloatWindowShowing()) {
            return;
        }
        FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        FloatWindowManager.getInstance().show();
        if (chronometer != null) {
            FloatWindowManager.getInstance().setCallStartTime(callStartTime);
        }
        if (isComingCall) {
            EaseCallKit.getInstance().getCallState();
        }
        FloatWindowManager.getInstance().setRemoteUid(remoteAudioFrame);
        moveTaskToBack(true);
    }


    /**
     * When the call never connected (callStartTime is 0), the close animation is replaced with
     * anim_no for both directions.
     */
    public void finishActivity() {
        finishAndRemoveTask();
        if (callStartTime == 0) {
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    /**
     * Returns 0 for a null chronometer, so the end reasons that multiply this value by 1000 then
     * report 0 ms.
     */
    public long getChronometerSeconds(MyChronometer chronometer) {
        if (chronometer == null) {
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        return chronometer.getCostSeconds();
    }

    /**
     * Asks each constraint Group to lay out again so the visibility just set on the group is
     * applied to its member views.
     */
    public void groupRequestLayout() {
        comingControlGroup.requestLayout();
        callingHangupGroup.requestLayout();
        comingGroup.requestLayout();

    }


    /**
     * Hang-up started by this user, with hangupByMeFlag set to true.
     */
    public void hangupByMe(String source) {
        hangupByMe(true, source);
    }

    /**
     * The message is handled on callThread, where it clears pending messages and quits the thread.
     */
    protected void releaseUiHandler() {
        uiHandler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    /**
     * A null bundle leaves every field at its default, and initData's type checks then close an
     * outgoing screen. The call mode comes from EaseCallKit, not from the bundle. A "uId" of -1
     * (absent) means a fresh call whose mode is passed to the float window; any other value marks
     * the game as already loaded.
     */
    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        isComingCall = savedInstanceState.getBoolean("isComingCall", false);
        remoteUsername = savedInstanceState.getString("username");
        forwardPlatform = ClubUtil.findForwardPlatform(remoteUsername);
        channelName = savedInstanceState.getString("channelName");
        calleeForwardVersion = savedInstanceState.getInt("fromForwardVersion", 0);
        otherInfo = savedInstanceState.getString("otherInfo");
        int uId = savedInstanceState.getInt("uId", -1);
        callMode = EaseCallKit.getInstance().getCallType();
        if (uId == -1) {
            FloatWindowManager.getInstance().setCallType(callMode);
        } else {
            gameLoaded = true;
        }
        callType = savedInstanceState.getInt("type", 6);
        gameId = savedInstanceState.getLong("gameId");
        payRound = 0;
        startTime = System.currentTimeMillis();
    }

    /**
     * init view
     */
    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        // Keeps the screen on for the whole time this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        refuseButton = findViewById(R.id.btn_refuse_call);
        answerButton = findViewById(R.id.btn_answer_call);
        hangupButton = findViewById(R.id.btn_hangup_call);
        comingControlGroup = findViewById(R.id.ll_coming_call_control);
        avatarImage = findViewById(R.id.iv_avatar_voice);
        muteImage = findViewById(R.id.iv_mute);
        muteText = findViewById(R.id.tv_mute);
        handsfreeImage = findViewById(R.id.iv_handsfree);
        handsfreeText = findViewById(R.id.tv_handsfree);
        comingGroup = findViewById(R.id.ll_voice_calling_or_coming);
        callingHangupGroup = findViewById(R.id.ll_voice_calling_hangup);
        voiceNickText = findViewById(R.id.tv_nick_voice);
        callStateText = findViewById(R.id.tv_call_state_voice);

        // Default state before the mode-specific layout calls: the answer/refuse area is visible
        // and the large hang-up button is hidden.
        comingGroup.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.GONE);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteImage.setOnClickListener(this);
        handsfreeImage.setOnClickListener(this);
        findViewById(R.id.iv_voice_gift).setOnClickListener(this);


        chronometer = (MyChronometer) findViewById(R.id.chronometer);

        floatButton = (ImageButton) findViewById(R.id.btn_call_float);

        floatButton.setOnClickListener(this);
        matchingLayout = (RelativeLayout) findViewById(R.id.layout_game_matching);
        gameAnimationView = (LottieAnimationView) findViewById(R.id.iv_game_animation);
        matchStatusText = (TextView) findViewById(R.id.tv_game_status);
        cancelMatchImage = (ImageView) findViewById(R.id.img_cancel_game_calling);
        matchControlLayout = (LinearLayout) findViewById(R.id.view_game_calling_control);
        cancelMatchText = (TextView) findViewById(R.id.tv_cancel_game_calling);
        restartMatchText = (TextView) findViewById(R.id.tv_restart_game_calling);
        gameNameText = (TextView) findViewById(R.id.tv_game_name);
        menuButton = (ImageButton) findViewById(R.id.btn_call_menu);
        vipLevelImage = (ImageView) findViewById(R.id.img_vip_level);
        gameWebView = (WebView) findViewById(R.id.webview);
        loadingContainer = (FrameLayout) findViewById(R.id.view_game_loading);

        cancelMatchText.setOnClickListener(this);
        cancelMatchImage.setOnClickListener(this);
        restartMatchText.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        findViewById(R.id.img_close_setting).setOnClickListener(this);
        findViewById(R.id.btn_hangup_call_small).setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);

        loadingView = (GameLoadingView) findViewById(R.id.game_loading_progress);
        gameLogoImage = (RoundRectImageView) findViewById(R.id.img_game_logo);
        gameNameLoadingText = (TextView) findViewById(R.id.tv_game_loading_name);
        loadingStatusText = (TextView) findViewById(R.id.tv_loading_status);
        retryText = (TextView) findViewById(R.id.tv_retry);
        retryText.setOnClickListener(this);

        // Needs isComingCall and callMode, which readArguments sets before initData calls this
        // method.
        ringHelper = new RingtonePlayer(this);
        ringHelper.init(isComingCall, callMode);

        // The wake lock tag is fixed. It is held from here until onDestroy.
        PowerManager pm = (PowerManager) getApplication().getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so it reacts only while the screen is in
     * front. A system-dialog close with reason "homekey" minimises the call to the float window.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

                String reason = intent.getStringExtra(
                        "reason");

                if ("homekey".equals(reason)) {

                    AdapterLog.i(TAG, "Home key clicked.");
                    // Home key
                    showFloatWindow();

                }


            }

        }
    };

    public boolean isFloatWindowShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }

    /**
     * Layout for an outgoing direct call. The hang-up group is shown, and the answer/refuse group
     * is made INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    public void makeCallStatus() {
        gameWebView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.GONE);
        callingHangupGroup.setVisibility(View.VISIBLE);
        comingControlGroup.setVisibility(View.INVISIBLE);

        groupRequestLayout();
    }

    /**
     * Layout for matching. With isBusy false it shows a status line and a cancel image. With
     * isBusy true, used when the candidate list runs out, it shows the restart and cancel controls
     * instead. The animation is started only when it is not already running.
     */
    public void makeMatchStatus(boolean isBusy) {
        gameWebView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.VISIBLE);
        callingHangupGroup.setVisibility(View.GONE);
        comingControlGroup.setVisibility(View.GONE);
        comingGroup.setVisibility(View.GONE);
        groupRequestLayout();
        if (!gameAnimationView.isAnimating()) {
            gameAnimationView.playAnimation();
        }
        if (isBusy) {
            matchStatusText.setText("小姐姐在忙，请稍后再试~");
            cancelMatchImage.setVisibility(View.GONE);
            matchControlLayout.setVisibility(View.VISIBLE);
        } else {
            matchStatusText.setText("匹配中…");
            cancelMatchImage.setVisibility(View.VISIBLE);
            matchControlLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Handles only the overlay request code. It clears the pending flag so the next back press can
     * ask again, and shows a toast if overlays are still refused. The float window is not opened
     * here; the user has to press back or home again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        if (requestCode == overlayRequestCode) {
            // Returns from overlay permission.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                pendingOverlayPermission = false;

                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, this.getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Does not call super, so back minimises the call instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    /**
     * Before Android M, drawing overlays needs no runtime grant, so the window opens directly. On
     * M and later, if the grant is missing the settings screen opens once. If it cannot be
     * started, the exception is printed and nothing is shown.
     */
    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else if (!pendingOverlayPermission) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, overlayRequestCode);
                    pendingOverlayPermission = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    /**
     * handle the click event
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles clicks by view id. The call-control branches guard themselves with the call
        // direction or ClickThrottle, because the same buttons stay clickable in several layouts.
        int id = v.getId();
        if (id == R.id.btn_refuse_call) {
            // Refusing applies only to an incoming call. stopCallService finishes the task, then a
            // refuse AnswerEvent carrying both device ids goes to the caller, and the end is
            // reported as MyRefuse. endCall is not called on this path.
            ringHelper.stopRingtone();
            if (isComingCall) {
                stopCallService();
                final AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = this.calleeForwardVersion;
                sendCallEvent(event, this.remoteUsername);
                if (ringHelper != null) {
                    ringHelper.release();
                }
                if (callListener != null) {
                    MyApplication.getInstance().getLocalStore().record("endCall", "20:自己挂断");
                    callListener.onEndCallWithReason(
                            callMode,
                            channelName,
                            EaseCallEndReason.EaseCallEndReasonMyRefuse,
                            0,
                            isComingCall,
                            callType,
                            remoteUsername,
                            System.currentTimeMillis() - startTime);
                }
            }
        } else if (id == R.id.btn_answer_call) {
            // ClickThrottle drops quick repeat taps so only one accept is sent. The progress shown
            // here is dismissed in onJoinChannelSuccess, and the engine starts only after the
            // caller's CALL_CONFIRM_CALLEE names this device.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (isComingCall) {
                showProgress("");
                ringHelper.stopRingtone();
                final AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = this.calleeForwardVersion;
                sendCallEvent(event, this.remoteUsername);

            }
        } else if (id == R.id.btn_hangup_call || id == R.id.btn_hangup_call_small) {
            // With an order number, the server order is closed first: voiceOver, then
            // onVoiceOverSuccess, then hangupByMe. Without one, a user whose own sex value is 1
            // hangs up at once; anyone else first fetches the order detail, and onVoiceOrderDetail
            // decides. hangupBySex follows the same branches.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (orderNum != null) {
                    showProgress("");
                    presenter.voiceOver(orderNum, "button");
                } else {
                    hangupByMe("endCallHand");
                }
            } else {
                if (orderNum != null) {
                    showProgress("");
                    presenter.voiceOver(orderNum, "button");
                } else {
                    showProgress("");
                    presenter.getVoiceOrderDetail(remoteUsername.replace("co.user.", ""));
                }
            }
        } else if (id == R.id.btn_call_float) {
            showFloatWindow();
        } else if (id == R.id.iv_mute) {
            // Mutes or unmutes only the local outgoing audio stream; the icon and label follow
            // micMuted.
            if (micMuted) {
                muteImage.setImageResource(R.mipmap.club_icon_game_call_mute_off);
                muteText.setText("麦克风已开");
                rtcEngine.muteLocalAudioStream(false);
                micMuted = false;
            } else {
                muteImage.setImageResource(R.mipmap.club_icon_message_chat_call_details_mute_s);
                muteText.setText("麦克风已关");
                rtcEngine.muteLocalAudioStream(true);
                micMuted = true;
            }
        } else if (id == R.id.iv_handsfree) {
            // route 3 is the speakerphone
            int taget = audioRoute == 3 ? -1 : 3;

            int ret = taget == 3 ? rtcEngine.setRouteInCommunicationMode(3) : rtcEngine.setEnableSpeakerphone(false);
            if (ret == 0) {
                if (taget == 3) {
                    handsfreeImage.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                    handsfreeText.setText("扬声器已开");
                } else {
                    handsfreeImage.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                    handsfreeText.setText("扬声器已关");
                }
            }

        } else if (id == R.id.iv_voice_gift) {
            // The prefix is removed to get the user id sent with gifts. A user with own sex value
            // 1 and VIP 0 sees a recharge notice instead. Otherwise, unless callType is 3, a
            // remote member with sex value 1 and VIP 0 is blocked with a toast.
            String userId = remoteUsername.replace("co.user.", "");
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(this, () -> showRechargeDialog()).show();
                    return;
                }
            } else {
                if (callType != 3 && memberData != null && memberData.getSex() == 1 && memberData.getVip() == 0) {
                    showToast("非VIP男用户无法接收礼物");
                    return;
                }
            }
            GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithPlatform(userId, userId, 1, true, forwardPlatform != null ? forwardPlatform.getPlatformId() : 0L);
            giftDialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
                @Override
                public void onSendGift(GiftTemplateData gift, int giftNum, GiftSendData giftMessage) {
                }

                // Closing the gift dialog opens the recharge dialog; sending a gift needs no
                // handling on this screen.
                @Override
                public void onClose() {
                    RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                }
            });
            giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
        } else if (id == R.id.tv_restart_game_calling) {
            // Shown in the busy state: it starts matching again with a fresh candidate list.
            makeMatchStatus(false);
            presenter.getGameMatchGirls(gameId);
        } else if (id == R.id.tv_cancel_game_calling) {
            // stopCallService finishes the task and stops the timers before endCall tears down the
            // UI; the ringtone is released afterwards.
            stopCallService();
            endCall(true, "21:手动取消匹配");
            if (ringHelper != null) {
                ringHelper.release();
            }

        } else if (id == R.id.img_cancel_game_calling) {
            // The cancel image is shown while matching.
            cancelMatching();
        } else if (id == R.id.btn_call_menu) {
            settingLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.img_close_setting) {
            settingLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_report) {
            // The report needs the details from onUserDetail; until they arrive the tap is
            // ignored.
            if (userData == null) {
                return;
            }
            ReportActivity.startReport(this, voiceId, userData.getUserInfo().getSex(),
                    userData.getUserInfo().getAvatar(),
                    userData.getUserInfo().getNickname(),
                    userData.getUserInfo().getUserId(),
                    3);
        } else if (id == R.id.tv_retry) {
            // Shown after a failed download. loadingStarted was reset on that failure, so loadGame
            // runs again.
            loadGame();
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
    }


    /**
     * Detaches the WebView from its parent, clears its listeners and clients, loads a blank page,
     * pauses it, then destroys it. Any Throwable is printed and swallowed so the rest of endCall
     * still runs.
     */
    private void destroyWebView(WebView webView) {
        if (null != webView) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (null != parent) {
                    parent.removeView(webView);
                }
                webView.setOnTouchListener(null);
                webView.setOnKeyListener(null);
                webView.setOnFocusChangeListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Opens the end-of-call summary only when the call connected, the timer moved past "00:00" and
     * member data is known. Duration example: started at 100000 ms elapsed and ended at 165500 ms
     * gives 65500 / 1000 = 65 seconds after integer division.
     */
    private void reportCallEnd() {
        if (callStartTime == 0 || chronometer.getText().toString().equals("00:00") || memberData == null) {
            return;
        }
        long elapsedRealtime = (SystemClock.elapsedRealtime() - callStartTime) / 1000L;
        CallEndActivity.start(memberData.getAvatar(), memberData.getNickname(), elapsedRealtime, chronometer.getText().toString(), memberData.getUserId(), hangupByMeFlag, isComingCall, voiceId, callMode.code);


    }

    /**
     * Builds the JSON payload for an outgoing invite and resets alertReceived for the new call. An
     * existing call id is reused, otherwise a 10-character random one is set. The fields sit under
     * "message_content"; if a JSONException occurs, the fields added before it are returned.
     */
    private String buildInviteMessage(String toChatUsername, EaseCallType type) {
        alertReceived = false;
        AdapterMessage message = ChatMessageHelper.createInviteMessage(toChatUsername, 0, "邀请您进行游戏语音通话", easeUser);
        if (callType == 6) {
            ChatMessageHelper.setForwardInfo(message, toChatUsername, MyApplication.getInstance().getUserInfo().getUserId(), null);
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            JSONObject messageContent = new JSONObject();
            messageContent.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            messageContent.put(EaseMsgUtils.CALL_CHANNELNAME, this.channelName);
            messageContent.put(EaseMsgUtils.CALL_TYPE, type.code);
            messageContent.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            messageContent.put("message_type", "text");
            messageContent.put("forward_version", 1);
            messageContent.put("is_video", String.valueOf(0));
            messageContent.put("text", "邀请您进行游戏语音通话");
            messageContent.put("gameId", this.gameId);
            if (EaseCallKit.getInstance().getCallID() == null) {
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            messageContent.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            messageContent.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            messageContent.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            jsonObject.put("message_content", messageContent);
        } catch (JSONException unused) {
        }
        return jsonObject.toString();
    }


    /**
     * Hang-up path used by the game page and violation events; it takes the same branches as the
     * hang-up button, with reason as the source tag.
     */
    private void hangupBySex(String reason) {
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (orderNum != null) {
                showProgress("");
                presenter.voiceOver(orderNum, reason);
            } else {
                hangupByMe(reason);
            }
        } else {
            if (orderNum != null) {
                showProgress("");
                presenter.voiceOver(orderNum, reason);
            } else {
                showProgress("");
                presenter.getVoiceOrderDetail(remoteUsername.replace("co.user.", ""));
            }
        }
    }

    /**
     * Creates a new engine on each call; matching calls this once per candidate. Video is disabled
     * before the token request so the join is audio-only.
     */
    private void startCallEngine() {
        initRtcEngine();
        rtcEngine.disableVideo();
        requestRtcToken();
    }

    private RtcEngine rtcEngine;

    /**
     * When the call kit config is missing, the app id stays null. Any failure is logged and
     * rethrown as a RuntimeException, which ends the activity with a crash instead of a silent,
     * broken call.
     */
    private void initRtcEngine() {
        try {
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if (callKitConfig != null) {
                agoraAppId = callKitConfig.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, rtcEventHandler);
            rtcEngine.setChannelProfile(1);//直播模式
            rtcEngine.setClientRole(1);//主播模式
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);

            // The float window gets the same engine so it can keep controlling the call after
            // minimising.
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);

        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Joins nothing unless a listener exists, a config exists and RTC tokens are enabled. An
     * outgoing call clears channelName so that the channel comes back in onSetToken; an incoming
     * call keeps the channel from its invite. The invite JSON is built only for outgoing calls,
     * and callType and gameId are passed along.
     */
    private void requestRtcToken() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if (callListener != null && callKitConfig != null && callKitConfig.isEnableRTCToken()) {
            if (!isComingCall) {
                channelName = null;
            }
            callListener.onGenerateVoiceToken(AdapterClient.getInstance().getCurrentUser(), channelName, AdapterClient.getInstance().getOptions().getAppKey(), remoteUsername.replace("co.user.", ""), !isComingCall ? buildInviteMessage(remoteUsername, EaseCallKit.getInstance().getCallType()) : "", new EaseCallKitTokenCallback() {

                @Override
                public void onSetToken(String token, int uid, String channelName) {
                    AdapterLog.d(TAG, "onSetToken uid: " + uid);

                    if (token != null) {
                        GameCallActivity.this.channelName = channelName;
                        rtcEngine.joinChannel(token, channelName, null, uid);
                        ringHelper.startCallTone(isComingCall);
                    }
                }

                @Override
                public void onGetTokenError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                    showToast(errorMsg);
                    endCall(true, "2:getTokenFailed");
                }
            }, callType, gameId);
        }

    }

    private void leaveRtcChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Loads the game once: a ready cache goes straight to the WebView. A missing or outdated
     * version clears the cache first, and then the game is downloaded. On failure, the status,
     * retry button and guard are reset on the UI thread so tv_retry can start again.
     */
    private void loadGame() {
        if (loadingStarted) {
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        loadingStarted = true;
        int gameStatus = GameCacheManager.getGameStatus(this, gameDetail);
        if (gameStatus == GameCacheManager.STATUS_READY) {
            loadGameWebView();
        } else {
            if (gameStatus == GameCacheManager.STATUS_NO_VERSION || gameStatus == GameCacheManager.STATUS_OUTDATED) {
                // 本地版本不对，需要更新
                GameCacheManager.clearGameCache(this, gameDetail);
            }
            loadingStatusText.setText("加载中...");
            GameCacheManager.downloadGame(this, gameDetail, new GameCacheManager.InstallCallback() {
                @Override
                public void onSuccess(String saveFilePath) {
                    dismissProgress();
                    loadGameWebView();
                }

                @Override
                public void onFailure() {
                    dismissProgress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingStatusText.setText("加载失败");
                            retryText.setVisibility(View.VISIBLE);
                            loadingStarted = false;
                        }
                    });

                }
            });
        }

    }

    /**
     * Layout for an incoming call: answer/refuse controls and caller info are shown, the game and
     * matching views are hidden.
     */
    private void showComingCallLayout() {
        gameWebView.setVisibility(View.GONE);
        callingHangupGroup.setVisibility(View.GONE);
        comingGroup.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        matchingLayout.setVisibility(View.GONE);
        comingControlGroup.setVisibility(View.VISIBLE);
        groupRequestLayout();
    }


    /**
     * Switches to the game panel on the UI thread. The WebView stays INVISIBLE until
     * JsBridge.onLoad reports 100, and the call controls and matching animation are removed.
     */
    private void showGameLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameWebView.setVisibility(View.INVISIBLE);
                menuButton.setVisibility(View.VISIBLE);
                matchingLayout.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                gameLoaded = true;
                // Without game details, the loading panel waits: onGetGameDetailSuccess calls this
                // again once they arrive.
                if (gameDetail == null) {
                    return;
                }
                ImageLoader.loadDefault(gameLogoImage, gameDetail.getIcon());
                retryText.setVisibility(View.GONE);
                gameNameLoadingText.setText(gameDetail.getName());
                loadingStatusText.setText("下载中...");
                comingControlGroup.setVisibility(View.GONE);
                hangupButton.setVisibility(View.GONE);
                callingHangupGroup.setVisibility(View.GONE);
                comingGroup.setVisibility(View.GONE);
                callStateText.setVisibility(View.GONE);
                if (gameAnimationView.isAnimating()) {
                    gameAnimationView.cancelAnimation();
                }
                groupRequestLayout();


                // loadingStarted makes this call a no-op when the panel is shown again, for
                // example after the game details arrive.
                loadGame();
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    private void loadGameWebView() {
        // Game files live under the app's "game" folder, in one folder per game id and one
        // subfolder per version code.
        String filePath = FileUtils.getFolderPath(this, "game") + "/" + gameDetail.getGameId();
        gameWebView.getSettings().setLoadWithOverviewMode(true);
        gameWebView.getSettings().setUseWideViewPort(true);
        gameWebView.getSettings().setSupportZoom(true);
        gameWebView.getSettings().setLoadsImagesAutomatically(true);
        gameWebView.getSettings().setDomStorageEnabled(true);
        gameWebView.getSettings().setJavaScriptEnabled(true);//web需要开启JavaScript，否则加载不出效果。
        gameWebView.getSettings().setBuiltInZoomControls(false);
        gameWebView.getSettings().setSupportMultipleWindows(true);
        gameWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        gameWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        gameWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        gameWebView.getSettings().setAllowFileAccess(true);
        gameWebView.getSettings().setAllowContentAccess(true);
        // Installed before loadUrl so the first request to the local host is already served from
        // disk.
        setWebViewClientIntercept();


        // The local variable holds this user's id and hides the field of the same name. When
        // ClubUtil.isValidUserPhone accepts the remote id, the result is the remote id rounded
        // down to a multiple of 100000000 plus the local id. Example: remote 1234567890123 and
        // local 42 give 1234500000000 + 42 = 1234500000042.
        String remoteUsername = MyApplication.getInstance().getUserInfo().getUserId();
        if (ClubUtil.isValidUserPhone(this.remoteUsername)) {
            remoteUsername = String.valueOf(Long.parseLong(this.remoteUsername.replace("co.user.", "")) / 100000000L * 100000000L + Long.parseLong(remoteUsername));
        }
        webRootPath = filePath + "/" + gameDetail.getVersionCode();
        String gameUrl = "http://127.0.0.1/index.html?uid=" + remoteUsername + "&rid=" + channelName + "&release=1";

        gameWebView.loadUrl(gameUrl);

        gameWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        gameWebView.addJavascriptInterface(new JsBridge(), "JBridge");

    }

    /**
     * Page-facing bridge registered as "JBridge". JavaScript calls arrive off the main thread, so
     * each method posts its work to the UI thread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void closeWebview() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hangupBySex("JSBridge");
                }
            });
        }

        @JavascriptInterface
        public void onLoad(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.setProgress(progress);
                    if (progress >= 100) {
                        loadingContainer.setVisibility(View.GONE);
                        gameWebView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    /**
     * Paired with unregisterCloseReceiver in onPause, so the receiver is registered only while the
     * activity is resumed.
     */
    private void registerCloseReceiver() {
        // Home键
        IntentFilter closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeReceiver, closeFilter);

    }

    /**
     * Serialises a call event and sends it to targetId. Common keys come first, then the fields
     * for the action; for CALL_ANSWER the caller's device id replaces CALL_DEVICE_ID. Routing
     * depends on forwardVersion: above 0 goes only through the presenter, 0 goes only through the
     * chat client, and below 0 uses both. A JSONException leaves a partly filled object that is
     * still sent.
     */
    private void sendCallEvent(final BaseEvent event, String targetId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            jsonObject.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            jsonObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, System.currentTimeMillis());
            jsonObject.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            jsonObject.put("forward_version", 1);

            if (event.callAction == EaseCallAction.CALL_CONFIRM_RING) {
                jsonObject.put(EaseMsgUtils.CALL_STATUS, ((ConfirmRingEvent) event).valid);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmRingEvent) event).calleeDevId);
            } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
                jsonObject.put(EaseMsgUtils.CALL_RESULT, ((ConfirmCallEvent) event).result);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((ConfirmCallEvent) event).calleeDevId);
            } else if (event.callAction == EaseCallAction.CALL_ANSWER) {
                jsonObject.put(EaseMsgUtils.CALL_RESULT, ((AnswerEvent) event).result);
                jsonObject.put(EaseMsgUtils.CALLED_DEVICE_ID, ((AnswerEvent) event).calleeDevId);
                jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, ((AnswerEvent) event).callerDevId);
                jsonObject.put(EaseMsgUtils.CALLED_TRANSE_VOICE, ((AnswerEvent) event).transVoice);
            }
        } catch (JSONException e1) {
        }

        if (event.forwardVersion > 0) {
            presenter.forwardCallMessage(jsonObject, targetId, event);
            return;
        } else if (event.forwardVersion == 0) {
            AdapterMessage msgInvite = ChatMessageHelper.createCallMessage(jsonObject);

            AdapterClient.getInstance().chatManager().sendMessage(msgInvite, targetId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    // The sent signal message is deleted through the chat manager before the
                    // success callback runs.
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);

                    // The failed message is deleted too. The error is passed to the call listener,
                    // and onForwardCallMessageFail then ends the call where the action needs it.
                    AdapterClient.getInstance().chatManager().deleteMsg(msgInvite, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
            return;
        } else {
            presenter.forwardCallMessage(jsonObject, targetId, event);

            AdapterMessage message = ChatMessageHelper.createCallMessage(jsonObject);

            AdapterClient.getInstance().chatManager().sendMessage(message, targetId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    AdapterClient.getInstance().chatManager().deleteMsg(value, null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);

                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }
    }


    /**
     * Marks the call as connected. On Android O and later the foreground service starts, the
     * chronometer starts, and callStartTime is set. A user with own sex value 1 pays at once with
     * a null order number, then on ticks more than 60000 ms after the last request. Others send
     * their first heartbeat after 6000 ms, then at the same interval.
     */
    private void startCallTimer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (serviceIntent != null) {
                startForegroundService(serviceIntent);
            }
        }
        if (chronometer != null) {
            callStartTime = SystemClock.elapsedRealtime();
            chronometer.setBase(callStartTime);
            chronometer.start();
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                lastPayTime = SystemClock.elapsedRealtime();
                CallPayService.requestPay(this, remoteUsername.replace("co.user.", ""), null, callType, channelName, payRound, 0L, gameId, 0L);
                chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(MyChronometer c) {
                        // charge once per minute
                        if ((SystemClock.elapsedRealtime() - GameCallActivity.this.lastPayTime) > 60000L) {
                            lastPayTime = SystemClock.elapsedRealtime();
                            CallPayService.requestPay(GameCallActivity.this, remoteUsername.replace("co.user.", ""), orderNum, callType, channelName, payRound, 0L, gameId, 0L);
                        }
                    }

                });

            } else {
                heartbeatStartTask = new Runnable() {
                    @Override
                    public void run() {
                        lastPayTime = SystemClock.elapsedRealtime();
                        CallPayService.requestHeartbeat(GameCallActivity.this, remoteUsername.replace("co.user.", ""));
                        chronometer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer c) {
                                if ((SystemClock.elapsedRealtime() - GameCallActivity.this.lastPayTime) > 60000L) {
                                    lastPayTime = SystemClock.elapsedRealtime();
                                    CallPayService.requestHeartbeat(GameCallActivity.this, remoteUsername.replace("co.user.", ""));
                                }
                            }

                        });
                    }
                };
                timeHandler.postDelayed(heartbeatStartTask, 6000L);

            }


        }

    }

    /**
     * finishAndRemoveTask only schedules the finish, so the cleanup after it still runs. The
     * pending heartbeat start, the foreground service and the chronometer are stopped.
     */
    private void stopCallService() {
        finishAndRemoveTask();
        if (timeHandler != null && heartbeatStartTask != null) {
            timeHandler.removeCallbacks(heartbeatStartTask);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
        }
        if (chronometer != null) {
            chronometer.stop();
        }
    }


    /**
     * Timers on the looper of the thread that created it. One ticks once per second while an
     * outgoing or answered call waits for the other side, one limits each match candidate's ring
     * to 12 s, and one pauses before the next candidate is dialed.
     */
    private class TimeHandler extends Handler {
        private final int MSG_CALL_TIMER_UPDATE = 0;
        private final int MSG_RING_TIMEOUT = 1;
        private final int MSG_CLEANUP_TIMEOUT = 2;
        private DateFormat timeFormat = null;
        /**
         * Seconds counted by MSG_CALL_TIMER_UPDATE, compared with the call kit timeout.
         */
        private int timePassed = 0;//time count
        /**
         * Once stopTiming sets it, it is never cleared, so startTiming does nothing afterwards and
         * the no-answer countdown runs at most once per screen.
         */
        private boolean connected = false;

        public TimeHandler() {
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Skipped while matching, because startRingTimeout covers candidates. It resets the count
         * and schedules the first tick one second later.
         */
        public void startTiming() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (matchingMode) {
                        return;
                    }
                    if (!connected) {
                        timePassed = 0;
                        sendEmptyMessageDelayed(MSG_CALL_TIMER_UPDATE, 1000L);
                        MyApplication.getInstance().getLocalStore().record("startTime", null);
                    }
                }
            });
        }

        /**
         * Replaces any pending ring or cleanup message, so only the newest candidate's 12000 ms
         * limit is active.
         */
        public void startRingTimeout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeMessages(MSG_CLEANUP_TIMEOUT);
                    removeMessages(MSG_RING_TIMEOUT);
                    sendEmptyMessageDelayed(MSG_RING_TIMEOUT, 12000L);
                }
            });
        }

        /**
         * Replaces pending timeouts with a 3000 ms pause; when it expires, matchNextUser dials the
         * next candidate.
         */
        public void startCleanupTimeout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeMessages(MSG_CLEANUP_TIMEOUT);
                    removeMessages(MSG_RING_TIMEOUT);
                    sendEmptyMessageDelayed(MSG_CLEANUP_TIMEOUT, 3000L);
                }
            });
        }

        /**
         * Marks the call as connected and drops pending ticks, so a later startTiming has no
         * effect.
         */
        public void stopTiming() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connected = true;
                    removeMessages(MSG_CALL_TIMER_UPDATE);
                    MyApplication.getInstance().getLocalStore().record("stopTime", null);
                }
            });
        }

        /**
         * Runs on the caller's thread, unlike the posted methods; callers use it from the UI
         * thread or from signalling handlers.
         */
        public void clearTimeouts() {
            removeMessages(MSG_RING_TIMEOUT);
            removeMessages(MSG_CLEANUP_TIMEOUT);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CALL_TIMER_UPDATE:
                    timePassed++;
                    timeFormat.format(timePassed * 1000);
                    EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
                    // Uses the config timeout, or 30000 ms when there is no config. The check is
                    // exact equality of elapsed milliseconds, so with 30000 the action fires on
                    // tick 30. An outgoing call sends a timeout cancel after endCall; an incoming
                    // call reports RemoteNoResponse.
                    long timeout = callKitConfig != null ? callKitConfig.getCallTimeOut() : 30000L;
                    if (timePassed * 1000 == timeout) {
                        timeHandler.stopTiming();
                        if (!isComingCall) {
                            CallCancelEvent event = new CallCancelEvent();
                            event.cancel = false;
                            event.remoteTimeout = true;
                            event.forwardVersion = GameCallActivity.this.forwardVersion;
                            endCall(true, "11:发送取消指令");
                            sendCallEvent(event, remoteUsername);
                        } else {
                            endCall(true, "12:对方无响应");
                            if (ringHelper != null && callType != 7) {
                                ringHelper.release();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callType, remoteUsername, System.currentTimeMillis() - startTime);
                            }
                        }
                    }
                    // Always reschedules itself; only stopTiming's removeMessages stops the
                    // ticking.
                    sendEmptyMessageDelayed(MSG_CALL_TIMER_UPDATE, 1000L);
                    break;
                case MSG_RING_TIMEOUT:
                    // A candidate did not answer within 12 s. A timeout cancel is sent, the call
                    // id is cleared and the channel is left, and the next candidate is dialed
                    // after 5000 ms.
                    CallCancelEvent cancelEvent = new CallCancelEvent();
                    cancelEvent.cancel = false;
                    cancelEvent.remoteTimeout = true;
                    sendCallEvent(cancelEvent, remoteUsername);
                    EaseCallKit.getInstance().setCallID(null);
                    leaveRtcChannel();
                    sendEmptyMessageDelayed(MSG_CLEANUP_TIMEOUT, 5 * 1000L);
                    break;
                case MSG_CLEANUP_TIMEOUT:
                    matchNextUser();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    //RtcEngineEventHandler
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onAudioRouteChanged(final int routing) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the route for the handsfree toggle. Route 3 shows the speaker-on icon
                    // and label, and any other route shows speaker-off.
                    audioRoute = routing;
                    if (routing == 3) {
                        handsfreeImage.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_s);
                        handsfreeText.setText("扬声器已开");
                    } else {
                        handsfreeImage.setImageResource(R.mipmap.club_icon_message_chat_call_details_speakerphone_n);
                        handsfreeText.setText("扬声器已关");
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            MyApplication.getInstance().getLocalStore().record("Call onConnectionStateChanged", "state:" + String.valueOf(state) + "reason:" + reason);
            DebugLog.print("state====", String.valueOf(state));
            DebugLog.print("reason====", String.valueOf(reason));
            // State values 1 and 5 end the call as a hang-up, unless endCall has already run. The
            // end reason reports the chronometer seconds in milliseconds.
            if (state == 1 || state == 5) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callEnded) {
                            return;
                        }
                        endCall(false, "1:对方退出");
                        if (ringHelper != null && callType != 7) {
                            ringHelper.release();
                        }
                        if (callListener != null) {
                            long time = getChronometerSeconds(chronometer);
                            callListener.onEndCallWithReason(
                                    callMode,
                                    channelName,
                                    EaseCallEndReason.EaseCallEndReasonHangup,
                                    time * 1000,
                                    isComingCall,
                                    callType,
                                    remoteUsername,
                                    System.currentTimeMillis() - startTime);
                        }
                    }
                });

            }
        }

        @Override
        public void onError(int err) {
            // Passed to the call listener as an RTC error; the call itself is not ended here.
            super.onError(err);
            AdapterLog.d(TAG, "IRtcEngineEventHandler onError:" + err);
            MyApplication.getInstance().getLocalStore().record("Call onError", "err:" + String.valueOf(err));
            if (callListener != null) {
                callListener.onCallError(EaseCallKit.EaseCallError.RTC_ERROR, err, "rtc error");
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The remote user left the channel, so the call ends as a hang-up with the
                    // chronometer's duration.
                    endCall(false, "1:对方退出");
                    if (ringHelper != null) {
                        ringHelper.release();
                    }

                    if (callListener != null) {
                        long time = getChronometerSeconds(chronometer);
                        callListener.onEndCallWithReason(
                                callMode,
                                channelName,
                                EaseCallEndReason.EaseCallEndReasonHangup,
                                time * 1000,
                                isComingCall,
                                callType,
                                remoteUsername,
                                System.currentTimeMillis() - startTime);
                    }
                }
            });

        }

        @Override
        @Deprecated
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            MyApplication.getInstance().getLocalStore().record("Call Event", "event:onFirstRemoteAudioFrame");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A non-zero uid changes the hangupByMe branch from sending a cancel to
                    // reporting a hang-up. The timer starts here if it has not already, and a
                    // visible float window gets the start time and uid.
                    remoteAudioFrame = uid;
                    if (chronometer != null && !chronometer.isStarted()) {
                        startCallTimer();
                    }
                    if (isFloatWindowShowing()) {
                        FloatWindowManager.getInstance().setCallStartTime(callStartTime);
                        FloatWindowManager.getInstance().setRemoteUid(remoteAudioFrame);
                    }
                }
            });


        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            MyApplication.getInstance().getLocalStore().record("Call Event", "event:onJoinChannelSuccess");
            AdapterLog.d(TAG, "onJoinChannelSuccess channel:" + channel + " uid" + uid);
            // Starts the no-answer countdown, which returns early while matching or once
            // connected, and dismisses the progress shown by the answer button. An incoming call
            // starts the call timer on joining; an outgoing call waits for the remote side to
            // join.
            timeHandler.startTiming();
            dismissProgress();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isComingCall) {
                        if ((chronometer != null) && (!chronometer.isStarted())) {
                            startCallTimer();
                        }
                    }
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // The remote side joined, so the no-answer countdown stops, the game panel opens, the
            // timer starts if needed and the call tone stops.
            timeHandler.stopTiming();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showGameLoading();
                    if ((chronometer != null) && (!chronometer.isStarted())) {
                        startCallTimer();
                    }
                    ringHelper.stopCallTone();
                    // The current candidate is the match, so matching ends and its timeouts are
                    // cleared. Member data comes from the cache, and the details are fetched with
                    // needSave set only when the cache has no entry.
                    if (matchingMode) {
                        matchingMode = false;

                        timeHandler.clearTimeouts();
                        memberData = ConversationCache.getInstance().getMemberMap().get(remoteUsername.replace("co.user.", ""));
                        if (memberData != null) {
                            presenter.getUserDetail(remoteUsername.replace("co.user.", ""), false);
                        } else {
                            presenter.getUserDetail(remoteUsername.replace("co.user.", ""), true);
                        }
                    }
                }
            });
        }
    };

    {
        // Starts the thread when the activity object is built. getLooper blocks until the looper
        // exists, so the Handler always gets one.
        callThread.start();
        uiHandler = new Handler(callThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == EaseMsgUtils.MSG_RELEASE_HANDLER) {
                    uiHandler.removeMessages(101);
                    uiHandler.removeMessages(102);
                    callThread.quit();
                }
            }
        };
    }

    /**
     * Tears down in this order: service and task, call kit, channel, engine, idle state, not-ready
     * flag. With no remote uid, the other side never joined, so a cancel is sent with the callee
     * or caller version and endCall runs. Otherwise endCall runs and a hang-up with the
     * chronometer's duration is reported.
     */
    public void hangupByMe(boolean sendHangup, String source) {
        this.hangupByMeFlag = sendHangup;
        stopCallService();

        // Steps are ordered so the channel is left before RtcEngine.destroy releases the engine.
        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();

        RtcEngine.destroy();
        if (remoteUsername != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        MyApplication.getInstance().setReady(false);
        if (remoteAudioFrame == 0) {
            BaseEvent event = new CallCancelEvent();
            if (isComingCall) {
                event.forwardVersion = this.calleeForwardVersion;
            } else {
                event.forwardVersion = this.forwardVersion;
            }
            sendCallEvent(event, remoteUsername);
            endCall(true, "13:发送取消指令" + "source:" + source);
        } else {
            endCall(false, "19:自己挂断" + "source:" + source);
            if (ringHelper != null) {
                ringHelper.release();
            }
            if (callListener != null) {
                long time = getChronometerSeconds(chronometer);
                callListener.onEndCallWithReason(
                        callMode,
                        channelName,
                        EaseCallEndReason.EaseCallEndReasonHangup,
                        time * 1000,
                        isComingCall,
                        callType,
                        remoteUsername,
                        System.currentTimeMillis() - startTime);
            }
        }
    }

    /**
     * Dials the next candidate: it takes the head of matchUsers, removes it, starts a new engine
     * and invite, and arms the 12 s ring limit. With an empty or null list it shows the busy
     * layout and stops matching. Example: with [A, B], A refuses, B is dialed 3 s later, B times
     * out, and 5 s after that the empty list shows busy.
     */
    private void matchNextUser() {
        matchingMode = true;
        if (matchUsers != null && matchUsers.size() != 0) {
            remoteUsername = "co.user." + matchUsers.get(0).getUserId();
            matchUsers.remove(0);
            startCallEngine();
            timeHandler.startRingTimeout();
        } else {
            makeMatchStatus(true);
            matchingMode = false;
            timeHandler.clearTimeouts();
            if (ringHelper != null) {
                ringHelper.release();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerCloseReceiver in onResume.
        unregisterCloseReceiver();
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerCloseReceiver();
    }

    private void unregisterCloseReceiver() {
        unregisterReceiver(closeReceiver);
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. Example: root /g/5/3 accepts
     * /g/5/3/js/a.js but rejects /g/5/3/../x and /g/5/30/a, because the prefix includes the
     * separator.
     */
    private static boolean isInsideWebRoot(String rootPath, String filePath) throws IOException {
        String root = new File(rootPath).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        return target.equals(root) || target.startsWith(root + File.separator);
    }

    private void setWebViewClientIntercept() {
        gameWebView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {


                Uri uri = webResourceRequest.getUrl();
                String urlString = uri.toString();


                //模拟http服务
                if (urlString.contains("127.0.0.1")) {
                    try {
                        // 构建添加了CORS头的新响应
                        Map<String, String> corsHeaders = new HashMap<>();
                        corsHeaders.put("Access-Control-Allow-Origin", "*");
                        corsHeaders.put("Access-Control-Allow-Headers", "Content-Type");
                        //根据URL 获取文件绝对路径
                        String mimeType = uri.getPath().contains(".js") ? "text/javascript" : MimeUtils.getMimeType(uri.toString());

                        mimeType = TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType;
                        String fileName = webRootPath + uri.getPath();

                        // A path outside the root, or an IOException such as a missing file, falls
                        // through to the WebView's default handling.
                        if (!TextUtils.isEmpty(mimeType) && isInsideWebRoot(webRootPath, fileName)) {
                            //根据路径建立文件输入流 返回给webView
                            return new WebResourceResponse(mimeType, "", 200, "ok", corsHeaders, new FileInputStream(fileName));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });

    }


    @Subscribe
    public void onEvent(VoiceData result) {
        if (result.getOrderNum() != null) {
            if (orderNum == null) {
                orderNum = result.getOrderNum();
            }
            voiceId = result.getVoiceId();
        } else {
            if (result.getErrorMsg().contains("余额不足")) {
                callStateText.setText("余额不足，语音已挂断");
                callStateText.setVisibility(View.VISIBLE);
                // uiHandler runs on callThread, so the hang-up is posted back to the UI thread
                // after the delay.
                uiHandler.postDelayed(new Runnable() {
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
                }, 2000L);
                ChatMessageHelper.sendTextMessage(remoteUsername, "余额不足", null, easeUser);
            } else {
                callStateText.setText(result.getErrorMsg());
                callStateText.setVisibility(View.VISIBLE);
                uiHandler.postDelayed(new Runnable() {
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
                }, 2000L);
            }
        }
    }

    @Subscribe
    public void onEvent(VoiceOrderData result) {
        if (result != null && result.getVoiceOrder() != null && result.getVoiceOrder().getOrderNum() != null) {
            if (orderNum == null) {
                orderNum = result.getVoiceOrder().getOrderNum();
            }
            voiceId = result.getVoiceOrder().getVoiceId();
        } else {
            hangupByMe(false, "VoiceOrderData error");
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        hangupByMe("logout endCall");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatViolationEvent event) {
        hangupBySex("VideoChatViolationOverEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationEvent event) {
        new NoChooseWarningDialog(this, null, event.getMessage()).show();
    }

    @Override
    public void onVoiceOrderDetail(VoiceOrderData result) {
        if (result != null && result.getVoiceOrder() != null && result.getVoiceOrder().getOrderNum() != null) {
            presenter.voiceOver(result.getVoiceOrder().getOrderNum(), "onVoiceOrderDetail");
        } else {
            BaseEvent event = new CallCancelEvent();
            if (isComingCall) {
                event.forwardVersion = this.calleeForwardVersion;
            } else {
                event.forwardVersion = this.forwardVersion;
            }
            sendCallEvent(event, remoteUsername);
            endCall(true, "13:发送取消指令");
        }
    }

    @Override
    public void onVoiceOverSuccess(String data) {
        hangupByMe("onVoiceOverSuccess--" + data);
    }

    @Override
    public void onForwardCallMessageFail(BaseEvent event) {
        if (event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(true, "9:自己取消通话");
        } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            String result = ((ConfirmCallEvent) event).result;
            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "10:拒绝接听");
            }
        }
    }

    @Override
    public void onForwardCallMessageSuccess(BaseEvent event) {
        if (event.callAction == EaseCallAction.CALL_CANCEL) {
            if (matchingMode) {
                return;
            }
            endCall(true, "7:自己取消通话");
            boolean cancel = ((CallCancelEvent) event).cancel;
            if (cancel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ringHelper != null) {
                            ringHelper.release();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, isComingCall, callType, remoteUsername,
                                    System.currentTimeMillis() - startTime);
                        }
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ringHelper != null) {
                            ringHelper.release();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callType, remoteUsername,
                                    System.currentTimeMillis() - startTime);
                        }

                    }
                });

            }

        } else if (event.callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            // A sent confirmation that is not an accept ends the call; only a refuse reports
            // Refuse, and not for type 7.
            ConfirmCallEvent confirmCallEvent = (ConfirmCallEvent) event;
            String result = confirmCallEvent.result;

            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {

                endCall(true, "8:拒绝接听");

                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ringHelper != null && callType != 7) {
                                ringHelper.release();
                            }
                            if (callListener != null && callType != 7) {
                                callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, isComingCall, callType, remoteUsername,
                                        System.currentTimeMillis() - startTime);
                            }
                        }
                    });

                }

            }
        } else if (event.callAction == EaseCallAction.CALL_ANSWER) {
            // After this device's answer is sent, the no-answer countdown starts, unless the call
            // is already connected.
            timeHandler.startTiming();
        }
    }


    @Override
    public void onUserDetail(UserData result, boolean needSave) {
        userData = result;
        easeUser = new EaseUser(result.getUserInfo().getUserId(), result.getUserInfo().getNickname(), String.valueOf(result.getUserInfo().getSex()), result.getUserInfo().getAvatar(),
                String.valueOf(result.getUserInfo().getVip()), String.valueOf(result.getUserInfo().getCharmLevel()), "0");
        if (needSave) {
            this.memberData = new MemberData(result.getUserInfo().getUserId(), result.getUserInfo().getNickname(), result.getUserInfo().getAvatar(),
                    result.getUserInfo().getSex(), result.getUserInfo().getCharmValue(),
                    result.getUserInfo().getVip(), ClubUtil.floorToInt(result.getUserInfo().getIntimacy()));
            ConversationCache.getInstance().saveMember(this.memberData);
            ImageLoader.loadSmall(avatarImage, this.memberData.getAvatar());
            voiceNickText.setText(this.memberData.getNickname());
        }
        vipLevelImage.setVisibility(View.VISIBLE);
        ImageLoader.loadResource(vipLevelImage, result.getUserInfo().getSex() == 1 ? ClubUtil.getVipBadgeIcon(result.getUserInfo().getVip()) : ClubUtil.getCharmIcon(result.getUserInfo().getCharmLevel()));

        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            // Income per minute is the share times the price, with two decimals. Example: share
            // "0.6" and price 10 give 6.00. When the call is incoming and a platform is known, its
            // name is added in colour.
            double voiceIncome = (Double.valueOf(result.getUserInfo().getVoiceIncomeSharing()) * gameDetail.getVoicePrice());
            NumberFormat nf = new DecimalFormat("0.00");
            if (forwardPlatform != null && isComingCall) {
                callStateText.setText(Html.fromHtml("<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>接通游戏语音可获得收益" + nf.format(voiceIncome) + "钻石/分钟"));
            } else {
                callStateText.setText("接通游戏语音可获得收益" + nf.format(voiceIncome) + "钻石/分钟");
            }

        } else {
            callStateText.setText("接通游戏语音将支出" + gameDetail.getVoicePrice() + "钻石/分钟");
        }
    }


    @Override
    public void onGetGameDetailSuccess(GameDetailData result) {
        if (result == null) {
            return;
        }
        this.gameDetail = result;
        if (gameLoaded) {
            showGameLoading();
        }
        if (isComingCall) {
            gameNameText.setVisibility(View.VISIBLE);
            gameNameText.setText("邀请你玩【" + result.getName() + "】");
        } else if (callType == 6) {
            gameNameText.setVisibility(View.VISIBLE);
            gameNameText.setText("邀请对方玩【" + result.getName() + "】");
        }

        if (isComingCall || callType == 6) {
            // A blank remote id is recorded with otherInfo, and the member lookup is skipped.
            if (TextLengthUtils.isBlankText(remoteUsername)) {
                MyApplication.getInstance().getLocalStore().record("Error Event", "no_username" + otherInfo);
                return;
            }
            this.memberData = ConversationCache.getInstance().getMemberMap().get(remoteUsername.replace("co.user.", ""));
            if (this.memberData != null) {
                ImageLoader.loadSmall(avatarImage, this.memberData.getAvatar());
                voiceNickText.setText(this.memberData.getNickname());
                presenter.getUserDetail(remoteUsername.replace("co.user.", ""), false);
            } else {
                presenter.getUserDetail(remoteUsername.replace("co.user.", ""), true);
                voiceNickText.setText("未知");
            }
        }
    }

    @Override
    public void onGetGameDetailFailed(String msg) {

    }

    @Override
    public void onGetGameMatchGirlsSuccess(List<UserInfo> result) {
        // A null or empty list is ignored, so the matching animation keeps running until the user
        // cancels.
        if (result == null || result.size() == 0) {
            return;
        }
        matchUsers = result;
        matchNextUser();
    }

    @Override
    public void onGetGameMatchGirlsFailed(String msg) {
        showToast(msg);
        cancelMatching();
    }

    /**
     * Ends matching: cancels the candidate called last, if one was (a match list arrived), and
     * stops its pending timeouts.
     */
    private void cancelMatching() {
        if (ringHelper != null) {
            ringHelper.release();
        }
        stopCallService();
        // The cancel is sent to the last candidate dialed, whose id is in remoteUsername.
        if (matchUsers != null) {
            CallCancelEvent callCancelEvent = new CallCancelEvent();
            sendCallEvent(callCancelEvent, this.remoteUsername);
        }
        timeHandler.clearTimeouts();
        endCall(true, "21:手动取消匹配");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and minimises the call through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        stopCallService();
        if (ringHelper != null) {
            ringHelper.release();
        }
        releaseUiHandler();
        if (timeHandler != null) {
            timeHandler.stopTiming();
        }
        EaseCallKit.getInstance().releaseCall();
        leaveRtcChannel();
        RtcEngine.destroy();
        if (remoteUsername != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }
        MyApplication.getInstance().setReady(false);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
        }

        super.onDestroy();

    }


    @Subscribe
    public void onEvent(final BaseEvent event) {
        if (event == null) {
            return;
        }
        switch (event.callAction) {
            case CALL_INVITE:
                InviteEvent inviteEvent = (InviteEvent) event;
                EaseCallType inviteType = inviteEvent.type;
                // Only a single voice invite switches the call mode, and it also updates the kit
                // and the float window.
                if (inviteType == EaseCallType.SINGLE_VOICE_CALL) {
                    this.callMode = inviteType;
                    EaseCallKit.getInstance().setCallType(this.callMode);
                    FloatWindowManager.getInstance().setCallType(this.callMode);
                    if (rtcEngine != null) {
                        rtcEngine.disableVideo();
                    }
                }
                break;
            case CALL_ALERT:
                AlertEvent alertEvent = (AlertEvent) event;

                ConfirmRingEvent confirmRingEvent = new ConfirmRingEvent();
                confirmRingEvent.forwardVersion = alertEvent.forwardVersion;
                // Replies valid only when the alert carries the current call id and the call is
                // not yet answered. Both replies name the alerting device, and alertReceived is
                // set either way.
                if (TextUtils.equals(alertEvent.callId, EaseCallKit.getInstance().getCallID())
                        && (EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED)
                ) {
                    confirmRingEvent.calleeDevId = alertEvent.calleeDevId;
                    confirmRingEvent.valid = true;
                    this.sendCallEvent(confirmRingEvent, this.remoteUsername);
                } else {
                    confirmRingEvent.calleeDevId = alertEvent.calleeDevId;
                    confirmRingEvent.valid = false;
                    this.sendCallEvent(confirmRingEvent, this.remoteUsername);
                }
                alertReceived = true;
                break;

            case CALL_CANCEL:
                // The remote side cancelled. An outgoing call stops its countdown, the call ends
                // as RemoteCancel, and the ringtone is kept for type 7.
                if (!isComingCall) {
                    timeHandler.stopTiming();
                }
                endCall(false, "15:对方取消");

                if (ringHelper != null && callType != 7) {
                    ringHelper.release();
                }

                if (callListener != null) {
                    callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, isComingCall, callType, remoteUsername,
                            System.currentTimeMillis() - startTime);
                }

                break;

            case CALL_CONFIRM_CALLEE:
                ConfirmCallEvent confirmCallEvent = (ConfirmCallEvent) event;
                String calleeDevId = confirmCallEvent.calleeDevId;

                String result = confirmCallEvent.result;

                timeHandler.stopTiming();


                // The caller's verdict names the callee device it chose. This device on accept:
                // marked answered, the engine joins and the game panel opens. This device on
                // refuse: the call ends. Another device: a toast appears and the call ends as
                // handled elsewhere.
                if (TextUtils.equals(calleeDevId, EaseCallKit.deviceId)) {
                    // 当前设备处理了
                    if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        startCallEngine();

                        showGameLoading();

                    } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {

                        endCall(true, "17:自己拒绝");

                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String notHandleReuslt = null;
                            if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                notHandleReuslt = getString(R.string.The_other_is_recived);
                            } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                notHandleReuslt = getString(R.string.The_other_is_refused);
                            }

                            Toast.makeText(getApplicationContext(), notHandleReuslt, Toast.LENGTH_SHORT).show();
                            endCall(false, "18:其他设备接听");

                            if (ringHelper != null && callType != 7) {
                                ringHelper.release();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, isComingCall, callType, remoteUsername,
                                        System.currentTimeMillis() - startTime);
                            }
                        }
                    });
                }

                break;

            case CALL_ANSWER:
                AnswerEvent answerEvent = (AnswerEvent) event;
                ConfirmCallEvent confirmAnswerEvent = new ConfirmCallEvent();
                confirmAnswerEvent.calleeDevId = answerEvent.calleeDevId;
                confirmAnswerEvent.callerDevId = answerEvent.callerDevId;
                confirmAnswerEvent.result = answerEvent.result;
                confirmAnswerEvent.forwardVersion = answerEvent.forwardVersion;

                // A busy reply while matching drops the candidate: timeouts cleared, call id
                // cleared, channel left, next candidate after 3 s. Outside matching, busy before
                // any alert ends the call; busy after an alert is confirmed back to the sender.
                if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                    if (matchingMode) {
                        timeHandler.clearTimeouts();
                        EaseCallKit.getInstance().setCallID(null);
                        leaveRtcChannel();
                        timeHandler.startCleanupTimeout();
                        return;
                    }
                    if (!alertReceived) {
                        timeHandler.stopTiming();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String notHandleReuslt = getString(R.string.The_other_is_busy);

                                if (callType == 6) {
                                    Toast.makeText(getApplicationContext(), notHandleReuslt, Toast.LENGTH_SHORT).show();
                                }
                                endCall(true, "16:对方忙碌");
                                if (ringHelper != null && callType != 7) {
                                    ringHelper.release();
                                }
                                if (callListener != null) {
                                    callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, isComingCall, callType, remoteUsername,
                                            System.currentTimeMillis() - startTime);
                                }
                            }
                        });
                    } else {
                        timeHandler.stopTiming();
                        sendCallEvent(confirmAnswerEvent, this.remoteUsername);
                    }
                } else {
                    if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        // The accepting callee's version is kept for later cancels, the call is
                        // marked answered, the countdown stops and the accept is confirmed back to
                        // the callee.
                        this.forwardVersion = answerEvent.forwardVersion;
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);

                        timeHandler.stopTiming();

                        sendCallEvent(confirmAnswerEvent, this.remoteUsername);

                    } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        // A refusal while matching moves to the next candidate after 3 s.
                        // Otherwise the refusal is confirmed back, and onForwardCallMessageSuccess
                        // ends the call with Refuse.
                        if (matchingMode) {
                            timeHandler.clearTimeouts();
                            EaseCallKit.getInstance().setCallID(null);
                            leaveRtcChannel();
                            timeHandler.startCleanupTimeout();
                            return;
                        }
                        timeHandler.stopTiming();
                        sendCallEvent(confirmAnswerEvent, this.remoteUsername);
                    }
                }
                break;
            default:
                break;
        }
    }


}
