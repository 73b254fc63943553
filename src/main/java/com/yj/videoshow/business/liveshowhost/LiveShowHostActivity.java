/*
 * Runs the host side of a live broadcast: it creates an RTC engine, sends captured camera frames
 * through a beauty processor, shows a local preview and joins the channel. A successful join makes
 * the presenter connect the live stream, and onConnected then enters the chat group and registers
 * a listener that handles system actions (gift panel open, close and change, live close) and plays
 * gift animations. A 15-second refresh polls statistics and viewers, and the statistics drive the
 * earned-diamond text and a one-second duration timer. The home key, the back key and hiding the
 * toolbar minimize the stream to a floating window, and exitLive tears down the group, channel,
 * floating window and task.
 */
package com.yj.videoshow.business.liveshowhost;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.common.CommonUtils;
import app.common.ImageCallbackLoader;
import app.util.JsonUtils;
import app.util.TextLengthUtils;
import app.util.BeautyVideoProcessor;
import app.liveroom.view.LiveRoomPresenter;
import app.liveroom.view.LiveRoomView;

import com.bumptech.glide.Glide;
import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.ui.FaceUnityView;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.util.AdapterLog;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpActivity;
import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.LiveStreamOnlineViewerBean;
import com.yj.videoshow.bean.LiveStreamStatisticsBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.TargetInfoBean;
import com.yj.videoshow.business.chat.LiveChatFragment;
import com.yj.videoshow.business.endshow.EndShowActivity;
import com.yj.videoshow.business.videoadapter.VideoShowGiftItemAdapter;
import com.yj.videoshow.business.videorank.VideoRankFragment;
import com.yj.videoshow.business.videoshowtoolbar.VideoShowToolBar;
import com.yj.videoshow.business.vidoeuserinfo.VideoUserInfoFragment;
import com.yj.videoshow.ease.EaseChatInputMenu;
import com.yj.videoshow.widgets.CommonWarningDialog;

import io.agora.base.VideoFrame;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import beauty.BeautySaver;
import beauty.BeautySettings;
import chat.ChatMessage;
import beauty.BeautyConfig;
import event.CloseLiveEvent;
import video.ui.FloatWindow;
import session.UserSession;
import beauty.BeautyStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the LiveRoomView that the presenter reports into, and as the single click listener for
 * the header, avatars, close buttons and video area, which onClick tells apart by view id.
 */
public class LiveShowHostActivity extends BaseMvpActivity<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener {
    private static final String TAG = LiveShowHostActivity.class.getSimpleName();

    /**
     * Passed to startActivityForResult when the overlay-permission settings screen opens;
     * onActivityResult matches it to clear isRequestingOverlay and to warn if permission is still
     * missing.
     */
    protected final int overlayRequestCode = 1002;

