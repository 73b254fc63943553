/*
 * Runs a one-to-one video call. It shows the incoming or outgoing call screen, trades call-control
 * signals with the remote user, drives the RTC engine with a beauty filter on captured frames, and
 * ends the call with billing and an end page. An outgoing call starts the engine and joins the
 * channel at once, and hands the invite JSON to the token listener. An incoming call rings until
 * the user answers, and its engine starts only when a CALL_CONFIRM_CALLEE naming this device
 * arrives. Signals leave through sendCallSignal and come back as EventBus BaseEvent posts; order,
 * balance, violation and logout events also arrive over EventBus. endCall and onDestroy tear down
 * in the same order: signaling state, RTC channel, frame processor, engine, then the application
 * ready flag.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.ui.FaceUnityView;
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
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.service.ForegroundService;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import event.ChatViolationEvent;
import event.DiamondBalanceEvent;
import event.EnoughDiamondEvent;
import event.LogoutEvent;
import event.ViolationEvent;
import event.ViolationMuteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.VideoCallPresenter;
import app.presenter.VideoCallView;

import floatwindow.FloatWindowManager;

import dialog.ExclusiveSupportNoDiamondDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import beauty.BeautyConfig;

import beauty.BeautySettings;
import beauty.BeautySaver;

import beauty.BeautyStorage;

import app.util.BlurTransformation;
import app.util.BeautyVideoProcessor;
import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.RingtonePlayer;

import app.chat.ConversationCache;
import app.chat.ChatMessageHelper;

/**
 * 视频通话页面
 */
public class VideoCallActivity extends BaseMvpActivity<VideoCallPresenter> implements VideoCallView, View.OnClickListener {
    static final String TAG = "VideoCallActivity";

    /**
     * Audio and camera are asked for together in one prompt, whichever is missing. initData checks
     * the audio entry first and checks the camera entry only when audio is already granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Tapping this layout flips localViewBig and rebuilds both video views through
     * setupVideoViews.
     */
    private RemovableView surfaceLayout;
    private RoundImageView img_avatar_voice;
    private TextView tv_nick_voice, tv_call_state_voice, tv_violation_content, tv_tag_for_exclusive_support, tv_forbidden_time;
    private ImageView iv_mute, iv_camera, img_big_cover, img_small_cover, img_avatar_forbidden;
    private LinearLayout btn_call_float, ll_mute, ll_camera, ll_revert_camera, ll_recharge, ll_report;
    private ImageButton btn_beauty, btn_recharge;
    /**
     * These containers receive the TextureViews that setupVideoViews and setupLocalPreview create
     * for the RTC engine to render into.
     */
    protected RelativeLayout localSurfaceLayout, remoteSurfaceLayout;
    private FrameLayout layout_big_view, layout_forbidden_view;
    private View rootView;

    /**
     * The DiamondBalanceEvent handler shows this tip when the balance is below the remote user's
     * video price on a call that is not exclusive support. EnoughDiamondEvent hides it again.
     */
    protected TextView tv_no_diamond_tip;
    /**
     * Shown on connect only when the local user's sex code is 2. A chronometer tick hides it once
     * more than 29 s have passed since callStartTime.
     */
    private TextView tv_girl_message;

    /**
     * The beauty panel's save callback persists these settings together with the current face
     * beauty data.
     */
    private BeautySettings beautyConfig;
    private FaceUnityDataFactory faceBeauty;
    /**
     * Filters every captured frame through the video frame observer registered in initRtcEngine.
     * endCall and onDestroy disable and release it.
     */
    private BeautyVideoProcessor videoFrameProcessor;
    FaceUnityView fu_view;

    /**
     * The layout methods make one of the outgoing, incoming or connected control groups visible.
     * callingInfoGroup is shown only with the two pre-connect states.
     */
    private Group callingOutGroup, callingInGroup, makingCallGroup, callingInfoGroup;

    /**
     * Created by startCall through initRtcEngine. On an incoming call it stays unset until this
     * device's answer is confirmed.
     */
    private RtcEngine rtcEngine;

    RingtonePlayer ringtonePlayer;

    //弹出权限
    protected final int overlayRequestCode = 1002;
    /**
     * Set when the overlay settings screen is launched and cleared in onActivityResult. This keeps
     * at most one overlay request open at a time.
     */
    protected boolean overlayPermissionRequested;

    private VideoCanvas localCanvas, remoteCanvas;

    /**
     * Profile of the remote user. It comes from the conversation cache, or from onUserDetail when
     * the cache has no entry, and it feeds the end page and the gift rule.
     */
    private MemberData remoteMember;

    protected String channelName;
    /**
     * Holds a "co.user." prefix. The prefix is stripped wherever a bare user id goes to the
     * server, the cache or the token listener.
     */
    protected String remoteUserId;
    /**
     * Set true when the restored state carries a uId, or when showConnectedLayout runs. endCall
     * clears it.
     */
    protected boolean isCallConnected;
    protected boolean isComingCall;

    /**
     * Read once when the activity is constructed. Every later null check covers the case where no
     * listener was registered in the call kit at that moment.
     */
    EaseCallKitListener callListener = EaseCallKit.getInstance().getCallListener();

    /**
     * Started in the constructor. Its looper runs handlerThreadHandler, which carries the 2 s
     * delayed hang-ups after an order error until releaseHandlerThread quits it.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");

    /**
     * Scene code from the launch extras, default 1. A value of 1 means ending uses
     * finishAndRemoveTask, the busy toast is shown and the invite text also goes out as a chat
     * message. A value of 3 adds public-message fields to the invite.
     */
    protected int callType;
    /**
     * Read from the call kit when arguments are read. A video CALL_INVITE event sets it to
     * SINGLE_VIDEO_CALL, and it is passed to every end-reason report.
     */
    protected EaseCallType callMode;

    private boolean muted = false;
    private boolean cameraOn = true;//镜头状态
    /**
     * Last value given to setRemoteCoverVisible. It is copied to the float window so the window
     * can show the same state.
     */
    private boolean remoteVideoOff = false;
    /**
     * Volatile because BaseEvent handlers run on the poster's thread while buildInviteJson resets
     * it on the calling thread. A busy answer ends the call outright only while this is still
     * false.
     */
    private volatile boolean alerted = false;
    /**
     * Zero until a remote uid is known or restored from the float window. hangupByMe treats zero
     * as "remote not joined" and sends a cancel signal instead of reporting a hangup.
     */
    int remoteUid = 0;
    private boolean enableFlagForMe = true;
    private String agoraAppId = null;
    /**
     * Tells the end page whether this side hung up. hangupByMe sets it to false when an order
     * error or missing order forces the hangup.
     */
    private boolean hangupByLocal = false;
    /**
     * Wall-clock time taken when arguments are read. Each onEndCallWithReason report passes the
     * milliseconds since then as the total duration.
     */
    long callStartMillis = 0L;
    /**
     * While true, the mute button is ignored. ViolationMuteEvent sets it for 15 s and timer
     * message 1 clears it.
     */
    private boolean mutedByViolation = false;

    private ImageButton answerButton, refuseButton, hangupButton, hangupOutButton;
    boolean channelExited = false;

    protected Handler handlerThreadHandler;

    /**
     * Exclusive support flag from the launch extras. It changes the price text, creates the price
     * dialog and suppresses the low-balance tip.
     */
    boolean exclusiveSupport = false; //专属服务
    /**
     * Partial wake lock acquired in initCallView. onDestroy releases it only if it is still held.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Taken from the first order event that carries a number and never overwritten. When set,
     * hanging up goes through presenter.endVideoCall instead of ending locally.
     */
    private String orderNum;
    /**
     * Latest video id from the order events. It goes to the report screen and the end page.
     */
    private String videoId = null;
    /**
     * elapsedRealtime when the chronometer started. Zero means the call never reached
     * startCallTimer, and openCallEndPage and finishActivity use that to skip the end page and the
     * exit animation.
     */
    long callStartTime;
    /**
     * Time of the last charge or report. Chronometer ticks send the next one once more than 60000
     * ms have passed since this value.
     */
    private long lastChargeMillis;
    private UserData remoteUserData;
    private ImageView coverImage;
    /**
     * Built in initData with the remote nickname and the call type code. It is started with the
     * chronometer and stopped in stopCallService, both only on API 26 and above.
     */
    private Intent foregroundIntent;

    /**
     * Created once by onUserDetail for exclusive support calls when the local sex code is not 2.
     * The no-body timer shows it at tick 30 and then counts down in it.
     */
    private ExclusiveSupportNoDiamondDialog callPriceDialog;

    /**
     * Launch source code, passed unchanged with every per-minute charge.
     */
    private int fromSource = 0;

    /**
     * Looked up from remoteUserId. When present, it adds a platform tag to the incoming price text
     * and supplies the platform id for gifts.
     */
    private ForwardPlatformBean forwardPlatform;

    //切换大小屏
    private boolean localViewBig = true;

    /**
     * When true, onNewIntent rebuilds both video views after the activity is brought back from the
     * float window.
     */
    boolean needsSurfaceRefresh = false;

    /**
     * Sender profile attached to chat messages. It stays null until onUserDetail builds it from
     * the loaded user data.
     */
    private EaseUser easeUser = null;

    /**
     * Routing version for signals on an incoming call, taken from the fromForwardVersion extra. It
     * becomes 0 when the extra is missing, because arguments are always read before use.
     */
    private int inviteForwardVersion = -1;
    /**
     * Routing version for signals on an outgoing call. It stays -1 until an accepting answer
     * arrives, so a cancel sent before then takes the branch of sendCallSignal that uses both
     * routes.
     */
    private int answerForwardVersion = -1;