    /**
     * When non-null, initData reads the channel arguments from it instead of from the launching
     * intent's extras.
     */
    public Bundle savedBundle;
    protected FrameLayout videoContainer;
    /**
     * Beauty panel, shown from the toolbar's beauty button and hidden again by a tap on the video
     * area or by saving.
     */
    FaceUnityView faceUnityView;
    /**
     * Null until initRtcEngine runs; leaveRtcChannel and the toolbar callbacks check for null
     * because they can run before it exists.
     */
    private RtcEngine rtcEngine;
    /**
     * The token, channel name, uid, chat group id and stream id are all filled by readArguments;
     * liveStreamId is the key for every presenter request in this activity.
     */
    private String agoraToken;
    private String channelName;
    private long agoraUid;
    private String liveGroupId;
    private long liveStreamId;
    private VideoCanvas localCanvas;
    private BeautySettings beautySettings;
    /**
     * Released in the beauty processor's onStop callback.
     */
    private BeautyConfig beautyConfig = BeautyConfig.getInstance();
    /**
     * The no-argument Handler constructors bind to the looper of the thread that builds the
     * activity, so posted runnables run on that thread and may touch views.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerRunnable;
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable;
    /**
     * Seconds of live time shown in timeText; the timer adds one per tick and startTimer never
     * moves it backwards.
     */
    private long liveDuration;
    private LiveInfoBean liveInfo;
    /**
     * Makes the one-time chat setup in showLiveInfo run on the first delivery only.
     */
    private boolean isFirstLiveInfo = true;
    private Handler pendingHandler = new Handler();
    private Runnable pendingRunnable;
    /**
     * When true, each showStatistics call ends by asking the presenter to close the live;
     * onActivityResult clears it for request code 1001 with RESULT_OK.
     */
    private boolean shouldCloseLive = false;
    /**
     * Stays null until initView creates it, so showCartoon must not run before initView. Message
     * 20 loads an animation and message 21 limits it to one loop.
     */
    private Handler cartoonHandler = null;
    protected InputMethodManager inputMethodManager;
    /**
     * Kept in sync by the global layout listener in initView and read by updateInputMenuColor.
     */
    private boolean isKeyboardShowing = false;
    private boolean isLoadingUserInfo = false;
    /**
     * Of these callbacks, only onJoinChannelSuccess acts; the others are empty.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onError(int err) {
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The server-side connect is requested only after the media join succeeds, using the
            // stream id from readArguments.
            presenter.connectLive(liveStreamId);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }
    };

    /**
     * Set once the overlay settings screen has been launched, so repeated home or back presses
     * don't stack more settings screens; cleared in onActivityResult.
     */
    protected boolean isRequestingOverlay;
    /**
     * Partial wake lock acquired in initView and released in onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Registered in onConnected and removed in onDestroy; each received batch is handled in order,
     * message by message.
     */
    private AdapterMessageListener messageListener = new AdapterMessageListener() {
        @Override
        public void onMessageChange(AdapterMessage adapterMessage) {

        }

        @Override
        public void onMessageDelete(List<AdapterMessage> list) {

        }

        @Override
        public void onMessageReceived(List<AdapterMessage> list) {
            for (AdapterMessage message : list) {
                // A message without the in_live_group attribute defaults to 0 and is skipped
                // entirely, so it reaches neither the chat list nor the gift animation.
                int inLiveGroup = message.getIntAttribute("in_live_group", 0);
                if (inLiveGroup == 0) {
                    continue;
                }

                // Messages from this sender are control messages, dispatched on their action
                // attribute; an empty action is a plain system line for the chat, and any unknown
                // action is ignored.
                if (message.getFrom().equals("live_system_message")) {
                    String action = message.getStringAttribute("action", "");

                    if (action.equals("")) {
                        chatFragment.onAdapterMessageReceived(message);
                    } else if (action.equals("interact_gift_open")) {
                        // The session flag is updated before the reload so other readers of the
                        // session see the panel as open while the gift list is fetched.
                        UserSession.getInstance().setInteractGiftOpen(true);
                        // 开启豪气礼物
                        presenter.loadInteractGifts(liveStreamId);
                    } else if (action.equals("interact_gift_close")) {
                        // Closing only hides the container; the adapter keeps its last data until
                        // showInteractGifts replaces it.
                        UserSession.getInstance().setInteractGiftOpen(false);
                        // 关闭豪气礼物
                        giftListContainer.setVisibility(View.GONE);
                    } else if (action.equals("interact_gift_change")) {
                        // A change simply reloads the whole list; showInteractGifts hides the
                        // container if the new list is empty.
                        presenter.loadInteractGifts(liveStreamId);
                    } else if (action.equals("live_close")) {
                        // Shows the end-of-live screen and then tears down the room through
                        // exitLive.
                        openEndShow();
                    }
                } else {
                    // Every ordinary message goes into the chat list first; gift messages also get
                    // a full-screen animation below.
                    chatFragment.onAdapterMessageReceived(message);

                    String message_type = message.getStringAttribute("message_type", "");
                    if ("gift".equals(message_type)) {
                        String message_content = message.getStringAttribute("message_content", "");
                        // A payload that isn't valid JSON leaves json_1 null, the exception is
                        // swallowed and the lookup below receives null.
                        JSONObject json_1 = null;

                        try {
                            json_1 = new JSONObject(message_content);
                        } catch (JSONException e) {
                        }

                        String cartoonUrl = JsonUtils.optStringOr(json_1, "cartoonUrl", "");
                        // A null or empty cartoonUrl means no animation, while the chat line has
                        // already been added.
                        if (!TextLengthUtils.isEmptyOrNull(cartoonUrl)) {
                            showCartoon(cartoonUrl);
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageSend(AdapterMessage adapterMessage) {

        }
    };

    /**
     * 加入声网频道
     */
    private void joinRtcChannel() {
        // The uid is narrowed to int for the SDK, so only its low 32 bits are used; the third
        // argument, the optional info string, is null.
        rtcEngine.joinChannel(agoraToken, channelName, null, (int) agoraUid);
    }

    /**
     * 离开声网频道
     */
    private void leaveRtcChannel() {
        // Returns quietly when the engine was never created, for example when onDestroy runs
        // before initData.
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.leaveChannel();
    }

    private void registerHomeKeyReceiver() {
        // The close-system-dialogs broadcast carries a reason extra that homeKeyReceiver checks.
        // Registering in onResume and unregistering in onPause keeps it active only while the
        // activity is in the foreground.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Called on every statistics refresh with the server's duration. If the local count is already
     * ahead, the running timer is left alone; if not, the count jumps to the server value and the
     * timer restarts. Example: local 125 and server 120 returns at once; local 118 and server 120
     * sets 120 and the first tick shows 121.
     */
    private void startTimer(long time) {
        // 不回退已累计的时长
        if (liveDuration > time) {
            return;
        }
        liveDuration = time;

        // This shows only until the first tick runs, because post() queues the tick rather than
        // running it here.
        timeText.setText("00:00:00");

        // 如果已经有计时器在运行，先停止它
        if (timerRunnable != null) {
            // Without the removal two runnables would both tick, and the time would advance two
            // seconds per second.
            timerHandler.removeCallbacks(timerRunnable);
        }

        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick adds one second and reschedules itself 1000 ms later, so the count
                // lags slowly behind wall time until a later server value moves it forward.
                liveDuration++;
                updateTimeText(liveDuration);
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.post(timerRunnable);
    }

    private void setupLocalPreview() {
        // While the floating window shows the stream, the preview is not rebuilt; onNewIntent
        // removes the window before calling this, so the preview returns to the activity.
        if (isFloatWindowShowing()) {
            return;
        }

        // A new TextureView is created on each call, and clearing the container first keeps
        // exactly one surface in it.
        TextureView surface = new TextureView(getBaseContext());
        videoContainer.removeAllViews();
        videoContainer.addView(surface);
        // Setup local video to render your local camera preview
        localCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        rtcEngine.setupLocalVideo(localCanvas);
    }

    private void setupVideoEncoder() {
        // Video must be enabled on the engine before the encoder settings apply; the stream is
        // encoded at 1920x1080, 15 fps, fixed portrait, with mirroring on.
        rtcEngine.enableVideo();
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1920x1080,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        );
        configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED;
        rtcEngine.setVideoEncoderConfiguration(configuration);
    }

    private void showCartoon(String url) {
        // Dropping a pending message 21 keeps the previous animation's one-loop step from firing
        // on the new image, which message 20 is about to load.
        cartoonHandler.removeMessages(21);
        Message msg = new Message();
        msg.what = 20;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        cartoonHandler.sendMessage(msg);
    }

    private void openEndShow() {
        // Starts the end screen from the session context, which needs FLAG_ACTIVITY_NEW_TASK.
        // liveInfo and its host fields must already be loaded by showLiveInfo, because they are
        // read without null checks.
        Intent intent = new Intent(UserSession.getInstance().getContext(), EndShowActivity.class);
        intent.putExtra("liveStreamId", liveStreamId);
        intent.putExtra("name", liveInfo.getHostInfo().getNickname());
        intent.putExtra("avatar", liveInfo.getHostInfo().getAvatar());
        intent.putExtra("isHost", true);
        intent.putExtra("level", liveInfo.getHostInfo().getLevel().intValue());
        intent.putExtra("gender", liveInfo.getHostInfo().getGender().intValue());
        intent.putExtra("liveDuration", liveDuration);
        // The earned diamonds are passed as the displayed text, i.e. the highest value
        // showStatistics has shown.
        intent.putExtra("earnedDiamonds", earnedDiamondText.getText().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserSession.getInstance().getContext().startActivity(intent);

        exitLive();
    }

    private void unregisterHomeKeyReceiver() {
        // Pairs with the registration in onResume; unregistering a receiver that isn't registered
        // throws, so the two calls must stay balanced.
        unregisterReceiver(homeKeyReceiver);
    }

    /**
     * The first run comes one interval after this call, not immediately, because initData already
     * made the first statistics and viewer loads. Any earlier refresh runnable is removed so only
     * one loop runs.
     */
    private void startPeriodicRefresh(long interval) {
        if (refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                presenter.loadStatistics(liveStreamId);
                presenter.loadViewers(liveStreamId);
                refreshHandler.postDelayed(this, interval);
            }
        };
        refreshHandler.postDelayed(refreshRunnable, interval);
    }

    private EaseChatInputMenu inputMenu;
    /**
     * requestPermissionIfNeeded always asks for both of these together, whichever single
     * permission it found missing.
     */
    private static final String[] PERMISSIONS = new String[] {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    View closeButton;
    View rankButton;
    FrameLayout chatContainer;
    ImageView hostAvatar;
    TextView hostNameText;
    TextView timeText;
    TextView earnedDiamondText;
    TextView viewerCountText;
    ImageView viewerAvatar1;
    ImageView viewerAvatar2;
    ImageView viewerAvatar3;
    FrameLayout giftListContainer;
    RecyclerView giftListView;
    FrameLayout hidePanel;
    FrameLayout hideBackLayout;
    View hideBackCloseButton;
    private ImageView cartoonView;
    LiveChatFragment chatFragment;
    VideoShowGiftItemAdapter giftAdapter;
    List<LiveStreamOnlineViewerBean> onlineViewers;

    /**
     * White background while the keyboard or emoji panel is open, so the input is readable;
     * transparent otherwise, so the video shows through.
     */
    private void updateInputMenuColor() {
        if (isKeyboardShowing || inputMenu.isEmojiconMenuShowing()) {
            inputMenu.setRootBackgroundColor(getResources().getColor(R.color.video_white));
        } else {
            inputMenu.setRootBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Only the "homekey" reason minimizes to the floating window; other reasons for
                // closing system dialogs are ignored.
                if ("homekey".equals(reason)) {
                    // "Home"被点击了
                    AdapterLog.i(TAG, "Home key clicked.");
                    // 最小化到悬浮窗
                    showFloatWindow();
                }
            }
        }
    };

    private void updateTimeText(long seconds) {
        // Splits seconds into fields with no wrap at 24 hours. Example: 3725 gives 1, 2, 5 and
        // "01:02:05"; 90000 gives "25:00:00".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        timeText.setText(time);
    }

    private boolean requestPermissionIfNeeded(String permission, int requestCode) {
        // Returns true only when the given permission is already granted; otherwise it requests
        // both permissions and returns false. initView checks the camera only after audio is
        // granted, so one request covers both.
        if (ContextCompat.checkSelfPermission(LiveShowHostActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(LiveShowHostActivity.this, PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Clears the living flag, leaves the chat group and the RTC channel, removes the floating
     * window and finishes the task; the engine itself is destroyed later in onDestroy.
     */
    private void exitLive() {
        UserSession.getInstance().setLiving(false);
        AdapterClient.getInstance().chatManager().quitGroup(liveGroupId);
        leaveRtcChannel();
        if (FloatWindow.getInstance().isShowing()) {
            FloatWindow.getInstance().remove();
        }
        finishAndRemoveTask();
    }

    private void handleNewIntent(Intent intent) {
        // The intent content is ignored; bringing the activity back only takes the stream out of
        // the floating window.
        FloatWindow.getInstance().remove();
    }

    /**
     * 设置侧滑栏
     */
    private void setupHideBackDrag() {
        // The listener object's fields keep the gesture state between touches. isPanelVisible is
        // true after the panel has been slid fully to translationX = width, when the close button
        // shows and the input menu is hidden.
        hideBackLayout.setOnTouchListener(new View.OnTouchListener() {
            float downX = 0;
            float lastX = 0;
            boolean isPanelVisible = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The full display width in pixels; translating by it moves the panel one screen
                // to the right.
                int width = hidePanel.getResources().getDisplayMetrics().widthPixels;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        lastX = downX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getX();
                        // deltaX is measured from the down point, not from the previous move, and
                        // the panel follows the finger only in the direction that would change its
                        // state.
                        float deltaX = currentX - downX;
                        if (!isPanelVisible && deltaX > 0) {
                            // 向右滑动时，跟随手指移动
                            hidePanel.setTranslationX(deltaX);
                        } else if (isPanelVisible && deltaX < 0) {
                            // 隐藏状态时，向左滑动时，跟随手指移动
                            hidePanel.setTranslationX(width + deltaX);
                        }
                        lastX = currentX;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Uses the last MOVE position rather than the UP position, with a fixed
                        // 100-pixel threshold. Example: down at 50 and last move at 200 gives 150,
                        // which opens the panel; a distance of 80 falls to the snap-back branch.
                        float totalDeltaX = lastX - downX;
                        if (!isPanelVisible && totalDeltaX > 100) {
                            // 向右滑动超过阈值，打开面板
                            ObjectAnimator animator = ObjectAnimator.ofFloat(hidePanel, "translationX", hidePanel.getTranslationX(), width);
                            animator.setDuration(300);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    hideBackCloseButton.setVisibility(View.VISIBLE);
                                    inputMenu.setVisibility(View.GONE);
                                }
                            });
                            animator.start();
                            // The state flips when the animation starts, while the button and
                            // input menu change only when it ends.
                            isPanelVisible = true;
                        } else if (isPanelVisible && totalDeltaX < -100) {
                            // 向左滑动超过阈值，关闭面板
                            ObjectAnimator animator = ObjectAnimator.ofFloat(hidePanel, "translationX", hidePanel.getTranslationX(), 0);
                            animator.setDuration(300);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    hideBackCloseButton.setVisibility(View.GONE);
                                    inputMenu.setVisibility(View.VISIBLE);
                                }
                            });
                            animator.start();
                            isPanelVisible = false;
                        } else {
                            // 返回原始位置
                            float targetX = isPanelVisible ? width : 0;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(hidePanel, "translationX", hidePanel.getTranslationX(), targetX);
                            animator.setDuration(200);
                            animator.start();
                        }
                        // Reset so a following ACTION_UP without moves measures zero distance.
                        downX = 0;
                        lastX = 0;
                        break;
                }
                return true; // 消费触摸事件，阻止父视图（自己）滑动
            }
        });
    }

    /**
     * 启动直播服务
     */
    private void startLiveSession() {
        // The engine must exist before the encoder and preview are set up; the join comes last so
        // it uses the configured encoder, and its success triggers connectLive.
        initRtcEngine();
        setupVideoEncoder();
        setupLocalPreview();

        joinRtcChannel();
    }

    /**
     * Creates the frame processor that the RTC frame observer feeds. When initRtcEngine already
     * runs on the UI thread, runOnUiThread runs this at once, so videoFrameProcessor is set before
     * the first onCaptureVideoFrame reads it.
     */
    private void setupFaceUnity() {
        videoFrameProcessor = new BeautyVideoProcessor();
        final FaceUnityDataFactory faceUnityData = new FaceUnityDataFactory(0);
        this.faceUnityData = faceUnityData;
        this.faceUnityView.bindDataFactory(faceUnityData);
        // The processor's onStart binds the beauty data to its renderer, and onStop releases the
        // shared beauty configuration.
        videoFrameProcessor.setCallback(new BeautyVideoProcessor.BeautyCallback() {
            @Override
            public void onStart() {
                faceUnityData.bindCurrentRenderer();
            }

            @Override
            public void onStop() {
                beautyConfig.release();
            }
        });
    }

    private void readArguments(Bundle savedInstanceState) {
        // A null bundle changes nothing, so the strings stay null and the ids stay 0. The keys
        // must match the extras the launching intent puts in.
        if (savedInstanceState != null) {
            channelName = savedInstanceState.getString("channelName");
            agoraToken = savedInstanceState.getString("agoraToken");
            liveGroupId = savedInstanceState.getString("liveGroupId");
            liveStreamId = savedInstanceState.getLong("liveStreamId");
            agoraUid = savedInstanceState.getLong("agoraUid");
        }
    }

    private void initRtcEngine() {
        // 初始化
        try {
            // Creates the engine with the app id from the session and routes its events to
            // rtcEventHandler; it uses the live-broadcasting channel profile.
            rtcEngine = RtcEngine.create(getBaseContext(), UserSession.getInstance().getAgoraAppId(), rtcEventHandler);
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            rtcEngine.setClientRole(1);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupFaceUnity();
                }
            });