    MyChronometer callTimer;
    /**
     * Created in initData. Its handler messages run on the looper of that thread.
     */
    CallTimerHandler timeHandler;
    /**
     * Holds the 6 s delayed start of minute reporting for users whose sex code is not 1. endCall
     * and onDestroy clear it.
     */
    private final Handler reportHandler = new Handler();

    /**
     * Receives RTC engine callbacks for this activity. It is handed to RtcEngine.create.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new RtcEventHandler(this);

    /**
     * Shared beauty singleton. It is released when the frame processor reports that it has
     * stopped.
     */
    private BeautyConfig beautyManager = BeautyConfig.getInstance();

    /**
     * Detects a home-key press through the close-system-dialogs broadcast and moves the call into
     * the float window. It is registered only between onResume and onPause.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                final String reason = intent.getStringExtra("reason");

                // Only the "homekey" reason triggers the float window. Other reasons, such as the
                // recent-apps key, are ignored.
                if ("homekey".equals(reason)) {
                    AdapterLog.i(TAG, "Home key clicked.");
                    showFloatWindow();
                }
            }
        }
    };

    /**
     * The handler thread is started during construction so handlerThreadHandler already has a
     * looper when initData runs.
     */
    public VideoCallActivity() {
        callHandlerThread.start();
        handlerThreadHandler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // MSG_RELEASE_HANDLER drops queued messages 101 and 102 and quits the looper. Any
                // delayed work still queued on this thread is discarded.
                if (message.what == EaseMsgUtils.MSG_RELEASE_HANDLER) {
                    handlerThreadHandler.removeMessages(101);
                    handlerThreadHandler.removeMessages(102);
                    callHandlerThread.quit();
                }
            }
        };
    }

    /**
     * Binds every view, sets the screen flags and picks the incoming or outgoing layout. It then
     * either starts the RTC call at once when outgoing, or starts ringing when incoming, and
     * finally takes the wake lock. It needs isComingCall, callMode and isCallConnected to be read
     * from the arguments first.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void initCallView() {
        // Keeps the screen on for the whole call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE blocks screenshots and display on non-secure screens while the call is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        coverImage = (ImageView)findViewById(R.id.iv_cover);
        refuseButton = (ImageButton) findViewById(R.id.btn_refuse_call);
        answerButton = (ImageButton) findViewById(R.id.btn_answer_call);
        hangupButton = (ImageButton) findViewById(R.id.btn_hangup_call);
        hangupOutButton = (ImageButton) findViewById(R.id.btn_hangup_call_out);

        callingOutGroup = (Group) findViewById(R.id.ll_video_calling_out);
        callingInGroup = (Group) findViewById(R.id.ll_video_calling_in);
        makingCallGroup = (Group) findViewById(R.id.ll_video_making_call);
        callingInfoGroup = (Group) findViewById(R.id.ll_video_calling_info);
        img_big_cover = (ImageView)findViewById(R.id.img_big_cover);
        img_small_cover = (ImageView)findViewById(R.id.img_small_cover);
        surfaceLayout = (RemovableView)findViewById(R.id.ll_surface_layout);
        surfaceLayout.setOnClickListener(this);

        tv_girl_message = (TextView)findViewById(R.id.tv_girl_message);


        img_avatar_voice = (RoundImageView)findViewById(R.id.iv_avatar_voice);
        iv_mute = (ImageView)findViewById(R.id.iv_mute);
        ll_mute = (LinearLayout)findViewById(R.id.ll_mute);
        iv_camera = (ImageView)findViewById(R.id.iv_camera);
        ll_camera = (LinearLayout)findViewById(R.id.ll_camera);
        ll_camera.setOnClickListener(this);
        ll_revert_camera = (LinearLayout)findViewById(R.id.ll_revert_camera);
        ll_revert_camera.setOnClickListener(this);

        ll_report = (LinearLayout)findViewById(R.id.ll_report);
        ll_report.setOnClickListener(this);
        btn_beauty = (ImageButton)findViewById(R.id.btn_beauty);
        btn_beauty.setOnClickListener(this);
        btn_recharge = (ImageButton)findViewById(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
        fu_view = (FaceUnityView)findViewById(R.id.fu_view);
        // Saving writes the current beauty settings and face beauty data to storage, then closes
        // the panel.
        fu_view.setSaveCallback(new FaceUnityView.SaveCallback() {
            @Override
            public void onSave() {
                BeautySaver.save(beautyConfig, FaceBeautyDataFactory.faceBeauty, BeautyStorage.getInstance());
                showToast("保存成功");
                fu_view.setVisibility(View.GONE);
            }
        });

        ll_recharge = (LinearLayout)findViewById(R.id.ll_recharge);
        tv_no_diamond_tip = (TextView)findViewById(R.id.tv_no_diamond_tip);
        beautyConfig = new BeautySettings();
        // The recharge row is shown only when the local sex code is 1, the same code that is
        // charged per minute in startCallTimer.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            ll_recharge.setVisibility(View.VISIBLE);
        } else {
            ll_recharge.setVisibility(View.GONE);
        }
        tv_nick_voice = (TextView)findViewById(R.id.tv_nick_voice);
        tv_call_state_voice = (TextView)findViewById(R.id.tv_call_state_voice);
        tv_tag_for_exclusive_support = (TextView)findViewById(R.id.tv_tag_for_exclusive_support);
        tv_violation_content = (TextView)findViewById(R.id.tv_violation_content);


        layout_forbidden_view = (FrameLayout)findViewById(R.id.layout_forbidden_view);
        img_avatar_forbidden = (ImageView)findViewById(R.id.img_avatar_forbidden);
        tv_forbidden_time = (TextView)findViewById(R.id.tv_forbidden_time);
        // Sets the starting button group. makingCallGroup is left as laid out until a layout
        // method runs.
        if (isComingCall) { // 显示接听拒绝
            callingOutGroup.setVisibility(View.GONE);
            callingInGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);
        } else {
            callingInGroup.setVisibility(View.GONE);
            callingOutGroup.setVisibility(View.VISIBLE);
            callingInfoGroup.setVisibility(View.VISIBLE);
        }
        // The in-call hangup button stays hidden until showConnectedLayout.
        hangupButton.setVisibility(View.GONE);

        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        hangupOutButton.setOnClickListener(this);
        layout_big_view = (FrameLayout)findViewById(R.id.layout_big_view);
        layout_big_view.setOnClickListener(this);
        localSurfaceLayout = (RelativeLayout)findViewById(R.id.local_surface_layout);
        remoteSurfaceLayout = (RelativeLayout)findViewById(R.id.opposite_surface_layout);
        localSurfaceLayout.setVisibility(View.VISIBLE);
        remoteSurfaceLayout.setVisibility(View.VISIBLE);

        ll_mute.setOnClickListener(this);
        findViewById(R.id.iv_voice_gift).setOnClickListener(this);

        callTimer = (MyChronometer) findViewById(R.id.chronometer);

        // First child of the content view, whose background is replaced with the call background
        // below.
        rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        btn_call_float = (LinearLayout)findViewById(R.id.btn_call_float);
        btn_call_float.setOnClickListener(this);

        ringtonePlayer = new RingtonePlayer(this);

        ringtonePlayer.init(isComingCall, callMode);

        if (isComingCall) {
            tv_call_state_voice.setText("邀请你进行视频通话");
        } else {
            tv_call_state_voice.setText("正在等待对方接受邀请");
        }
        rootView.setBackground(this.getResources().getDrawable(R.drawable.call_bg_voice));

        // An outgoing call starts the engine, preview and channel join right away. An incoming
        // call only rings until the answer is confirmed.
        if (!isComingCall) {
            makeCallStatus();
            startCall();
        } else { //否则有来电页面
            showIncomingCallLayout();
            //需要响铃
            ringtonePlayer.startRinging();
        }
        // A restored connected call, where the saved state held a uId, skips straight to the
        // in-call layout.
        if (isCallConnected) { //接通
            showConnectedLayout();
        }

        //wake lock
        PowerManager pm = (PowerManager) getApplication().getSystemService(POWER_SERVICE);
        if (pm != null) {
            // Partial lock keeps the CPU running when the screen turns off. It is released in
            // onDestroy.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "callPayService");
            wakeLock.acquire();
        }

        groupRequestLayout();
    }

    /**
     * Called after every visibility change of the groups so each affected group is laid out again.
     */
    public void groupRequestLayout() {
        callingOutGroup.requestLayout();
        makingCallGroup.requestLayout();
        callingInGroup.requestLayout();
    }

    /**
     * Runs on the UI thread from initRtcEngine. It binds the beauty data to the panel and ties
     * renderer binding and beauty release to the frame processor's start and stop callbacks.
     */
    private void initBeauty() {
        videoFrameProcessor = new BeautyVideoProcessor();
        faceBeauty = new FaceUnityDataFactory(0);
        fu_view.bindDataFactory(faceBeauty);
        videoFrameProcessor.setCallback(new BeautyVideoProcessor.BeautyCallback() {
            @Override
            public void onStart() {
                faceBeauty.bindCurrentRenderer();
            }

            @Override
            public void onStop() {
                beautyManager.release();
            }
        });
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it requests the whole
     * PERMISSIONS pair and returns false, and the answer comes later through the system permission
     * callback.
     */
    private boolean requestPermissionIfNeeded(final String permission, final int requestCode) {

        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(VideoCallActivity.this,
                    PERMISSIONS,
                    requestCode);

            return false;

        }
        return true;
    }

    /**
     * Switches to the in-call controls and marks the call connected. It posts to the UI thread
     * because confirm events can arrive off the main thread.
     */
    final void showConnectedLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isCallConnected = true;
                hangupButton.setVisibility(View.VISIBLE);
                tv_call_state_voice.setVisibility(View.GONE);
                tv_tag_for_exclusive_support.setVisibility(View.GONE);
                callingInGroup.setVisibility(View.GONE);
                callingOutGroup.setVisibility(View.GONE);
                makingCallGroup.setVisibility(View.VISIBLE);
                callingInfoGroup.setVisibility(View.GONE);
                groupRequestLayout();

                // The timed message is shown only to users with sex code 2. startCallTimer hides
                // it after 29 s.
                if(MyApplication.getInstance().getUserInfo().getSex() == 2){
                    tv_girl_message.setVisibility(View.VISIBLE);
                }else{
                    tv_girl_message.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Outgoing layout: only the cancel controls and the remote info are visible.
     */
    public void makeCallStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callingInGroup.setVisibility(View.GONE);
                makingCallGroup.setVisibility(View.GONE);
                callingOutGroup.setVisibility(View.VISIBLE);
                callingInfoGroup.setVisibility(View.VISIBLE);

                groupRequestLayout();
            }
        });
    }

    /**
     * Incoming layout: answer and refuse controls plus the remote info.
     */
    private void showIncomingCallLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callingOutGroup.setVisibility(View.GONE);
                makingCallGroup.setVisibility(View.GONE);
                callingInGroup.setVisibility(View.VISIBLE);
                callingInfoGroup.setVisibility(View.VISIBLE);

                groupRequestLayout();
            }
        });
    }

    // 从浮窗恢复远端uid并关闭浮窗
    private void onFloatIntent(Intent intent) {
        // When the activity is reopened from a showing float window, the remote uid saved there is
        // restored so hangup logic knows the remote side has joined. The window is dismissed in
        // every case.
        if (isFloatWindowShowing() && FloatWindowManager.getInstance().getRemoteUid() != 0) {
            remoteUid = FloatWindowManager.getInstance().getRemoteUid();
        }
        FloatWindowManager.getInstance().dismiss();
    }

    //读配置
    private void readIntentArgs(Bundle savedInstanceState) {
        // Warns that beauty did not start, but still continues with the call.
        if(!BeautyConfig.appConfig.isInitialized()){
            new NoChooseWarningDialog(this, null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
        }
        // A null bundle leaves remoteUserId null, and initData then finishes the activity.
        if (savedInstanceState != null) {
            isComingCall = savedInstanceState.getBoolean("isComingCall", false);
            remoteUserId = savedInstanceState.getString("username");
            forwardPlatform = ClubUtil.findForwardPlatform(remoteUserId);
            channelName = savedInstanceState.getString("channelName");
            this.inviteForwardVersion = savedInstanceState.getInt("fromForwardVersion", 0);
            // A saved uId other than -1 means the call was already connected. -1 means it is still
            // ringing, so only the float window's call type is set.
            int localUid = savedInstanceState.getInt("uId", -1);
            callMode = EaseCallKit.getInstance().getCallType();
            if (localUid == -1) {
                FloatWindowManager.getInstance().setCallType(callMode);
            } else {
                isCallConnected = true;
            }
            callType = savedInstanceState.getInt("type", 1);
            fromSource = savedInstanceState.getInt("from",0);
            // Total call duration for end reports is measured from here.
            callStartMillis = System.currentTimeMillis();
            exclusiveSupport = savedInstanceState.getBoolean("isExclusiveSupport",false);
        }
    }

    //RTC init
    private void initRtcEngine() {
        // Creates the engine with the app id from the call kit config, or a null id when there is
        // no config. It uses live-broadcast broadcaster mode with audio on the speaker. Any
        // failure is logged and rethrown as a RuntimeException, so the activity does not continue
        // without an engine.
        try {
            EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
            if (callKitConfig != null) {
                agoraAppId = callKitConfig.getAgoraAppId();
            }
            rtcEngine = RtcEngine.create(getBaseContext(), agoraAppId, rtcEventHandler);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);

            // Beauty setup touches views, so it is posted to the UI thread and not run on the
            // caller's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 初始化美颜模块
                    initBeauty();
                }
            });

            rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
            // The observer works at the post-capture position in read-write mode. Only captured
            // local frames are handed to the beauty processor, which may modify them in place.
            rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {
                @Override
                public int getVideoFrameProcessMode() {
                    return PROCESS_MODE_READ_WRITE;
                }

                @Override
                public int getVideoFormatPreference() {
                    return VIDEO_PIXEL_DEFAULT;
                }

                @Override
                public boolean getRotationApplied() {
                    return false;
                }

                @Override
                public boolean getMirrorApplied() {
                    return false;
                }

                @Override
                public int getObservedFramePosition() {
                    return POSITION_POST_CAPTURER;
                }

                @Override
                public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
                    // The processor's return value tells the engine whether to keep the processed
                    // frame.
                    return videoFrameProcessor.processFrame(videoFrame);
                }

                @Override
                public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
                    // Render, pre-encode and media player frames are not observed, so each of
                    // these returns false.
                    return false;
                }

                @Override
                public boolean onPreEncodeVideoFrame(int sourceType, VideoFrame videoFrame) {
                    return false;
                }

                @Override
                public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                    return false;
                }
            });

            // The float window gets the same engine so it can render the call while the activity
            // is in the background.
            FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        } catch (Exception e) {
            AdapterLog.e(TAG, Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    //变大小
    final void setupVideoViews() {
        // Rebuilds both renderers. The first TextureView goes into the remote container and the
        // second into the local one. When localViewBig is true, the remote stream draws in the
        // remote container. When it is false, the two streams swap containers and the cover images
        // swap with them. Covers are then reapplied from remoteVideoOff and cameraOn.
        TextureView surface = new TextureView(getBaseContext());
        remoteSurfaceLayout.removeAllViews();
        remoteSurfaceLayout.addView(surface);
        remoteSurfaceLayout.setVisibility(View.VISIBLE);

        TextureView surfaceV = new TextureView(getBaseContext());
        localSurfaceLayout.removeAllViews();
        localSurfaceLayout.addView(surfaceV);
        localSurfaceLayout.setVisibility(View.VISIBLE);

        // Example: after one tap localViewBig is false, so the remote uid renders into the view
        // inside localSurfaceLayout and the local camera renders into remoteSurfaceLayout.
        if(localViewBig) {
            remoteCanvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, remoteUid);
            localCanvas = new VideoCanvas(surfaceV, Constants.RENDER_MODE_HIDDEN, 0);
        }else{
            remoteCanvas = new VideoCanvas(surfaceV, Constants.RENDER_MODE_HIDDEN, remoteUid);
            localCanvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, 0);
        }
        rtcEngine.setupRemoteVideo(remoteCanvas);
        rtcEngine.setupLocalVideo(localCanvas);
        setRemoteCoverVisible(remoteVideoOff);
        setLocalCoverVisible(cameraOn);
    }

    /**
     * Adds a local camera view without clearing the container first. It is skipped while the float
     * window is showing, because that window renders the call.
     */
    private void setupLocalPreview() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFloatWindowShowing()) { // 浮窗显示时不生成预览
                    return;
                }
                TextureView surface = new TextureView(getBaseContext());
                localSurfaceLayout.addView(surface);
                localCanvas = new VideoCanvas(surface, Constants.RENDER_MODE_HIDDEN, 0);
                rtcEngine.setupLocalVideo(localCanvas);
            }
        });
    }

    /**
     * Enables video and fixes encoding at 1280x720, 15 fps, locked to portrait, then records the
     * call as a single video call in the call kit.
     */
    private void configVideoEncoder() {
        rtcEngine.enableVideo(); //开启视频采集和渲染功能
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));

        EaseCallKit.getInstance().setCallType(EaseCallType.SINGLE_VIDEO_CALL);
    }

    /**
     * The order matters: the engine must exist before the encoder is configured, and the local
     * view is set up before joining so the local picture is ready when the channel opens.
     */
    private void startCall() {
        initRtcEngine();
        configVideoEncoder();
        setupLocalPreview();
        joinChannelWithToken();
    }

    /**
     * The channel is joined only through the token listener's callback. With no listener, no
     * config, or tokens disabled, no join happens. The caller passes the invite JSON so the
     * listener can deliver it, while the callee passes an empty string.
     */
    private void joinChannelWithToken() {
        EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
        if (callListener != null && callKitConfig != null && callKitConfig.isEnableRTCToken()) {
            callListener.onGenerateVideoToken(channelName, remoteUserId.replace("co.user.", ""), isComingCall ? "" : buildInviteJson(remoteUserId, EaseCallKit.getInstance().getCallType()), new EaseCallKitTokenCallback() {
                @Override
                public void onSetToken(String token, int uid, String channelName) {
                    AdapterLog.d(TAG, "onSetToken uid: " + uid);
                    if (token != null) {
                        // A null token skips the join without ending the call. A token error ends
                        // it with reason "2:getTokenFailed".
                        rtcEngine.joinChannel(token, channelName, null, uid);
                    }
                }

                @Override
                public void onGetTokenError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "onGenerateToken error :" + error + " errorMsg:" + errorMsg);
                    showToast(errorMsg);
                    endCall(true, "2:getTokenFailed");
                }
            }, callType);
        }
    }

    /**
     * Starts the foreground service and the chronometer, then sets up per-minute billing. Sex code
     * 1 is charged at once and again on ticks. Other users start reporting minutes after a 6 s
     * delay. callStartTime set here is what later marks the call as having connected.
     */
    final void startCallTimer() {
        if (Build.VERSION.SDK_INT >= 26 && null != foregroundIntent) {
            startForegroundService(foregroundIntent);
        }

        if (callTimer != null) {
            callStartTime = SystemClock.elapsedRealtime();
            callTimer.setBase(callStartTime);
            callTimer.start();
            // The first charge goes out with a null order number, because orderNum only arrives
            // later from an order event. Example: the charge at 0 s, then a tick at 60.4 s exceeds
            // 60000 ms and sends the second charge with orderNum.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                lastChargeMillis = SystemClock.elapsedRealtime();
                CallPayService.chargeMinute(this, remoteUserId.replace("co.user.",""), null, callType,channelName,fromSource);
                callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(MyChronometer chronometer) {
                        if (SystemClock.elapsedRealtime() - lastChargeMillis > 60000) {
                            lastChargeMillis = SystemClock.elapsedRealtime();
                            CallPayService.chargeMinute(VideoCallActivity.this, remoteUserId.replace("co.user.",""), orderNum, callType,channelName,fromSource);
                        }
                    }
                });
            } else {
                // The first report is sent 6 s after the timer starts. After that, a report goes
                // out whenever a tick finds more than 60 s since the previous one.
                reportHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lastChargeMillis = SystemClock.elapsedRealtime();
                        CallPayService.reportMinute(VideoCallActivity.this, remoteUserId.replace("co.user.",""));
                        callTimer.setOnChronometerTickListener(new MyChronometer.OnChronometerTickListener() {
                            @Override
                            public void onChronometerTick(MyChronometer chronometer) {
                                if (SystemClock.elapsedRealtime() - lastChargeMillis > 60000) {
                                    lastChargeMillis = SystemClock.elapsedRealtime();
                                    CallPayService.reportMinute(VideoCallActivity.this, remoteUserId.replace("co.user.",""));
                                }

                                // Hides the connected message once more than 29000 ms have passed
                                // since callStartTime, for example on the tick at about 29.5 s.
                                if(tv_girl_message.getVisibility() == View.VISIBLE && SystemClock.elapsedRealtime()-callStartTime>29000){
                                    tv_girl_message.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }, 6000);
            }
        }
    }

    /**
     * Gives the float window the engine, start time, remote cover state and remote uid, then moves
     * the task to the background. It returns at once if the window is already showing.
     */
    public void doShowFloatWindow() {

        if (isFloatWindowShowing()) {
            return;
        }
        FloatWindowManager.getInstance().setRtcEngine(rtcEngine);
        FloatWindowManager.getInstance().show();

        if (callTimer != null) {
            FloatWindowManager.getInstance().setCallStartTime(callStartTime);
        }
        FloatWindowManager.getInstance().setRemoteVideoOff(remoteVideoOff);
        FloatWindowManager.getInstance().setRemoteUid(remoteUid);
        moveTaskToBack(true);
    }

    //退出
    void endCall(boolean isDestroy, String key) {
        // Records the reason key in the local store. All teardown then runs on the UI thread: the
        // report timer is cleared, the call id and ringing stop, the call kit and channel are
        // released, the frame processor and engine are destroyed, the call state goes idle, the
        // end page opens and the activity finishes.
        MyApplication.getInstance().getLocalStore().record("endCall",key);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set first so code running during teardown can tell the channel is already gone.
                channelExited = true;
                reportHandler.removeCallbacksAndMessages(null);
                AdapterLog.i(TAG, "exit channel channelName: " + channelName);
                EaseCallKit.getInstance().setCallID(null);
                if (isComingCall) {
                    ringtonePlayer.stopRinging();
                }
                isCallConnected = false;
                if (isFloatWindowShowing()) {
                    FloatWindowManager.getInstance().dismiss();
                }
                EaseCallKit.getInstance().releaseCall();
                leaveRtcChannel();
                if (videoFrameProcessor != null) {
                    videoFrameProcessor.setEnabled(false);
                    videoFrameProcessor.release();
                }
                RtcEngine.destroy();

                if (remoteUserId != null) {
                    EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
                }
                // Clearing the ready flag makes later setRemoteCoverVisible calls return without
                // touching views.
                MyApplication.getInstance().setReady(false);
                openCallEndPage();
                // Scene 1 removes the whole task. Other scenes finish through finishActivity,
                // which skips the animation for calls that never connected.
                if (callType == 1) {
                    finishAndRemoveTask();
                } else {
                    finishActivity();
                }
            }
        });

    }

    /**
     * Quits the call handler thread through its own queue. The release happens after any message
     * already due on that thread.
     */
    protected void releaseHandlerThread() {

        handlerThreadHandler.sendEmptyMessage(EaseMsgUtils.MSG_RELEASE_HANDLER);
    }

    /**
     * Safe to call before the engine exists, such as an incoming call refused before it was
     * answered.
     */
    private void leaveRtcChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(),"RechargeDialogFragment");
    }

    /**
     * Dispatches timer work by message code. Code 1 lifts a violation mute. Code 2 ticks the 15 s
     * violation cover. TIMER_MSG (0) counts seconds toward the call timeout. TIMER_NO_BODY_MSG (3)
     * runs a 60-tick countdown for the price dialog. The start and stop methods switch to the UI
     * thread before touching the counters.
     */
    class CallTimerHandler extends Handler {
        private DateFormat timeFormat = null;
        private int elapsedSeconds = 0;
        /**
         * Once set by stopTimeoutCount, later startTimeoutCount calls do nothing, so the timeout
         * count runs at most once per activity.
         */
        private boolean durationStopped = false;


        /**
         * Seconds left on the violation cover, reset to 15 by each startForbiddenCountdown.
         */
        private int countdownSeconds = 15;

        private int timeoutTicks = 0;
        /**
         * Once set, startNoBodyTimer does nothing, so that countdown cannot restart after being
         * stopped.
         */
        private boolean timeoutStopped = false;

        public CallTimerHandler() {
            timeFormat = new SimpleDateFormat("HH:mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Starts the 60-tick countdown one second from now, unless it was already stopped.
         */
        public void startNoBodyTimer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!timeoutStopped) {
                        timeoutTicks = 0;
                        sendEmptyMessageDelayed(TIMER_NO_BODY_MSG, 1000);
                    }
                }
            });
        }

        /**
         * Removing pending message 2 before posting keeps a second violation from running two
         * countdown chains at double speed.
         */
        public void startForbiddenCountdown() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds = 15;
                    removeMessages(2);
                    sendEmptyMessageDelayed(2, 1000);
                }
            });
        }

        /**
         * Called after this device's answer is sent, to bound the wait for the caller's
         * confirmation. The start is written to the local store for diagnostics.
         */
        public void startTimeoutCount() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!durationStopped) {
                        elapsedSeconds = 0;
                        sendEmptyMessageDelayed(TIMER_MSG, 1000);
                        MyApplication.getInstance().getLocalStore().record("startTime",null);
                    }
                }
            });
        }

        public void stopNoBodyTimer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeoutStopped = true;
                    removeMessages(TIMER_NO_BODY_MSG);
                }
            });
        }

        public void stopTimeoutCount() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    durationStopped = true;
                    removeMessages(TIMER_MSG);
                    MyApplication.getInstance().getLocalStore().record("stopTime",null);
                }
            });
        }

        @Override
        public void handleMessage(Message msg) {
            // Restores the user's own mute choice and does not force unmute, so a user who had
            // muted stays muted after the 15 s.
            if (msg.what == 1) { // 解除违规禁麦
                mutedByViolation = false;
                tv_violation_content.setVisibility(View.GONE);
                rtcEngine.muteLocalAudioStream(muted);
            }else if (msg.what == 2) { // 违规遮挡倒计时
                // Shows the value, then decrements it. With 15, the ticks show 15, 14 and so on
                // down to 1. After 1 is shown, the count reaches 0, so the cover hides about 15 s
                // after the event.
                tv_forbidden_time.setText(countdownSeconds-- +"秒");
                if (countdownSeconds == 0) {
                    layout_forbidden_view.setVisibility(View.GONE);
                    removeMessages(2);
                } else {
                    sendEmptyMessageDelayed(2, 1000);
                }
            } else if (msg.what == TIMER_MSG) {
                elapsedSeconds++;
                timeFormat.format(elapsedSeconds * 1000);
                // Timeout in milliseconds from the call kit config, or 30000 when no config
                // exists.
                long callTimeout = 0;
                EaseCallKitConfig callKitConfig = EaseCallKit.getInstance().getCallKitConfig();
                if (callKitConfig != null) {
                    callTimeout = callKitConfig.getCallTimeOut();
                } else {
                    callTimeout = 30000L;
                }
                // Exact match per tick. With 30000 ms the call ends on tick 30, and a timeout that
                // is not a whole number of seconds never matches.
                if (elapsedSeconds * 1000 == callTimeout) {
                    timeHandler.stopTimeoutCount();
                    // The caller sends a cancel marked as a remote timeout. cancel=false makes the
                    // send callback report RemoteNoResponse, not Cancel.
                    if (!isComingCall) {
                        CallCancelEvent event = new CallCancelEvent();
                        event.cancel = false;
                        event.remoteTimeout = true;
                        event.forwardVersion = answerForwardVersion;
                        endCall(true, "11:发送取消指令");
                        sendCallSignal(event, remoteUserId);
                    } else {
                        endCall(true, "12:对方无响应");
                        if (ringtonePlayer != null) {
                            ringtonePlayer.release();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                        }
                    }
                }

                // Reschedules every second. stopTimeoutCount removes the pending message to end
                // the chain.
                this.sendEmptyMessageDelayed(TIMER_MSG, 1000);
            } else if (msg.what == TIMER_NO_BODY_MSG) {
                timeoutTicks++;
                // Tick 60 ends the countdown. Ticks 1 to 59 reschedule.
                if (timeoutTicks >= 60) { // 1分钟
                    timeHandler.stopNoBodyTimer();

                } else {
                    sendEmptyMessageDelayed(TIMER_NO_BODY_MSG, 1000);

                    // At tick 30 the price dialog appears. Each later tick shows the seconds left,
                    // for example tick 45 shows "15s".
                    if (timeoutTicks == 30) {
                        if (callPriceDialog != null) {
                            callPriceDialog.show();
                        }
                    } else {
                        if (timeoutTicks > 30) {

                            if(callPriceDialog != null) {
                                callPriceDialog.setCountDownText(60 - timeoutTicks + "s");
                            }
                        }
                    }
                }

            } else {
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Shows the float window only when overlays are allowed, or on API levels below 23, which have
     * no runtime overlay check. Otherwise it opens the overlay settings once, and the call stays
     * in the foreground.
     */
    public void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                //若没有权限，提示获取.
                //需要打开允许悬浮窗
                if (!overlayPermissionRequested) {
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, overlayRequestCode);
                        overlayPermissionRequested = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {//SDK在23以下，不用管.
            doShowFloatWindow();
        }
    }

    /**
     * Hangs up as the local user.
     */
    public void hangupByMe(String key) {
        hangupByMe(true, key);
    }

    /**
     * Stops the service and chronometer, then ends the call. Before the remote side joins, a
     * cancel signal is sent. After it joins, a hangup is reported with the talk time from the
     * chronometer and the total time since arguments were read.
     */
    public void hangupByMe(boolean byLocal, String key) {
        hangupByLocal = byLocal;
        stopCallService();
        if (remoteUid == 0) { // 对方还未加入
            BaseEvent event = new CallCancelEvent();
            if (isComingCall) {
                event.forwardVersion = inviteForwardVersion;
            } else {
                event.forwardVersion = answerForwardVersion;
            }
            sendCallSignal(event, remoteUserId);
            endCall(true, "13:发送取消指令" + "source:" + key);
        } else {
            endCall(false, "19:自己挂断" + "source:" + key);
            if (ringtonePlayer != null) {
                ringtonePlayer.release();
            }
            if (callListener != null) {
                // Chronometer seconds times 1000. For example, 125 s on the chronometer reports
                // 125000 ms.
                long duration = getChronometerSeconds(callTimer) * 1000;
                long totalDuration = System.currentTimeMillis() - callStartMillis;
                callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonHangup, duration, isComingCall, callType, remoteUserId, totalDuration);
            }
        }
    }

    /**
     * Finishes the task and stops the foreground service and chronometer. onDestroy also calls
     * this, so every step must tolerate running twice.
     */
    private void stopCallService() {
        finishAndRemoveTask();
        if (Build.VERSION.SDK_INT >= 26 && null != foregroundIntent) {
            stopService(foregroundIntent);
        }
        if (callTimer != null) {
            callTimer.stop();
        }
    }

    /**
     * A call that never started its timer leaves with no transition animation.
     */
    public void finishActivity() {
        finishAndRemoveTask();
        if (callStartTime == 0) { // 未通话
            overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
    }

    /**
     * Returns 0 and logs when the chronometer is null, so reports still get a duration.
     */
    public long getChronometerSeconds(MyChronometer chronometer) {
        if (chronometer == null) {
            AdapterLog.e(TAG, "MyChronometer is null, can not get the cost seconds!");
            return 0;
        }
        long chronometerCost = chronometer.getCostSeconds();
        return chronometerCost;
    }

    /**
     * Opens the end page only for a call whose timer started and whose display has moved past
     * "00:00", and only when the remote profile is known. Example: a start 95000 ms ago gives a
     * callDuration of 95.
     */
    private void openCallEndPage() {
        if (callStartTime != 0 && !callTimer.getText().toString().equals("00:00")) {
            if(remoteMember != null){
                long callDuration = (SystemClock.elapsedRealtime() - callStartTime) / 1000;
                CallEndActivity.start(remoteMember.getAvatar(),remoteMember.getNickname(),callDuration,callTimer.getText().toString(),remoteMember.getUserId(),hangupByLocal,isComingCall,videoId,callMode.code);
            }
        }
    }

    /**
     * 生成邀请对方视频通话的消息内容
     * @param callType 通话类型
     */
    private String buildInviteJson(String toChatUsername, EaseCallType callType) {
        // Clears alerted for the new invite. For scene 1 it also sends a visible invite text, then
        // returns the invite signal wrapped under "message_content". A JSON error leaves the
        // object as built so far.
        alerted = false;

        AdapterMessage msg = ChatMessageHelper.createTextMessage(toChatUsername, 0, "邀请您进行视频通话", easeUser);

        if (this.callType == 1) {
            ChatMessageHelper.sendMessage(msg, toChatUsername, MyApplication.getInstance().getUserInfo().getUserId(),null);
        }

        // The outer object carries only "message_content". The call fields sit one level down.
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(EaseMsgUtils.CALL_ACTION, EaseCallAction.CALL_INVITE.state);
            jsonObject.put(EaseMsgUtils.CALL_CHANNELNAME, channelName);
            jsonObject.put(EaseMsgUtils.CALL_TYPE, callType.code);
            jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);

            jsonObject.put("message_type", "text");
            jsonObject.put("forward_version", 1);

            jsonObject.put("is_video", String.valueOf(1));
            jsonObject.put("text", "邀请您进行视频通话");
            // Scene 3 marks the invite as public and adds this user's id with the "co.user."
            // prefix.
            if(this.callType == 3){
                jsonObject.put("is_pub_message", 1);
                jsonObject.put("real_userId", "co.user." + MyApplication.getInstance().getUserInfo().getUserId());
            }
            jsonObject.put("exclusiveSupport", exclusiveSupport);
            // Reuses an existing call id, or creates a random 10-character one. Later signals and
            // alert checks compare against this id.
            if (EaseCallKit.getInstance().getCallID() == null) {
                EaseCallKit.getInstance().setCallID(EaseCallKitUtils.getRandomString(10));
            }
            jsonObject.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());

            long timestraPro = System.currentTimeMillis();
            jsonObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, timestraPro);
            jsonObject.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            jsonObj.put("message_content", jsonObject);
        } catch (JSONException e) {
        }

        return jsonObj.toString();
    }

    public boolean isFloatWindowShowing() {
        return FloatWindowManager.getInstance().isShowing();
    }

    // forwardVersion > 0 走转发, == 0 走IM消息, 否则两者都发
    private void sendCallSignal(BaseEvent event, String toUserName) {
        // Every signal carries the action, device id, call id, timestamp, message type and the
        // single video call type. Action-specific fields are added after these.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EaseMsgUtils.CALL_ACTION, event.callAction.state);
            jsonObject.put(EaseMsgUtils.CALL_DEVICE_ID, EaseCallKit.deviceId);
            jsonObject.put(EaseMsgUtils.CLL_ID, EaseCallKit.getInstance().getCallID());
            long timestraPro = System.currentTimeMillis();
            jsonObject.put(EaseMsgUtils.CLL_TIMESTRAMEP, timestraPro);
            jsonObject.put(EaseMsgUtils.CALL_MSG_TYPE, EaseMsgUtils.CALL_MSG_INFO);
            jsonObject.put(EaseMsgUtils.CALL_TYPE, EaseCallType.SINGLE_VIDEO_CALL.code);
            jsonObject.put("forward_version", 1);
            // Only confirm-ring, confirm-callee and answer signals carry extra fields. Cancel
            // carries just the common ones.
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
        } catch (JSONException e) {
        }

        // Routing by forwardVersion. A value above 0 goes only through the presenter's forward. A
        // value of 0 goes only as a chat message. A negative value, such as an unset -1, goes
        // through both.
        if (event.forwardVersion > 0) { //转发
            presenter.forwardCallMessage(jsonObject, toUserName, event);
        } else if (event.forwardVersion == 0) {
            AdapterMessage msg = ChatMessageHelper.createCallMessage(jsonObject);
            AdapterClient.getInstance().chatManager().sendMessage(msg, toUserName, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //delete the messages send
                    AdapterClient.getInstance().chatManager().deleteMsg(value,null);
                    // The chat send reports success or failure through the same handlers the
                    // presenter's forward result uses.
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    AdapterClient.getInstance().chatManager().deleteMsg(msg,null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        } else {
            // Both routes are used here, and the chat path reports its own result through the
            // success and fail handlers.
            presenter.forwardCallMessage(jsonObject, toUserName, event);
            AdapterMessage msg = ChatMessageHelper.createCallMessage(jsonObject);
            AdapterClient.getInstance().chatManager().sendMessage(msg, toUserName, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    AdapterLog.d(TAG, "Invite call success");
                    //delete the messages send
                    AdapterClient.getInstance().chatManager().deleteMsg(value,null);
                    onForwardCallMessageSuccess(event);
                }

                @Override
                public void onError(int error, String errorMsg) {
                    AdapterLog.e(TAG, "Invite call error " + error + ", " + errorMsg);
                    AdapterClient.getInstance().chatManager().deleteMsg(msg,null);
                    if (callListener != null) {
                        callListener.onCallError(EaseCallKit.EaseCallError.IM_ERROR, error, errorMsg);
                    }
                    onForwardCallMessageFail(event);
                }
            });
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_call;
    }

    @Override
    protected VideoCallPresenter createPresenter() {
        return new VideoCallPresenter();
    }

    /**
     * Reads arguments from the intent or saved state, and stops at once when there is no remote
     * user. It then binds the views and possibly starts the call, restores float window state,
     * asks for permissions, loads the remote profile, builds the foreground intent, and finally
     * marks the application ready.
     */
    @Override
    protected void initData() {
        Bundle savedInstanceState = this.savedInstanceState;
        if (savedInstanceState == null) {
            readIntentArgs(getIntent().getExtras());
        } else {
            readIntentArgs(savedInstanceState);
        }
        if (remoteUserId == null) {
            finishAndRemoveTask();
            return;
        }

        // Registered before the call starts so signal, order and violation events are not missed.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // initCallView must follow readIntentArgs, because it reads isComingCall, callMode and
        // isCallConnected.
        initCallView();

        onFloatIntent(getIntent());

        // The camera is checked only when audio is already granted. A missing audio permission
        // already requests both.
        if (requestPermissionIfNeeded(PERMISSIONS[0], 22)) {
            requestPermissionIfNeeded(PERMISSIONS[1], 22);
        }
        timeHandler = new CallTimerHandler();
        // The cache key is the bare id without the "co.user." prefix.
        MemberData remoteMember = ConversationCache.getInstance().getMembers().get(remoteUserId.replace("co.user.",""));
        this.remoteMember = remoteMember;
        if(remoteMember != null){
            ImageLoader.loadSmall(img_avatar_voice, remoteMember.getAvatar());
            tv_nick_voice.setText(remoteMember.getNickname());
            ImageLoader.loadSmall(coverImage, remoteMember.getAvatar());
            // The flag says whether onUserDetail must build and cache a MemberData. It is false
            // here because the cache already has one.
            presenter.loadUserDetail(remoteUserId.replace("co.user.",""),false);
        }else{
            presenter.loadUserDetail(remoteUserId.replace("co.user.",""),true);
            tv_nick_voice.setText("未知");
        }

        // The nickname is read after the profile step, so it is either the cached name or the
        // placeholder text.
        foregroundIntent = new Intent(VideoCallActivity.this, ForegroundService.class);
        foregroundIntent.putExtra("name", tv_nick_voice.getText());
        foregroundIntent.putExtra("callType", callMode.code);

        // From here on, setRemoteCoverVisible may update views.
        MyApplication.getInstance().setReady(true);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Clears the overlay request flag so the user can be asked again. It toasts when overlay
     * permission is still denied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                overlayPermissionRequested = false;
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, getString(R.string.alert_window_permission_denied), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Back never ends the call. It moves the call into the float window.
     */
    @Override
    public void onBackPressed() {
        showFloatWindow();
    }

    /**
     * The back key is consumed here and routed to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles every call control. Taps that come too fast after the previous one are dropped by
     * ClickThrottle before the view id is checked.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(ClickThrottle.isFastClick()){
            return;
        }

        // Refusing sends a refuse answer and reports MyRefuse, without calling endCall here. The
        // call ends when the confirm-callee event for this device comes back with refuse, or
        // through stopCallService finishing the task.
        if (i == R.id.btn_refuse_call) {
            ringtonePlayer.stopRinging();
            if (isComingCall) {
                stopCallService();
                AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_REFUSE;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = inviteForwardVersion;
                sendCallSignal(event, remoteUserId);

                if (ringtonePlayer != null) {
                    ringtonePlayer.release();
                }
                if (callListener != null) {
                    MyApplication.getInstance().getLocalStore().record("endCall","20:自己挂断");
                    callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonMyRefuse, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);

                }
            }
        } else if (i == R.id.btn_answer_call) {
            // Answering only sends the accept signal and shows progress. The engine starts when
            // the caller's confirm for this device arrives.
            if (isComingCall) {
                showProgress("");
                ringtonePlayer.stopRinging();
                AnswerEvent event = new AnswerEvent();
                event.result = EaseMsgUtils.CALL_ANSWER_ACCEPT;
                event.callId = EaseCallKit.getInstance().getCallID();
                event.callerDevId = EaseCallKit.getInstance().getClallee_devId();
                event.calleeDevId = EaseCallKit.deviceId;
                event.forwardVersion = inviteForwardVersion;
                sendCallSignal(event, remoteUserId);
            }
        } else if (i == R.id.btn_hangup_call || i == R.id.btn_hangup_call_out) {
            // The hangup buttons in both states go through the order-aware path, so a billed call
            // is closed on the server first.
            hangupOrCancelCall("endCallHand");

        } else if (i == R.id.btn_call_float) {
            showFloatWindow();

        } else if (i == R.id.ll_mute) {
            // The mute toggle is locked while a violation mute is active.
            if (mutedByViolation) { // 违规禁麦中
                return;
            }
            if (muted) {
                iv_mute.setImageResource(R.mipmap.icon_video_call_unmute);
                rtcEngine.muteLocalAudioStream(false);
                muted = false;
            } else {
                iv_mute.setImageResource( R.mipmap.icon_video_call_mute);
                rtcEngine.muteLocalAudioStream(true);
                muted = true;
            }

        } else if (i == R.id.iv_voice_gift) {
            // Gifts use the bare id. Sex code 1 users need VIP status to send gifts, and other
            // users cannot send to a remote member with sex code 1 who lacks VIP status.
            String userid = remoteUserId.replace("co.user.","");
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(VideoCallActivity.this, () -> showRechargeDialog()).show();
                    return;
                }
            } else { //判断他人
                if (remoteMember != null && remoteMember.getSex() == 1 && remoteMember.getVip() == 0) {
                    showToast("非VIP男用户无法接收礼物");
                    return;
                }
            }
            // The platform id is 0 when the remote user has no forward platform.
            GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithPlatform(userid, userid, 1, true,(forwardPlatform != null)?forwardPlatform.getPlatformId():0L);
            giftDialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
                @Override
                public void onSendGift(GiftTemplateData template, int giftIndex, GiftSendData giftSendData) {

                }

                @Override
                public void onClose() {
                    RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(),"RechargeDialogFragment");
                }
            });
            giftDialogFragment.show(getSupportFragmentManager(),"GiftDialogFragment");
        } else if (i == R.id.ll_camera) {
            // Turns the local camera on or off and flips the local cover to match. The cover shows
            // the user's own avatar while the camera is off.
            if (cameraOn) {
                cameraOn = false;
                iv_camera.setImageResource( R.mipmap.icon_video_call_no_camera);
                rtcEngine.enableLocalVideo(cameraOn);
                setLocalCoverVisible(false);
            } else {
                cameraOn = true;
                iv_camera.setImageResource( R.mipmap.icon_video_call_camera);
                rtcEngine.enableLocalVideo(cameraOn);
                setLocalCoverVisible(true);
            }
        } else if (i == R.id.ll_revert_camera) {
            rtcEngine.switchCamera();
        } else if (i == R.id.ll_report) {
            // Reporting waits until the remote profile has loaded.
            if (remoteUserData == null) {
                return;
            }
            ReportActivity.startReport(VideoCallActivity.this,videoId,remoteUserData.getUserInfo().getSex(),remoteUserData.getUserInfo().getAvatar(),
                    remoteUserData.getUserInfo().getNickname(),remoteUserData.getUserInfo().getUserId(),6);

        }else if(i == R.id.btn_beauty){
            fu_view.setVisibility(View.VISIBLE);
        }else if(i == R.id.btn_recharge){
            RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(),"RechargeDialogFragment");
        } else if (i == R.id.ll_surface_layout){
            localViewBig = !localViewBig;
            setupVideoViews();

        } else if (i == R.id.layout_big_view) {

            // Tapping the large view closes the beauty panel.
            fu_view.setVisibility(View.GONE);

        }

    }

    /**
     * Stores the remote profile and builds the chat sender profile. A profile that was not cached
     * is turned into a MemberData and cached. The call-state text is then set from the local sex
     * code, the exclusive support flag and, for incoming calls, the forward platform.
     */
    @Override
    public void onUserDetail(UserData userData,boolean isPublish) {
        remoteUserData = userData;
        easeUser = new EaseUser(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(),String.valueOf(userData.getUserInfo().getSex()),userData.getUserInfo().getAvatar(),String.valueOf(userData.getUserInfo().getVip()),String.valueOf(userData.getUserInfo().getCharmLevel()),"0");
        FloatWindowManager.getInstance().setAvatar(userData.getUserInfo().getAvatar());
        tv_tag_for_exclusive_support.setVisibility(View.GONE);
        if(isPublish){
            remoteMember = new MemberData(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname(),userData.getUserInfo().getAvatar(),userData.getUserInfo().getSex(), userData.getUserInfo().getCharmValue(),userData.getUserInfo().getVip(), ClubUtil.floorToInt(userData.getUserInfo().getIntimacy()));
            ConversationCache.getInstance().putMember(remoteMember);
            ImageLoader.loadSmall(img_avatar_voice, remoteMember.getAvatar());
            tv_nick_voice.setText(remoteMember.getNickname());
        }
        // Sex code 2 sees income per minute. Other users see the cost per minute, or a free first
        // minute under exclusive support.
        if(MyApplication.getInstance().getUserInfo().getSex() == 2){
            if(exclusiveSupport){
                if(forwardPlatform != null && isComingCall) {
                    Spanned title;
                    title = Html.fromHtml("<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>接通视频首分钟10钻石\n" +
                            "之后收益按照" + userData.getUserInfo().getVideoIncomePerMinute() + "钻石/分钟");
                    tv_call_state_voice.setText(title);
                }else {
                    tv_call_state_voice.setText("接通视频首分钟10钻石\n" +
                            "之后收益按照" + userData.getUserInfo().getVideoIncomePerMinute() + "钻石/分钟");
                }
                tv_tag_for_exclusive_support.setVisibility(View.VISIBLE);
            }else {
                if(forwardPlatform != null && isComingCall) {
                    Spanned title;
                    title = Html.fromHtml("<font color='#FF6699'>[" + forwardPlatform.getPlatformName() + "]</font>接通视频可获得收益" + userData.getUserInfo().getVideoIncomePerMinute() + "钻石/分钟");
                    tv_call_state_voice.setText(title);
                }else {
                    tv_call_state_voice.setText("接通视频可获得收益" + userData.getUserInfo().getVideoIncomePerMinute() + "钻石/分钟");
                }
            }
        }else {
            if(exclusiveSupport){
                tv_call_state_voice.setText("接通视频首分钟免费");

                // The dialog is built only once, so a second profile load reuses it along with its
                // recharge action.
                if(callPriceDialog == null){
                    callPriceDialog = new ExclusiveSupportNoDiamondDialog(this,userData.getUserInfo().getVideoPrice(),false);
                    callPriceDialog.setOnRechargeClickListener(new ExclusiveSupportNoDiamondDialog.OnRechargeListener() {
                        @Override
                        public void onConfirm() {
                            RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(),"RechargeDialogFragment");
                        }
                    });
                }
            }else {
                tv_call_state_voice.setText("接通视频将支出"+userData.getUserInfo().getVideoPrice()+"钻石/分钟");
            }
        }
    }

    /**
     * An order found with a number is closed on the server. With no order, a cancel signal is sent
     * on the route for the call direction and the call ends.
     */
    @Override
    public void showVideoOrder(VideoOrderData data) {
        if (data != null && data.getVideoOrder() != null&&data.getVideoOrder().getOrderNum()!=null) {
            presenter.endVideoCall(data.getVideoOrder().getOrderNum(), "onVideoOrderDetail");
        } else {
            BaseEvent event = new CallCancelEvent();
            if (isComingCall) {
                event.forwardVersion = inviteForwardVersion;
            } else {
                event.forwardVersion = answerForwardVersion;
            }
            sendCallSignal(event, remoteUserId);
            endCall(true, "13:发送取消指令");
        }
    }

    /**
     * Result of a signal that was sent successfully. A cancel ends the call and reports Cancel, or
     * RemoteNoResponse when it came from the timeout. A non-accepting confirm-callee ends it,
     * reporting Refuse only for a refusal. A sent answer starts the confirmation timeout.
     */
    @Override
    public void onForwardCallMessageSuccess(BaseEvent event) {
        EaseCallAction callAction = ((BaseEvent) event).callAction;
        if (callAction == EaseCallAction.CALL_CANCEL) { // 自己挂断
            endCall(true, "7:自己取消通话");
            if (((CallCancelEvent) event).cancel) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ringtonePlayer != null) {
                            ringtonePlayer.release();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonCancel, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ringtonePlayer != null) {
                            ringtonePlayer.release();
                        }
                        if (callListener != null) {
                            callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteNoResponse, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                        }
                    }
                });
            }

        } else if (callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            final String result = ((ConfirmCallEvent) event).result;
            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "8:拒绝接听");
                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ringtonePlayer != null) {
                                ringtonePlayer.release();
                            }
                            if (callListener != null) {
                                callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRefuse, 0, isComingCall, callType, remoteUserId, System.currentTimeMillis() - callStartMillis);
                            }
                        }
                    });
                }
            }
        } else if (callAction == EaseCallAction.CALL_ANSWER) {
            timeHandler.startTimeoutCount();
        }
    }

    /**
     * A failed cancel, or a failed non-accepting confirm, still ends the call so the screen does
     * not stay open.
     */
    @Override
    public void onForwardCallMessageFail(BaseEvent event) {
        EaseCallAction callAction = ((BaseEvent) event).callAction;
        if (callAction == EaseCallAction.CALL_CANCEL) { // 自己挂断
            endCall(true, "9:自己取消通话");
        } else if (callAction == EaseCallAction.CALL_CONFIRM_CALLEE) {
            final String result = ((ConfirmCallEvent) event).result;
            if (!TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                endCall(true, "10:拒绝接听");
            }
        }
    }

    /**
     * Reopening from the float window restores the remote uid and, when flagged, rebuilds the
     * renderers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onFloatIntent(intent);
        if (needsSurfaceRefresh) {
            setupVideoViews();
        }
    }

    /**
     * Paired with registration in onResume, so the home-key receiver is active only while the
     * activity is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, filter);
    }

    private void unregisterCloseDialogReceiver() {
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerCloseDialogReceiver();
    }

    /**
     * Repeats the endCall teardown for exits that did not go through it. It releases the wake
     * lock, stops the service and timers, quits the call thread, releases the call kit, engine and
     * frame processor, clears the ready flag, unregisters from EventBus and dismisses the float
     * window.
     */
    @Override
    protected void onDestroy() {
        AdapterLog.d(TAG, "onDestroy");
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        wakeLock = null;
        stopCallService();
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
        }

        releaseHandlerThread();
        reportHandler.removeCallbacksAndMessages(null);
        if (timeHandler != null) {
            timeHandler.stopTimeoutCount();
            timeHandler.stopNoBodyTimer();
        }

        EaseCallKit.getInstance().releaseCall();

        leaveRtcChannel();

        if (videoFrameProcessor != null) {
            videoFrameProcessor.setEnabled(false);
            videoFrameProcessor.release();
        }
        RtcEngine.destroy();

        if (remoteUserId != null) {
            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        }

        MyApplication.getInstance().setReady(false);
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().dismiss();
        }

        super.onDestroy();

    }

    /**
     * 本地画面关闭时显示自己的头像
     * @param show 摄像头是否开启
     */
    private void setLocalCoverVisible(boolean show) {
        // The argument is the camera-on state: true hides the cover for the local stream, and
        // false shows it with the user's avatar. Which cover image is used depends on
        // localViewBig.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if(localViewBig) {
                        img_small_cover.setVisibility(View.GONE);
                    }else {
                        img_big_cover.setVisibility(View.GONE);
                    }
                } else {
                    if(localViewBig){
                        img_small_cover.setVisibility(View.VISIBLE);
                        ImageLoader.loadDefault(img_small_cover, MyApplication.getInstance().getUserInfo().getAvatar());
                    }
                    else {
                        img_big_cover.setVisibility(View.VISIBLE);
                        ImageLoader.loadDefault(img_big_cover, MyApplication.getInstance().getUserInfo().getAvatar());
                    }
                }
            }
        });
    }

    /**
     * Stores the argument as remoteVideoOff and passes it to a showing float window. True hides
     * the remote-side cover, and false shows it with the remote avatar. Which cover image is used
     * depends on localViewBig.
     */
    final void setRemoteCoverVisible(boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls that arrive before initData has finished or after teardown are ignored.
                if (!MyApplication.getInstance().ready) {
                    return;
                }
                try {
                    remoteVideoOff = show;
                    if (isFloatWindowShowing()) {
                        FloatWindowManager.getInstance().setRemoteVideoOff(remoteVideoOff);
                    }
                    if (show) {
                        if(localViewBig) {
                            img_big_cover.setVisibility(View.GONE);
                        }else {
                            img_small_cover.setVisibility(View.GONE);
                        }
                    } else {
                        if(localViewBig){
                            img_big_cover.setVisibility(View.VISIBLE);
                            ImageLoader.loadDefault(img_big_cover, remoteUserData.getUserInfo().getAvatar());
                        }
                        else {
                            img_small_cover.setVisibility(View.VISIBLE);
                            ImageLoader.loadDefault(img_small_cover, remoteUserData.getUserInfo().getAvatar());
                        }
                    }
                } catch (IllegalArgumentException e) {
                }

            }
        });
    }

    /**
     * Called once the server has closed the order. The call then hangs up locally, with the source
     * key attached for the record.
     */
    @Override
    public void onCallEnded(String key) {
        hangupByMe("onVideoOverSuccess=="+key);
    }

    /**
     * With a known order number, either user closes it on the server first. Without one, sex code
     * 1 hangs up at once, while other users load the order by remote id and continue in
     * showVideoOrder.
     */
    private void hangupOrCancelCall(String source){
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if(orderNum != null){
                showProgress("");
                presenter.endVideoCall(orderNum, source);
            }else {
                hangupByMe(source);
            }
        } else {
            if (orderNum != null) {
                showProgress("");
                presenter.endVideoCall(orderNum, source);
            }else{
                showProgress("");
                presenter.loadVideoOrder(remoteUserId.replace("co.user.",""));
            }
        }
    }

    /**
     * Keeps the first order number and updates the video id. An order event without a number hangs
     * up, with hangupByLocal false.
     */
    @Subscribe
    public void onEvent(VideoOrderData data) {
        if (data != null && data.getVideoOrder() != null && data.getVideoOrder().getOrderNum() != null) {
            if (orderNum == null) {
                orderNum = data.getVideoOrder().getOrderNum();
            }
            videoId = data.getVideoOrder().getVideoId();
        } else {
            hangupByMe(false, "VideoOrderData error");
        }
    }

    /**
     * A suspected remote violation covers the video with the blurred remote avatar for 15 s. Any
     * other violation message is shown in a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationEvent event) {
        if ( event.getMessage().contains("对方有疑似违规")) {//对方疑似违规, 遮挡15秒
            layout_forbidden_view.setVisibility(View.VISIBLE);
            Glide.with(img_avatar_forbidden).load(remoteUserData.getUserInfo().getAvatar()).apply(new RequestOptions().transform(new BlurTransformation(img_avatar_forbidden.getContext()))).into(img_avatar_forbidden);

            tv_forbidden_time.setText("15秒");
            timeHandler.startForbiddenCountdown();
        } else {
            new NoChooseWarningDialog(this, null, event.getMessage()).show();
        }
    }

    /**
     * A chat violation ends the call through the order-aware path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatViolationEvent event) {
        hangupOrCancelCall("VideoChatViolationOverEvent");
    }

    /**
     * Keeps the first order number and updates the video id. Any error shows its text, then hangs
     * up 2 s later from the call thread through the UI thread.
     */
    @Subscribe
    public void onEvent(VideoOrderBean event) {
        if (event.getOrderNum() != null) {
            if(orderNum == null) {
                orderNum = event.getOrderNum();
            }
            videoId = event.getVideoId();
        } else {
            // For the balance error, the shown text is replaced with a fixed notice and the remote
            // user also gets a chat message.
            if(event.getErrorMsg().contains("余额不足")){
                tv_call_state_voice.setText("余额不足，语音已挂断");
                tv_call_state_voice.setVisibility(View.VISIBLE);
                handlerThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_call_state_voice.setVisibility(View.GONE);
                                hangupByMe("noDiamond");
                            }
                        });
                    }
                },2000);
                ChatMessageHelper.sendText(remoteUserId,"余额不足",null,easeUser);
            }else{
                tv_call_state_voice.setText(event.getErrorMsg());
                tv_call_state_voice.setVisibility(View.VISIBLE);
                handlerThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_call_state_voice.setVisibility(View.GONE);
                                hangupByMe("VideoOrderBean  error");
                            }
                        });
                    }
                },2000);

            }

        }
    }



    @Subscribe
    public void onEvent(LogoutEvent event) {
        hangupByMe("logout endCall");
    }

    /**
     * Mutes the local microphone for 15 s. Message 1 then restores the mute state the user had
     * chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViolationMuteEvent event) {
        mutedByViolation = true;
        tv_violation_content.setVisibility(View.VISIBLE);
        rtcEngine.muteLocalAudioStream(true);
        timeHandler.sendEmptyMessageDelayed(1, 1000 * 15);
    }

    /**
     * Compares the balance with the remote video price. Example: a balance of 80 against a price
     * of 100 shows the tip, unless the call is exclusive support.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiamondBalanceEvent event) {
        if(remoteUserData == null){
            return;
        }
        double videoPrice = Double.valueOf(remoteUserData.getUserInfo().getVideoPrice());
        if(Double.valueOf(event.getBalance()) >= videoPrice){
            tv_no_diamond_tip.setVisibility(View.GONE);
        }else{
            if(exclusiveSupport){
                tv_no_diamond_tip.setVisibility(View.GONE);
            }else {
                tv_no_diamond_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enough balance hides the low-balance tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnoughDiamondEvent event) {
        tv_no_diamond_tip.setVisibility(View.GONE);
    }

    /**
     * Handles incoming call-control signals by action. Cancel ends the call. Alert is answered
     * with a confirm-ring. An answer on the caller side is answered with a confirm-callee. A
     * confirm-callee on the callee side starts or ends the call.
     */
    @Subscribe
    public void onEvent(BaseEvent reply) {
        if (reply != null) {
            switch (reply.callAction) {
                case CALL_INVITE:
                    // Only single video invites are handled here. They set the call type in the
                    // call kit and float window and keep engine video on.
                    if (((InviteEvent) reply).type == EaseCallType.SINGLE_VIDEO_CALL) {
                        callMode = EaseCallType.SINGLE_VIDEO_CALL;
                        EaseCallKit.getInstance().setCallType(callMode);
                        FloatWindowManager.getInstance().setCallType(callMode);
                        if (rtcEngine != null) {
                            rtcEngine.enableVideo();
                        }
                    }
                    break;
                // A remote cancel ends the call and reports RemoteCancel. The caller also stops
                // its timeout count first.
                case CALL_CANCEL:
                    if (!isComingCall) {
                        timeHandler.stopTimeoutCount();
                    }
                    endCall(false, "15:对方取消");
                    if (ringtonePlayer != null) {
                        ringtonePlayer.release();
                    }

                    if (callListener != null) {
                        callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonRemoteCancel, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                    }
                    break;
                // The ring is confirmed as valid only when the call id matches and the call is not
                // already answered. A second device alerting after another answered gets
                // valid=false. In both cases alerted is set.
                case CALL_ALERT:
                    AlertEvent alert = (AlertEvent) reply;
                    ConfirmRingEvent confirmRing = new ConfirmRingEvent();
                    confirmRing.forwardVersion = alert.forwardVersion;

                    if (TextUtils.equals(alert.callId, EaseCallKit.getInstance().getCallID())
                            && EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_ANSWERED) {
                        confirmRing.calleeDevId = alert.calleeDevId;
                        confirmRing.valid = true;
                        sendCallSignal(confirmRing, remoteUserId);
                    } else {
                        confirmRing.calleeDevId = alert.calleeDevId;
                        confirmRing.valid = false;
                        sendCallSignal(confirmRing, remoteUserId);
                    }

                    alerted = true;
                    break;
                case CALL_ANSWER:
                    AnswerEvent answerEvent = (AnswerEvent) reply;
                    ConfirmCallEvent confirmCallEvent = new ConfirmCallEvent();
                    confirmCallEvent.calleeDevId = answerEvent.calleeDevId;
                    confirmCallEvent.callerDevId = answerEvent.callerDevId;
                    confirmCallEvent.result = answerEvent.result;
                    confirmCallEvent.forwardVersion = answerEvent.forwardVersion;
                    // Busy before any alert ends the call with a Busy report and a toast for scene
                    // 1. Busy after an alert is passed back as a confirm.
                    if (TextUtils.equals(confirmCallEvent.result, EaseMsgUtils.CALL_ANSWER_BUSY)) {
                        if (!alerted) {
                            timeHandler.stopTimeoutCount();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String msg = getString(R.string.The_other_is_busy);

                                    if (callType == 1) {
                                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                    endCall(true, "16:对方忙碌");
                                    if (ringtonePlayer != null) {
                                        ringtonePlayer.release();
                                    }

                                    if (callListener != null) {
                                        callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonBusy, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                                    }
                                }
                            });
                        } else {
                            timeHandler.stopTimeoutCount();
                            sendCallSignal(confirmCallEvent, remoteUserId);
                        }
                    } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                        // Stores the callee's routing version so later cancels use the same route.
                        // The call is then marked answered, which makes later alerts invalid.
                        answerForwardVersion = answerEvent.forwardVersion;
                        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                        timeHandler.stopTimeoutCount();
                        sendCallSignal(confirmCallEvent, remoteUserId);
                    } else if (TextUtils.equals(answerEvent.result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                        timeHandler.stopTimeoutCount();
                        sendCallSignal(confirmCallEvent, remoteUserId);
                    }
                    break;
                case CALL_CONFIRM_CALLEE: // 自己接听或拒绝, 或在其他设备处理
                    final ConfirmCallEvent confirmEvent = (ConfirmCallEvent) reply;
                    final String calleeDevId = confirmEvent.calleeDevId;
                    final String result = confirmEvent.result;
                    // Any confirm ends the wait started after the answer was sent.
                    timeHandler.stopTimeoutCount();
                    // Only a confirm naming this device's id starts the engine here. A refuse for
                    // this device ends the call.
                    if (TextUtils.equals(calleeDevId, EaseCallKit.deviceId)) {
                        if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                            EaseCallKit.getInstance().setCallState(EaseCallState.CALL_ANSWERED);
                            startCall();
                            showConnectedLayout();
                        } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                            endCall(true, "17:自己拒绝");
                        }
                    } else { //其他设备
                        // Another device handled the call, so this one shows who answered or
                        // refused, ends, and reports HandleOnOtherDevice.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = null;
                                if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_ACCEPT)) {
                                    msg = getString(R.string.The_other_is_recived);
                                } else if (TextUtils.equals(result, EaseMsgUtils.CALL_ANSWER_REFUSE)) {
                                    msg = getString(R.string.The_other_is_refused);
                                }
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                endCall(false, "18:其他设备接听");

                                if (ringtonePlayer != null) {
                                    ringtonePlayer.release();
                                }

                                if (callListener != null) {
                                    callListener.onEndCallWithReason(callMode, channelName, EaseCallEndReason.EaseCallEndReasonHandleOnOtherDevice, 0, isComingCall, callType, remoteUserId,System.currentTimeMillis()-callStartMillis);
                                }
                            }
                        });
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 超时时长
     */
    private static final int TIMER_MSG = 0;
    /**
     * 无人接受
     */
    private static final int TIMER_NO_BODY_MSG = 3;
}