            // 开启清晰度补偿
            rtcEngine.enableExtension("agora_video_filters_clear_vision", "clear_vision", true);
            // 注册视频帧观察器
            rtcEngine.registerVideoFrameObserver(new IVideoFrameObserver() {
                @Override
                public int getVideoFrameProcessMode() {
                    return IVideoFrameObserver.PROCESS_MODE_READ_WRITE;
                }

                @Override
                public int getVideoFormatPreference() {
                    return IVideoFrameObserver.VIDEO_PIXEL_DEFAULT;
                }

                @Override
                public int getObservedFramePosition() {
                    return POSITION_POST_CAPTURER; // 拦截摄像头捕获的视频帧
                }

                @Override
                public boolean onCaptureVideoFrame(int sourceType, VideoFrame videoFrame) {
                    return videoFrameProcessor.processFrame(videoFrame); // 处理视频帧并返回 true 表示成功
                }

                @Override
                public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int mediaPlayerId) {
                    return false; // 不处理媒体播放器的视频帧
                }

                @Override
                public boolean getRotationApplied() {
                    return false; // 不应用旋转
                }

                @Override
                public boolean getMirrorApplied() {
                    return false; // 不应用镜像
                }

                @Override
                public boolean onPreEncodeVideoFrame(int type, VideoFrame videoFrame) {
                    return false; // 不处理预编码视频帧
                }

                @Override
                public boolean onRenderVideoFrame(String channelId, int uid, VideoFrame videoFrame) {
                    return false; // 不处理渲染视频帧
                }
            });
            // Binds the floating window to this engine up front; doShowFloatWindow attaches again
            // before showing it.
            FloatWindow.getInstance().attach(rtcEngine, true);
        } catch (Exception e) {
            // Any setup failure is logged and rethrown, so the activity fails to start instead of
            // streaming without an engine.
            AdapterLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void showViewerList(LiveStreamViewerBean liveStreamViewerBean) {
        // The count comes from the bean, while only the first three viewers get avatars. Example:
        // with two viewers, avatars one and two show and the third is hidden.
        viewerCountText.setText(liveStreamViewerBean.getOnlineViewerCount().toString());
        // Kept in the same order as the avatars, so onClick maps avatar n to element n-1.
        onlineViewers = Arrays.asList(liveStreamViewerBean.getLiveViewerList());
        if (onlineViewers.size() > 0) {
            for (int i = 0; i < 3; i++) {
                ImageView avatar = null;
                if (i == 0) {
                    avatar = viewerAvatar1;
                } else if (i == 1) {
                    avatar = viewerAvatar2;
                } else if (i == 2) {
                    avatar = viewerAvatar3;
                }
                if (i < onlineViewers.size()) {
                    avatar.setVisibility(View.VISIBLE);
                    Glide.with(this).load(onlineViewers.get(i).getUserInfo().getAvatar()).circleCrop().into(avatar);
                } else {
                    avatar.setVisibility(View.GONE);
                }
            }
        } else {
            viewerAvatar1.setVisibility(View.GONE);
            viewerAvatar2.setVisibility(View.GONE);
            viewerAvatar3.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_activity_live_show_host;
    }

    @Override
    public void initView() {
        // Marks the session as living and keeps the screen on for the whole broadcast.
        UserSession.getInstance().setLiving(true);
        // keep screen on
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        faceUnityView = findViewById(R.id.fu_view);
        faceUnityView.setSaveCallback(new FaceUnityView.SaveCallback() {
            @Override
            public void onSave() {
                // Saves the current beauty parameters to storage, confirms with a toast and closes
                // the panel.
                BeautySaver.save(beautySettings, FaceBeautyDataFactory.faceBeauty, BeautyStorage.getInstance());
                showToast("保存成功");
                faceUnityView.setVisibility(View.GONE);
            }
        });
        beautySettings = new BeautySettings();

        /* Setup the container for live */
        videoContainer = (FrameLayout) findViewById(R.id.live_video_surface_layout);
        videoContainer.setOnClickListener(this::onClick);
        //keep wakelock
        PowerManager pm = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
        // The wake lock is created only when the power service is available; the null check in
        // onDestroy covers the case where it isn't.
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LiveShow");
            wakeLock.acquire();
        }

        closeButton = findViewById(R.id.video_btn_close);
        chatContainer = findViewById(R.id.fl_chat);
        hostAvatar = findViewById(R.id.video_iv_avatar);
        hostNameText = findViewById(R.id.video_tv_name);
        timeText = findViewById(R.id.video_tv_time);
        earnedDiamondText = findViewById(R.id.video_tv_earn_diamond);
        viewerCountText = findViewById(R.id.video_tv_anonymous_size);
        rankButton = findViewById(R.id.video_btn_rank);
        viewerAvatar1 = findViewById(R.id.video_iv_avatar_viewer_1);
        viewerAvatar2 = findViewById(R.id.video_iv_avatar_viewer_2);
        viewerAvatar3 = findViewById(R.id.video_iv_avatar_viewer_3);
        giftListContainer = findViewById(R.id.video_fl_gift_list_container);
        giftListView = findViewById(R.id.video_rv_show_gift_list);
        hidePanel = findViewById(R.id.video_fl_need_hide);
        hideBackLayout = findViewById(R.id.video_fl_hide_back);
        hideBackCloseButton = findViewById(R.id.video_btn_hide_back_close);
        cartoonView = findViewById(R.id.img_cartoon);

        // The chat fragment is attached into fl_chat below; the message listener and
        // showClientConfig push messages into it.
        chatFragment = new LiveChatFragment();

        /*初始化礼物列表*/
        giftAdapter = new VideoShowGiftItemAdapter(null);
        giftListView.setLayoutManager(new LinearLayoutManager(this));
        giftListView.setAdapter(giftAdapter);
        giftListContainer.setVisibility(View.GONE);
        viewerAvatar1.setVisibility(View.GONE);
        viewerAvatar2.setVisibility(View.GONE);
        viewerAvatar3.setVisibility(View.GONE);
        hideBackCloseButton.setVisibility(View.GONE);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, chatFragment).commit();

        closeButton.setOnClickListener(this::onClick);
        rankButton.setOnClickListener(this::onClick);
        hostAvatar.setOnClickListener(this::onClick);
        viewerAvatar1.setOnClickListener(this::onClick);
        viewerAvatar2.setOnClickListener(this::onClick);
        viewerAvatar3.setOnClickListener(this::onClick);
        hideBackCloseButton.setOnClickListener(this::onClick);

        // Asks about the camera only when audio is already granted; a missing audio permission
        // already triggers a request for both.
        if (requestPermissionIfNeeded(PERMISSIONS[0], 22)) {
            requestPermissionIfNeeded(PERMISSIONS[1], 22);
        }

        inputMenu = findViewById(R.id.input_menu);
        inputMenu.setup();
        inputMenu.setupView(true);

        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onMoreMenuOpened() {
                // A new toolbar sheet is created each time the more menu opens, and its listener
                // drives the camera flip, beauty panel and mute.
                VideoShowToolBar videoShowToolBar = new VideoShowToolBar();
                videoShowToolBar.show(getSupportFragmentManager(), "VideoShowToolBar");
                videoShowToolBar.setListener(new VideoShowToolBar.ToolBarListener() {
                    @Override
                    public void onFlipClick() {
                        // The engine may not exist yet if the toolbar is used before
                        // startLiveSession.
                        if (rtcEngine == null)
                            return;
                        rtcEngine.switchCamera();
                    }

                    @Override
                    public void onBeautyClick() {
                        faceUnityView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onMuteChanged(boolean muted) {
                        if (rtcEngine == null)
                            return;
                        rtcEngine.muteLocalAudioStream(muted);
                    }
                });
            }

            @Override
            public void onMoreMenuHidden() {
                // Hiding the more menu minimizes the stream through showFloatWindow.
                showFloatWindow();
            }

            @Override
            public void onInputMenuCollapsed() {
                updateInputMenuColor();
            }

            @Override
            public void onSendMessage(String content) {
                // The typed text goes to the presenter with the stream id; the keyboard and emoji
                // panel close afterwards.
                presenter.sendReport(content, liveStreamId);

                hideKeyboard();
                inputMenu.hideEmojiconMenu();
            }
        });

        /* 设置Handler*/
        cartoonHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 20:
                        cartoonView.setVisibility(View.VISIBLE);
                        ImageCallbackLoader.loadImageWithCallback(cartoonView, msg.getData().getString("url"), new ImageCallbackLoader.LoadCallback() {
                            @Override
                            public void onLoadComplete() {
                                cartoonHandler.sendEmptyMessageDelayed(21, 1000);
                            }
                        });
                        break;
                    case 21:
                        Drawable drawable = cartoonView.getDrawable();
                        // Only APNG drawables get the one-loop limit and the hide callback; any
                        // other image type stays visible.
                        if (drawable instanceof APNGDrawable) {
                            ((APNGDrawable) drawable).setLoopLimit(1);
                            ((APNGDrawable) drawable).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    if (cartoonView != null) {
                                        cartoonView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Installs the swipe gesture that slides the panel out of view and back.
        setupHideBackDrag();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Returning false lets the touch continue to the panel's children after the keyboard and
        // emoji panel are dismissed.
        hidePanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideEmojiconMenu();
                return false;
            }
        });

        // Subscribes onMessageEvent to CloseLiveEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                // 获取视图的可见区域，即用户可以看到的部分
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getRootView().getHeight();
                // The keyboard counts as open when it covers over 15% of the root height. Example:
                // root height 2000 and visible bottom 1200 give 800, above 300, so it is open. The
                // color updates only when the state changes.
                int keyboardHeight = screenHeight - visibleFrame.bottom;
                // 根据键盘高度的阈值判断键盘是否显示
                if (keyboardHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true;
                        updateInputMenuColor();
                    }
                } else {
                    if (isKeyboardShowing) {
                        isKeyboardShowing = false;
                        updateInputMenuColor();
                    }
                }
            }
        });
    }

    @Override
    public void showCloseLiveError(String message) {
        showToast(message);
    }

    @Override
    public void showClientConfig(ClientConfigBean clientConfigBean) {
        // Always adds the room welcome line; then adds either the scheduled-time notice or the
        // host's welcome, depending on whether a preview start time exists.
        ChatMessage welcomeMessage = new ChatMessage();
        welcomeMessage.setId("");
        welcomeMessage.setType(3);
        welcomeMessage.setName("");
        welcomeMessage.setGender(0);
        welcomeMessage.setContent(clientConfigBean.getLiveRoomWelcomeMessage());
        welcomeMessage.setAvatar("");
        welcomeMessage.setStyle(1);
        chatFragment.addToMessageQueue(welcomeMessage);

        // liveInfo must already be set; this runs after loadClientConfig, which showLiveInfo
        // starts on its first delivery.
        if (liveInfo.getPreviewStartTime() != null) {
            ChatMessage previewMessage = new ChatMessage();
            previewMessage.setId("");
            previewMessage.setType(1);
            previewMessage.setName(liveInfo.getHostInfo().getNickname());
            previewMessage.setGender(liveInfo.getHostInfo().getGender());
            String previewStartTime = liveInfo.getPreviewStartTime();
            String previewEndTime = liveInfo.getPreviewEndTime();
            // Keeps the first two colon-separated fields. Example: "20:00:00" becomes "20:00".
            // Both times must be non-null and contain a colon, or the split or the index throws.
            String[] previewStartTimes = previewStartTime.split(":");
            String[] previewEndTimes = previewEndTime.split(":");
            previewStartTime = previewStartTimes[0] + ":" + previewStartTimes[1];
            previewEndTime = previewEndTimes[0] + ":" + previewEndTimes[1];
            previewMessage.setContent("本场直播时间为" + previewStartTime + "-" + previewEndTime + "\n" + liveInfo.getDescription());
            previewMessage.setAvatar(liveInfo.getHostInfo().getAvatar());
            previewMessage.setStyle(1);
            previewMessage.setUserId(liveInfo.getHostInfo().getid());
            chatFragment.addToMessageQueue(previewMessage);
        } else {
            ChatMessage hostMessage = new ChatMessage();
            hostMessage.setId("");
            hostMessage.setType(1);
            hostMessage.setName(liveInfo.getHostInfo().getNickname());
            hostMessage.setGender(liveInfo.getHostInfo().getGender());
            hostMessage.setContent(clientConfigBean.getHostWelcomeMessage());
            hostMessage.setAvatar(liveInfo.getHostInfo().getAvatar());
            hostMessage.setStyle(1);
            hostMessage.setUserId(liveInfo.getHostInfo().getid());
            chatFragment.addToMessageQueue(hostMessage);
        }
    }

    @Override
    public void showInteractGifts(List<InteractGiftListByViewerBean> gifts) {
        // A null or empty list hides the container instead of showing an empty panel.
        if (gifts == null || gifts.size() == 0) {
            giftListContainer.setVisibility(View.GONE);
            return;
        }
        giftListContainer.setVisibility(View.VISIBLE);
        giftAdapter.setNewData(gifts);
        giftAdapter.loadMoreEnd();
    }

    @Override
    public void showLiveInfo(LiveInfoBean liveInfoBean) {
        liveInfo = liveInfoBean;
        // Each delivery refreshes the session's gift and anonymity flags, the host name, the
        // online count and the avatar.
        UserSession.getInstance().setInteractGiftOpen(liveInfoBean.getInteractGiftStatus() == 1);
        UserSession.getInstance().setAnonymous(liveInfoBean.getIsAnonymous() == 1);
        // The chat is cleared, the user-card listener installed and the client config loaded on
        // the first delivery only, so later refreshes keep the chat history.
        if (isFirstLiveInfo) {
            isFirstLiveInfo = false;
            chatFragment.clearMessages();
            chatFragment.setOnGetUserInfoListener(new LiveChatFragment.GetUserInfoListener() {
                @Override
                public void onUserInfoRequested(long userId) {
                    // isLoadingUserInfo blocks further chat taps until showTargetInfo clears it
                    // 500 ms after showing the card, or showTargetError clears it at once.
                    if (!isLoadingUserInfo) {
                        isLoadingUserInfo = true;
                        presenter.loadTargetInfo(userId);
                    }
                }
            });
            presenter.loadClientConfig();
        }
        hostNameText.setText(liveInfoBean.getHostInfo().getNickname());
        viewerCountText.setText(liveInfoBean.getOnlineCount().toString());
        Glide.with(this).load(liveInfoBean.getHostInfo().getAvatar()).override(CommonUtils.dpToPx(36), CommonUtils.dpToPx(36)).circleCrop().into(hostAvatar);
        // Gifts are reloaded on every delivery while the gift feature is on, not only on the first
        // one.
        if (liveInfoBean.getInteractGiftStatus() == 1) {
            presenter.loadInteractGifts(liveStreamId);
        }
    }

    @Override
    public void showGiftsError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取礼物列表失败" : errorMessage);
    }

    @Override
    public void showStatistics(LiveStreamStatisticsBean liveStreamStatisticsBean) {
        // A null bean resets the diamonds to 0 and calls startTimer(0), which leaves an already
        // running count alone.
        if (liveStreamStatisticsBean == null) {
            earnedDiamondText.setText("0");
            startTimer(0);
            return;
        }
        // The displayed value never goes down. Example: text "120" and revenue 100 keep "120";
        // revenue 150.7 shows "150". Empty text counts as 0, and fractions are cut off.
        Double nowdiamond = earnedDiamondText.getText().toString().isEmpty() ? 0 : Double.parseDouble(earnedDiamondText.getText().toString());
        if (liveStreamStatisticsBean.getGiftRevenue() == null) {
            earnedDiamondText.setText(String.valueOf(nowdiamond.intValue()));
        } else {
            if (nowdiamond > liveStreamStatisticsBean.getGiftRevenue()) {
                earnedDiamondText.setText(String.valueOf((nowdiamond.intValue())));
            } else {
                earnedDiamondText.setText(String.valueOf(liveStreamStatisticsBean.getGiftRevenue().intValue()));
            }
        }
        // A null duration passes 0, which restarts the timer only if no time has been counted yet.
        if (liveStreamStatisticsBean.getDurationInSeconds() == null) {
            startTimer(0);
        } else {
            startTimer(liveStreamStatisticsBean.getDurationInSeconds());
        }

        // The close request is made after the display update, so the last statistics are already
        // shown.
        if (shouldCloseLive) {
            presenter.closeLive(liveStreamId);
        }
    }

    @Override
    public void showTargetInfo(TargetInfoBean targetInfo) {
        // Builds the viewer card's arguments; level and gender must be non-null because they are
        // unboxed.
        VideoUserInfoFragment videoUserInfoFragment = new VideoUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", targetInfo.getid());
        bundle.putInt("level", targetInfo.getLevel().intValue());
        bundle.putString("nickname", targetInfo.getNickname());
        bundle.putString("avatar", targetInfo.getAvatar());
        bundle.putString("ipLocation", targetInfo.getipLocation());
        bundle.putLong("liveStreamId", liveStreamId);
        bundle.putInt("gender", targetInfo.getGender().intValue());
        videoUserInfoFragment.setArguments(bundle);
        videoUserInfoFragment.show(getSupportFragmentManager(), "VideoUserInfoFragment");
        // Posting through the view queues the release on the UI thread after the card is shown.
        viewerAvatar1.postDelayed(this::releaseViewerAvatars, 500);
    }

    /** Makes the three viewer avatars tappable again once a card request has ended. */
    private void releaseViewerAvatars() {
        viewerAvatar1.setClickable(true);
        viewerAvatar2.setClickable(true);
        viewerAvatar3.setClickable(true);
        // Also clears isLoadingUserInfo, so chat taps can request a card again.
        isLoadingUserInfo = false;
    }

    /**
     * Does nothing if the window already shows. Otherwise it attaches the engine, shows the window
     * with the video and moves the task to the background instead of finishing it.
     */
    public void doShowFloatWindow() {
        if (isFloatWindowShowing()) {
            return;
        }
        FloatWindow.getInstance().attach(rtcEngine, true);
        FloatWindow.getInstance().show();
        FloatWindow.getInstance().showRemoteVideo(0);
        moveTaskToBack(true);
    }

    @Override
    public void showMyInfo(MyInfoBean myInfoBean) {
        // Opens the same card for the host's own profile; unlike viewer cards, no click guard has
        // to be released.
        VideoUserInfoFragment videoUserInfoFragment = new VideoUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", myInfoBean.getid());
        bundle.putInt("level", myInfoBean.getLevel().intValue());
        bundle.putString("nickname", myInfoBean.getNickname());
        bundle.putString("avatar", myInfoBean.getAvatar());
        bundle.putString("ipLocation", myInfoBean.getipLocation());
        bundle.putInt("gender", myInfoBean.getGender().intValue());
        bundle.putLong("liveStreamId", liveStreamId);
        videoUserInfoFragment.setArguments(bundle);
        videoUserInfoFragment.show(getSupportFragmentManager(), "VideoUserInfoFragment");
    }

    @Override
    public void showTargetError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取信息失败" : errorMessage);
        // Releases the avatars and the chat-tap flag at once, so a failed request doesn't block
        // further taps.
        releaseViewerAvatars();
    }

    @Override
    public void showViewerError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取观众信息失败" : errorMessage);
    }

    public boolean isFloatWindowShowing() {
        return FloatWindow.getInstance().isShowing();
    }

    @Override
    public void showMyInfoError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取信息失败" : errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // The overlay branch applies only from API 23, where overlay permission is granted per
        // app; it warns if permission is still missing.
        if (requestCode == overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isRequestingOverlay = false;
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "当前App未被授予悬浮窗权限 :(", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            shouldCloseLive = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity; it minimizes to the floating window, and onKeyDown
        // routes the back key here too.
        showFloatWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A tap on the video area closes the beauty panel.
        if (id == R.id.live_video_surface_layout) {
            faceUnityView.setVisibility(View.GONE);
        } else if (id == R.id.video_btn_close) {
            new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    // Both close buttons open the same confirmation; on confirm the living flag is
                    // cleared before the close request is sent.
                    UserSession.getInstance().setLiving(false);
                    presenter.closeLive(liveStreamId);
                }

                @Override
                public void cancel() {
                }
            }, "观众正在赶来的路上，确定结束直播吗？").show();
        } else if (id == R.id.video_btn_hide_back_close) {
            new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
                @Override
                public void onConfirm() {
                    UserSession.getInstance().setLiving(false);
                    presenter.closeLive(liveStreamId);
                }

                @Override
                public void cancel() {
                }
            }, "观众正在赶来的路上，确定结束直播吗？").show();
        } else if (id == R.id.video_btn_rank) {
            VideoRankFragment videoRankFragment = new VideoRankFragment();
            Bundle bundle = new Bundle();
            // Opens the ranking sheet in host mode.
            bundle.putBoolean("isHost", true);
            videoRankFragment.setArguments(bundle);
            videoRankFragment.show(getSupportFragmentManager(), "VideoRankFragment");
        } else if (id == R.id.video_iv_avatar) {
            // The host's own avatar loads the host's profile, which arrives in showMyInfo.
            presenter.loadMyInfo();
        } else if (id == R.id.video_iv_avatar_viewer_1) {
            // Each avatar checks that its viewer index exists, since the list can shrink between
            // refreshes.
            if (onlineViewers != null && onlineViewers.size() > 0) {
                // The avatar stays unclickable until showTargetInfo makes all three avatars
                // clickable again 500 ms after the card opens, or showTargetError does so at once.
                v.setClickable(false);
                presenter.loadTargetInfo(onlineViewers.get(0).getUserInfo().getid());
            }
        } else if (id == R.id.video_iv_avatar_viewer_2) {
            if (onlineViewers != null && onlineViewers.size() > 1) {
                v.setClickable(false);
                presenter.loadTargetInfo(onlineViewers.get(1).getUserInfo().getid());
            }
        } else if (id == R.id.video_iv_avatar_viewer_3) {
            if (onlineViewers != null && onlineViewers.size() > 2) {
                v.setClickable(false);
                presenter.loadTargetInfo(onlineViewers.get(2).getUserInfo().getid());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: wake lock, channel, frame processor, pending
        // runnables and messages, engine, chat listener, floating window and EventBus.
        AdapterLog.d(TAG, "onDestroy");

        UserSession.getInstance().setLiving(false);

        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        wakeLock = null;
        /**释放引擎*/
        finishAndRemoveTask();
        leaveRtcChannel();
        if (videoFrameProcessor != null) {
            // Disabling the processor before releasing it stops further frames from being
            // processed during release.
            videoFrameProcessor.setEnabled(false);
            videoFrameProcessor.release();
        }

        // Removing all scheduled runnables and cartoon messages keeps them from touching views
        // after destruction.
        if (timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }

        if (pendingRunnable != null) {
            pendingHandler.removeCallbacks(pendingRunnable);
        }

        if (refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

        if (cartoonHandler != null) {
            cartoonHandler.removeCallbacksAndMessages(null);
        }

        // Static destroy of the engine after leaving the channel.
        RtcEngine.destroy();

        AdapterClient.getInstance().chatManager().removeMessageListener(messageListener);

        if (FloatWindow.getInstance().isShowing()) {
            FloatWindow.getInstance().remove();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like a back press, so it minimizes instead of
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread; requests the close and exits right away without showing the
     * end screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseLiveEvent event) {
        presenter.closeLive(liveStreamId);
        exitLive();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);
        // Rebuilds the preview after the floating window has been removed, giving the camera
        // surface back to the activity.
        setupLocalPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerHomeKeyReceiver in onResume, so home-key handling is active only
        // while the activity is in the foreground.
        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onResume() {
        AdapterLog.i(TAG, "onResume: ");
        super.onResume();
        registerHomeKeyReceiver();
    }

    /**
     * Created in setupFaceUnity and read for each captured frame by the observer in initRtcEngine.
     */
    private BeautyVideoProcessor videoFrameProcessor;
    private FaceUnityDataFactory faceUnityData;


    @Override
    public void initData() {
        // Arguments come from savedBundle when it is set, otherwise from the intent extras, and
        // must be read before the session starts because the join uses them.
        if (savedBundle == null) {
            readArguments(getIntent().getExtras());
        } else {
            readArguments(savedBundle);
        }
        // Starts the media session, makes the first loads of info, viewers and statistics, then
        // refreshes statistics and viewers every 15000 ms, first at 15 s.
        startLiveSession();
        presenter.loadLiveInfo(liveStreamId);
        presenter.loadViewers(liveStreamId);
        presenter.loadStatistics(liveStreamId);
        startPeriodicRefresh(15000);
    }

    public void showFloatWindow() {
        // From API 23 the floating window needs overlay permission; without it the settings screen
        // opens once, and a later call shows the window once permission is granted. Below API 23
        // it is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                doShowFloatWindow();
            } else {
                if (!isRequestingOverlay) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, overlayRequestCode);
                        isRequestingOverlay = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            doShowFloatWindow();
        }
    }

    @Override
    public void onLiveClosed() {

    }

    @Override
    public void showStatisticsError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取直播统计信息失败" : errorMessage);
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    public void showClientConfigError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取客户端配置失败" : errorMessage);
    }

    protected void hideKeyboard() {
        // Skips when the window's soft-input state is hidden or no view has focus, since a window
        // token is needed.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) && (getCurrentFocus() != null))
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showConnectError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showLiveInfoError(String errorMessage) {
        showToast(errorMessage == null || errorMessage.isEmpty() ? "获取直播信息失败" : errorMessage);
    }

    @Override
    public void onConnected() {
        // Entering the group failing only shows a toast; the listener below is added right after
        // the call, not in onSuccess.
        AdapterClient.getInstance().chatManager().enterGroup(liveGroupId, new AdapterCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String description) {
                showToast("聊天连接失败");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        AdapterClient.getInstance().chatManager().addMessageListener(messageListener);
    }
}
