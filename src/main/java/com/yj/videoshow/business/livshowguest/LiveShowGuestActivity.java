/*
 * Runs the audience side of a live video room, tying together a presenter, an RTC engine, a chat
 * client and a floating window. initData reads the stream id and asks the presenter for room info.
 * A status-1 room then starts a chain: credential request, RtcEngine creation, joining the channel
 * as audience, presenter connect, and entering the chat group with the message listener attached.
 * Remote video is bound to a TextureView when the first frame decodes, or handed to the floating
 * window on back/home when the viewer has watch permission. A one-second preview countdown gates
 * unpaid viewers, a repeating task reloads live status every 15 s, and exitLiveRoom plus onDestroy
 * undo what was set up.
 */
package com.yj.videoshow.business.livshowguest;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.live.presenter.LivePresenter;
import app.live.presenter.LiveView;

import com.bumptech.glide.Glide;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.util.AdapterLog;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpActivity;
import com.yj.videoshow.bean.ClientConfigBean;
import com.yj.videoshow.bean.GetRoomCredentialBean;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;
import com.yj.videoshow.bean.LiveInfoBean;
import com.yj.videoshow.bean.LiveStreamOnlineViewerBean;
import com.yj.videoshow.bean.LiveStreamViewerBean;
import com.yj.videoshow.bean.MyInfoBean;
import com.yj.videoshow.bean.TargetInfoBean;
import com.yj.videoshow.business.chat.LiveChatFragment;
import com.yj.videoshow.business.endshow.EndShowActivity;
import com.yj.videoshow.business.videoadapter.VideoShowGiftItemAdapter;
import com.yj.videoshow.business.videogiftdialog.VideoGiftDialogFragment;
import com.yj.videoshow.business.videorank.VideoRankFragment;
import com.yj.videoshow.business.vidoeuserinfo.VideoUserInfoFragment;
import com.yj.videoshow.ease.EaseChatInputMenu;
import com.yj.videoshow.widgets.CommonWarningDialog;
import com.yj.videoshow.widgets.FreeTimeOverView;

import app.common.CommonUtils;
import app.common.ImageCallbackLoader;
import app.util.JsonUtils;
import app.util.TextLengthUtils;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import java.util.Arrays;
import java.util.List;

import event.LiveEndEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import video.ui.FloatWindow;

import session.UserSession;

import chat.ChatMessage;

/**
 * 直播间 - 非主播观众页
 * 用于观众观看直播
 */
public class LiveShowGuestActivity extends BaseMvpActivity<LivePresenter> implements LiveView, View.OnClickListener {
  
  private static final String TAG = "LiveShowGuestActivity";
  
  TextView freeTimeBuyButton;
  
  FreeTimeOverView freeTimeOverView;
  
  FrameLayout contentLayout;
  
  FrameLayout hideBackLayout;
  
  View hideBackCloseButton;
  
  private ImageView cartoonImage;
  
  View closeButton;
  
  View rankButton;
  
  FrameLayout chatContainer;
  
  ImageView avatarImage;
  
  TextView hostNameText;
  
  TextView timeText;
  
  TextView earnDiamondText;
  
  TextView viewerCountText;
  
  ImageView viewerAvatar1, viewerAvatar2, viewerAvatar3;
  
  FrameLayout giftListContainer;
  
  RecyclerView giftListView;
  
  LinearLayout freeTimeTipLayout;
  
  TextView freeTimeTipText;
  
  /**
   * 弹出窗口请求码，用于接收系统回调
   */
  protected final int overlayRequestCode = 1002;
  
  /**
   * Room info from the last accepted showLiveInfo call; null until then. Back/home handling, chat
   * connect, the ticket overlay, the countdown and the end page all read it, so each of those
   * paths assumes a status-1 info has arrived.
   */
  private LiveInfoBean liveInfo = null;
  
  /**
   * Stored by showRoomCredential right before startRtcSession; joinRtcChannel takes the token,
   * channel name and uid from it.
   */
  private GetRoomCredentialBean credentialBean = null;
  
  /**
   * When non-null, initData reads the stream id from this bundle instead of the launching intent's
   * extras.
   */
  public Bundle savedState;
  
  /**
   * Id of the watched stream, published to UserSession by readLiveStreamId and passed to nearly
   * every presenter call; it stays 0 when no bundle supplies it.
   */
  private long liveStreamId;
  
  /**
   * Uid of the broadcaster whose first video frame was decoded; written on the UI thread and used
   * both for the in-page canvas and for the floating window's remote view.
   */
  private int remoteUid = 0;
  
  /**
   * Created during field initialisation on the main thread, so countdown ticks posted here run on
   * the main looper and may touch views.
   */
  private Handler freeTimeHandler = new Handler();
  
  private Runnable freeTimeRunnable;
  
  /**
   * Remaining preview seconds, seeded from the room info and decremented once per countdown tick.
   */
  private long freeTimeSeconds;
  
  /**
   * onDestroy removes this from runnableHandler when it is set.
   */
  private Runnable pendingRunnable;
  
  private Handler runnableHandler = new Handler();
  
  /**
   * Repeating task that reloads live status; replaced by each startGiftPolling call and removed in
   * onDestroy.
   */
  private Runnable giftPollRunnable;
  
  private Handler giftPollHandler = new Handler();
  
  /**
   * Lets the one-time chat setup in showLiveInfo run on the first accepted info only, so later
   * deliveries do not clear the chat or reload the client config.
   */
  private boolean firstLoad = true;
  
  /**
   * Drives the gift animation in two steps: message 20 shows and loads the image, message 21
   * limits an APNG to one loop and hides it at the end.
   */
  private Handler messageHandler = null;
  
  LiveChatFragment chatFragment;
  
  VideoShowGiftItemAdapter giftAdapter;
  
  /**
   * Viewer list from the last showLiveStreamViewer; indexes 0 to 2 line up with viewerAvatar1 to
   * viewerAvatar3, both for images and for clicks.
   */
  List<LiveStreamOnlineViewerBean> viewerList;
  
  /**
   * 标志位，表示是否已请求过用户权限。避免重复请求。
   */
  protected boolean overlayPermissionRequested;
  
  /**
   * 远端视频容器
   */
  protected FrameLayout videoContainer;
  
  /**
   * Null until initRtcEngine runs; setupRemoteVideo and leaveRtcChannel check for null because
   * video and exit callbacks can arrive before a credential.
   */
  private RtcEngine rtcEngine;
  
  private EaseChatInputMenu inputMenu;
  
  protected InputMethodManager inputMethodManager;
  
  /**
   * Partial wake lock taken in initView and released in onDestroy only if still held.
   */
  private PowerManager.WakeLock wakeLock;
  
  /**
   * Keyboard state as last measured by the global layout listener; together with the emoji menu
   * state it picks the input menu background.
   */
  private boolean keyboardVisible = false;
  
  /**
   * Single-flight flag for user-card requests from the chat list; set when a request is sent and
   * cleared only by releaseViewerAvatars.
   */
  private boolean userInfoRequested = false;
  
  @Override
  protected int getLayoutId() {
    return R.layout.video_activity_live_show_guest;
  }
  
  /**
   * Wires the whole screen once: finds views, commits the chat fragment, takes the wake lock, sets
   * the input menu and ticket overlay listeners, builds the animation handler, installs
   * swipe-to-hide and keyboard detection, and registers with EventBus.
   */
  @Override
  public void initView() {
    
    // Paired with setInLiveRoom(false) on every exit path: close dialogs, the overlay's close,
    // exitLiveRoom and onDestroy.
    UserSession.getInstance().setInLiveRoom(true);
    // 保持屏幕常亮
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // 禁止截屏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    
    // 初始化控件
    videoContainer = findViewById(R.id.live_video_surface_layout);
    videoContainer.setOnClickListener(this);
    
    // 获取控件
    closeButton = findViewById(R.id.video_btn_close);
    
    chatContainer = findViewById(R.id.fl_chat);
    avatarImage = findViewById(R.id.video_iv_avatar);
    hostNameText = findViewById(R.id.video_tv_name);
    timeText = findViewById(R.id.video_tv_time);
    earnDiamondText = findViewById(R.id.video_tv_earn_diamond);
    viewerCountText = findViewById(R.id.video_tv_anonymous_size);
    rankButton = findViewById(R.id.video_btn_rank);
    
    viewerAvatar1 = findViewById(R.id.video_iv_avatar_viewer_1);
    viewerAvatar2 = findViewById(R.id.video_iv_avatar_viewer_2);
    viewerAvatar3 = findViewById(R.id.video_iv_avatar_viewer_3);
    
    giftListContainer = findViewById(R.id.video_fl_gift_list_container);
    giftListView = findViewById(R.id.video_rv_show_gift_list);
    freeTimeTipLayout = findViewById(R.id.video_ll_free_time_tip);
    freeTimeTipText = findViewById(R.id.video_tv_free_time_tip);
    freeTimeBuyButton = findViewById(R.id.video_btn_free_time_buy);
    freeTimeOverView = findViewById(R.id.video_view_video_free_time_over);
    contentLayout = findViewById(R.id.video_fl_need_hide);
    hideBackLayout = findViewById(R.id.video_fl_hide_back);
    hideBackCloseButton = findViewById(R.id.video_btn_hide_back_close);
    
    cartoonImage = findViewById(R.id.img_cartoon);
    
    // Created before showLiveInfo and the message listener run, since both push messages into it.
    chatFragment = new LiveChatFragment();
    
    // Starts with no data; showInteractGifts fills it once the room reports interactive gifts.
    giftAdapter = new VideoShowGiftItemAdapter(null);
    giftListView.setLayoutManager(new LinearLayoutManager(this));
    giftListView.setAdapter(giftAdapter);
    
    // 初始化控件
    giftListContainer.setVisibility(View.GONE);
    viewerAvatar1.setVisibility(View.GONE);
    viewerAvatar2.setVisibility(View.GONE);
    viewerAvatar3.setVisibility(View.GONE);
    freeTimeTipLayout.setVisibility(View.GONE);
    timeText.setVisibility(View.GONE);
    freeTimeOverView.setVisibility(View.GONE);
    
    hideBackCloseButton.setVisibility(View.GONE);
    
    // 将Fragment添加到容器中
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // A commit is applied asynchronously, so the chat fragment is attached a little after initView
    // returns.
    transaction.replace(R.id.fl_chat, chatFragment);
    transaction.commit();
    
    // 设置点击事件
    closeButton.setOnClickListener(this::onClick);
    hideBackCloseButton.setOnClickListener(this::onClick);
    rankButton.setOnClickListener(this::onClick);
    avatarImage.setOnClickListener(this::onClick);
    viewerAvatar1.setOnClickListener(this::onClick);
    viewerAvatar2.setOnClickListener(this::onClick);
    viewerAvatar3.setOnClickListener(this::onClick);
    freeTimeBuyButton.setOnClickListener(this::onClick);
    
    PowerManager powerManager = (PowerManager) getApplication().getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      // A partial wake lock keeps the CPU running while the screen is off; it is acquired without
      // a timeout and released in onDestroy.
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LiveShow");
      wakeLock.acquire();
    }
    
    inputMenu = findViewById(R.id.input_menu);
    
    inputMenu.setup();
    inputMenu.setupView(false);
    inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
      @Override
      public void onSendMessage(String userInput) {
        // Typed text goes to the presenter together with the stream id; the keyboard and emoji
        // panel are then closed so the chat is visible again.
        mPresenter.reportViewerStatus(userInput, liveStreamId);
        
        hideSoftKeyboard();
        inputMenu.hideEmojiconMenu();
      }
      
      @Override
      public void onMoreMenuHidden() {
        // Only a viewer with watch permission may move to the floating window; a preview viewer
        // gets a toast instead.
        if (liveInfo != null && liveInfo.getHasWatchPermission() == 1) {
          showFloatWindow();
        } else {
          showToast("试看中，无法小屏观看");
        }
      }
      
      @Override
      public void onInputMenuCollapsed() {
        // The emoji panel may just have closed, so the background is recomputed from both keyboard
        // and emoji state.
        updateInputMenuColor();
      }
      
      @Override
      public void onMoreMenuOpened() {
        // Opens the gift picker for this stream as a dialog fragment.
        VideoGiftDialogFragment dialog = VideoGiftDialogFragment.newInstance(liveStreamId);
        dialog.show(getSupportFragmentManager(), "VideoGiftDialogFragment");
      }
    });
    
    freeTimeOverView.setOnBuyTicketListener(new FreeTimeOverView.OnBuyTicketListener() {
      @Override
      public void onBuyTicket(long liveStreamId) {
        // Ticket purchase from the end-of-preview overlay; success returns through
        // onSubmitSucceeded, which removes the overlay.
        mPresenter.submitLiveAction(liveStreamId);
      }
      
      @Override
      public void onClose() {
        // The in-room flag is cleared before the finish call; the actual exit follows when the
        // presenter reports onFinishDone.
        UserSession.getInstance().setInLiveRoom(false);
        mPresenter.finishLive(liveStreamId);
      }
    });
    // Built on the main thread inside initView, so it is bound to the main looper and its messages
    // may change views directly.
    messageHandler = new Handler() {
      
      @Override
      public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
          case 20:
            cartoonImage.setVisibility(View.VISIBLE);
            String url = msg.getData().getString("url");
            ImageCallbackLoader.loadImageWithCallback(cartoonImage, url, new ImageCallbackLoader.LoadCallback() {
              @Override
              public void onLoadComplete() {
                // Waits 1000 ms after the image has loaded before sending message 21, which
                // applies the loop limit to the drawable now in the view.
                messageHandler.sendEmptyMessageDelayed(21, 1000);
              }
            });
            break;
          case 21:
            Drawable drawable = cartoonImage.getDrawable();
            // Only an APNG gets the one-loop limit and the hide-on-end callback; any other
            // drawable stays visible.
            if (drawable instanceof APNGDrawable) {
              APNGDrawable apngDrawable = (APNGDrawable) drawable;
              // With a loop limit of 1 the animation ends after one pass, which fires
              // onAnimationEnd and hides the image.
              apngDrawable.setLoopLimit(1);
              //注册回调，在动画结束的时候收到消息
              apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                  super.onAnimationEnd(drawable);
                  if (cartoonImage != null) {
                    cartoonImage.setVisibility(View.GONE);
                  }
                }
              });
            }
            break;
          
          default:
            super.handleMessage(msg);
            break;
        }
      }
    };
    // 滑动隐藏/显示界面
    setupHideBackTouch();
    
    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Any touch on the main content closes the keyboard and emoji panel; returning false still
    // lets the view handle the touch as usual.
    contentLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSoftKeyboard();
        inputMenu.hideEmojiconMenu();
        return false;
      }
    });
    
    // Needed for onMessageEvent to receive LiveEndEvent; onDestroy unregisters it.
    EventBus.getDefault().register(LiveShowGuestActivity.this);
    
    // 软键盘输入法监听
    View contentView = findViewById(android.R.id.content);
    // Keyboard detection from window geometry: with a root height of 2400 px and a visible frame
    // bottom at 1500 px, 900 px is covered, above the 360 px threshold (15%), so the keyboard
    // counts as open; a 100 px gap counts as closed.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      
      private final Rect r = new Rect();
      
      @Override
      public void onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(r); // 获取当前可视区域
        
        int screenHeight = contentView.getRootView().getHeight();
        
        int keypadHeight = screenHeight - r.bottom; // 被键盘遮挡的高度
        
        // 判断键盘是否打开（可根据比例调整，这里设为 15% 屏幕高度）
        if (keypadHeight > screenHeight * 0.15) {
          // Layout callbacks fire often, so the menu is recolored only when the open/closed state
          // actually changes.
          if (!keyboardVisible) {
            keyboardVisible = true;
            updateInputMenuColor();
          }
        } else {
          if (keyboardVisible) {
            keyboardVisible = false;
            updateInputMenuColor();
          }
        }
      }
    });
  }
  
  /**
   * White background while the keyboard or emoji panel is showing, transparent otherwise so the
   * video shows through the idle input bar.
   */
  private void updateInputMenuColor() {
    // 根据状态设置背景色
    if (keyboardVisible || inputMenu.isEmojiconMenuShowing()) {
      inputMenu.setRootBackgroundColor(getResources().getColor(R.color.video_white));
    } else {
      inputMenu.setRootBackgroundColor(getResources().getColor(R.color.transparent));
    }
  }
  
  /**
   * Reads the stream id first because every request below uses it. Room info and status are then
   * requested, and polling starts; the first poll runs as soon as the main looper reaches it, then
   * every 15000 ms.
   */
  @Override
  public void initData() {
    if (savedState == null) {
      Intent intent = getIntent();
      Bundle bundle = intent.getExtras();
      readLiveStreamId(bundle);
    } else {
      readLiveStreamId(savedState);
    }
    
    mPresenter.loadLiveInfo(liveStreamId);
    mPresenter.loadLiveStatus(liveStreamId);
    startGiftPolling(15 * 1000);
  }
  
  /**
   * Queues a welcome line (message type 3) and then a host line (type 1). The host line carries
   * the preview window plus description when a preview start time exists, otherwise the configured
   * host greeting. liveInfo is set before loadClientConfig is requested, so it is non-null here.
   */
  @Override
  public void showClientConfig(ClientConfigBean clientConfigBean) {
    // 插入一条系统消息
    ChatMessage message = new ChatMessage();
    message.setEventType("");
    message.setMessageType(3);
    message.setNickname("");
    message.setGender(0);
    message.setContent(clientConfigBean.getLiveRoomWelcomeMessage());
    message.setAvatar("");
    message.setDisplayFlag(1);
    chatFragment.addToMessageQueue(message);
    
    // 插入一条合成的消息
    if (liveInfo.getPreviewStartTime() != null) {
      ChatMessage previewMessage = new ChatMessage();
      previewMessage.setEventType("");
      previewMessage.setMessageType(1);
      previewMessage.setNickname(liveInfo.getHostInfo().getNickname());
      previewMessage.setGender(liveInfo.getHostInfo().getGender());
      String start = liveInfo.getPreviewStartTime();
      // Trims the seconds from the preview times: "20:30:00" splits into "20", "30", "00" and
      // becomes "20:30". Each time needs at least one colon, and the end time must be present
      // whenever the start time is.
      String[] startSplit = start.split(":");
      String startFinal = startSplit[0] + ":" + startSplit[1];
      String end = liveInfo.getPreviewEndTime();
      String[] endSplit = end.split(":");
      String endFinal = endSplit[0] + ":" + endSplit[1];
      previewMessage.setContent("本场直播时间为" + startFinal + "-" + endFinal + "\n" + liveInfo.getDescription());
      previewMessage.setAvatar(liveInfo.getHostInfo().getAvatar());
      previewMessage.setDisplayFlag(1);
      previewMessage.setUserId(liveInfo.getHostInfo().getid());
      chatFragment.addToMessageQueue(previewMessage);
    } else {
      ChatMessage hostMessage = new ChatMessage();
      hostMessage.setEventType("");
      hostMessage.setMessageType(1);
      hostMessage.setNickname(liveInfo.getHostInfo().getNickname());
      hostMessage.setGender(liveInfo.getHostInfo().getGender());
      hostMessage.setContent(clientConfigBean.getHostWelcomeMessage());
      hostMessage.setAvatar(liveInfo.getHostInfo().getAvatar());
      hostMessage.setDisplayFlag(1);
      hostMessage.setUserId(liveInfo.getHostInfo().getid());
      chatFragment.addToMessageQueue(hostMessage);
    }
  }
  
  /**
   * Runs after a ticket purchase succeeds: it stops the countdown and marks permission as 1, so
   * back and home now open the floating window instead of leaving.
   */
  @Override
  public void onSubmitSucceeded() {
    // 取消定时器
    if (freeTimeRunnable != null) {
      freeTimeHandler.removeCallbacks(freeTimeRunnable);
    }
    // 更新授权状态
    liveInfo.setHasWatchPermission(1L);
    // 隐藏时间提示
    freeTimeTipLayout.setVisibility(View.GONE);
    // 隐藏全屏页
    if (freeTimeOverView.getVisibility() == View.VISIBLE) {
      freeTimeOverView.setVisibility(View.GONE);
    }
    
  }
  
  @Override
  public void showActionError(String errorMessage) {
    showToast(errorMessage);
  }
  
  /**
   * Null or empty lists hide the gift panel; otherwise the adapter gets the full list and is told
   * no further pages follow.
   */
  @Override
  public void showInteractGifts(List<InteractGiftListByViewerBean> beans) {
    if (beans == null || beans.size() == 0) {
      giftListContainer.setVisibility(View.GONE);
      
    } else {
      giftListContainer.setVisibility(View.VISIBLE);
      giftAdapter.setNewData(beans);
      giftAdapter.loadMoreEnd();
    }
  }
  
  @Override
  public void showCredentialError(String errorMessage) {
    
  }
  
  /**
   * Any non-null info whose status is not 1 leads to a toast and exit. A null info is ignored.
   * Otherwise the info is stored and the RTC chain starts with the credential request.
   */
  @Override
  public void showLiveInfo(LiveInfoBean liveInfoBean) {
    if (liveInfoBean != null && liveInfoBean.getStatus() != 1) {
      showToast("直播已结束");
      exitLiveRoom();
      return;
    }
    if (liveInfoBean != null) {
      this.liveInfo = liveInfoBean;
      mPresenter.loadRoomCredential(liveStreamId);
    } else {
      return;
    }
    
    // The gift flag and the anonymous flag are copied into UserSession on each accepted info so
    // other screens read current values.
    UserSession.getInstance().setInteractGiftOpen(liveInfoBean.getInteractGiftStatus() == 1);
    UserSession.getInstance().setAnonymous(liveInfoBean.getIsAnonymous() == 1);
    
    if (firstLoad) {
      firstLoad = false;
      chatFragment.clearMessages();
      // While one card request is pending, taps in the chat list are dropped; the flag is cleared
      // after the card opens (500 ms later) or right away on error.
      chatFragment.setOnGetUserInfoListener(new LiveChatFragment.GetUserInfoListener() {
        @Override
        public void onUserInfoRequested(long userId) {
          if (!userInfoRequested) {
            userInfoRequested = true;
            mPresenter.loadTargetInfo(userId);
          }
        }
      });
      // Client config is loaded only on the first info; its result or its error adds the opening
      // chat lines.
      mPresenter.loadClientConfig();
    }
    
    // 设置主播名称
    hostNameText.setText(liveInfoBean.getHostInfo().getNickname());
    // 设置在线观众人数
    viewerCountText.setText(liveInfoBean.getOnlineCount().toString());
    // 设置头像
    Glide.with(this)
      .load(liveInfoBean.getHostInfo().getAvatar())
      .override(CommonUtils.dpToPx(36), CommonUtils.dpToPx(36))
      .circleCrop()
      .into(avatarImage);
    
    if (liveInfoBean.getStatus() == 0) {
      openEndShowPage();
    } else {
      // The preview countdown applies only to viewers who are not the host.
      if (liveInfoBean.getIsHost() == false) {
        updateFreeTimeTip(liveInfoBean);
      }
      
      // 如果是互动礼物直播间 请求礼物列表
      if (liveInfoBean.getInteractGiftStatus() == 1) {
        mPresenter.loadInteractGifts(liveStreamId);
      }
    }
    
  }
  
  /**
   * The presenter has finished the session on the server side, so the room is torn down locally.
   */
  @Override
  public void onFinishDone() {
    exitLiveRoom();
  }
  
  @Override
  public void showGiftError(String errorMessage) {
    showToast((errorMessage == null || errorMessage.isEmpty()) ? "获取礼物列表失败" : errorMessage);
  }
  
  @Override
  public void showConnectError(String errorMessage) {
    showToast(errorMessage);
  }
  
  /**
   * Builds the card arguments from the loaded target and shows it. Level and gender are unboxed,
   * so they must be non-null. Avatars are released 500 ms later to absorb repeated taps.
   */
  @Override
  public void showTargetInfo(TargetInfoBean targetInfo) {
    VideoUserInfoFragment userInfoFragment = new VideoUserInfoFragment();
    Bundle userInfoBundle = new Bundle();
    userInfoBundle.putLong("id", targetInfo.getid());
    userInfoBundle.putInt("level", targetInfo.getLevel().intValue());
    userInfoBundle.putString("nickname", targetInfo.getNickname());
    userInfoBundle.putString("avatar", targetInfo.getAvatar());
    userInfoBundle.putString("ipLocation", targetInfo.getipLocation());
    userInfoBundle.putLong("liveStreamId", liveStreamId);
    userInfoBundle.putInt("gender", targetInfo.getGender().intValue());
    userInfoFragment.setArguments(userInfoBundle);
    userInfoFragment.show(getSupportFragmentManager(), "VideoUserInfoFragment");
    // 延迟500ms后恢复防抖控制（防止用户快速重复点击）
    viewerAvatar1.postDelayed(this::releaseViewerAvatars, 500);
  }

  /** Makes the three viewer avatars tappable again once a card request has ended. */
  private void releaseViewerAvatars() {
    viewerAvatar1.setClickable(true);
    viewerAvatar2.setClickable(true);
    viewerAvatar3.setClickable(true);
    userInfoRequested = false;
  }
  
  @Override
  public void showMyInfo(MyInfoBean myInfoBean) {
    if (myInfoBean != null) {
      // 插入一条观众的消息
      ChatMessage joinMessage = new ChatMessage();
      joinMessage.setEventType("user_join");
      joinMessage.setMessageType(1);
      joinMessage.setNickname(myInfoBean.getNickname());
      joinMessage.setGender(myInfoBean.getGender());
      joinMessage.setContent("来了");
      joinMessage.setAvatar(myInfoBean.getAvatar());
      joinMessage.setLevel(myInfoBean.getLevel());
      joinMessage.setDisplayFlag(0);
      chatFragment.addToMessageQueue(joinMessage);
    }
  }
  
  @Override
  public void showTargetError(String errorMessage) {
    releaseViewerAvatars();
    showToast((errorMessage == null || errorMessage.isEmpty()) ? "获取直播信息失败" : errorMessage);
  }
  
  @Override
  public void showViewerError(String errorMessage) {
    showToast((errorMessage == null || errorMessage.isEmpty()) ? "获取观众信息失败" : errorMessage);
  }
  
  @Override
  protected LivePresenter createPresenter() {
    return new LivePresenter();
  }
  
  /**
   * Chat connection is ready: joins the room's chat group and attaches the message listener. The
   * listener is added whether or not the group join later fails.
   */
  @Override
  public void onConnectSucceeded() {
    AdapterClient.getInstance().chatManager().enterGroup(liveInfo.getLiveGroupId(), new AdapterCallBack() {
      @Override
      public void onSuccess() {
        
      }
      
      @Override
      public void onProgress(int i, String s) {
        
      }
      
      @Override
      public void onError(int i, String s) {
        showToast("聊天连接失败");
      }
    });
    // 聊天消息监听
    AdapterClient.getInstance().chatManager().addMessageListener(messageListener);
    
  }
  
  @Override
  public void showLiveInfoError(String errorMessage) {
    showToast((errorMessage == null || errorMessage.isEmpty()) ? "获取信息失败" : errorMessage);
  }
  
  /**
   * Fills up to three avatars from the viewer list: with two viewers, avatars 1 and 2 show and
   * avatar 3 is hidden. Anonymous viewers other than the current user get the placeholder image;
   * the current user always sees their own avatar.
   */
  @Override
  public void showLiveStreamViewer(LiveStreamViewerBean liveStreamViewerBean) {
    viewerCountText.setText(liveStreamViewerBean.getOnlineViewerCount().toString());
    viewerList = Arrays.asList(liveStreamViewerBean.getLiveViewerList());
    if (viewerList.size() > 0) {
      for (int i = 0; i < 3; i++) {
        ImageView imageView = null;
        if (i == 0) {
          imageView = viewerAvatar1;
        } else if (i == 1) {
          imageView = viewerAvatar2;
        } else if (i == 2) {
          imageView = viewerAvatar3;
        }
        if (i < viewerList.size()) {
          imageView.setVisibility(View.VISIBLE);
          // 如果是匿名用户显示匿名头像
          if (viewerList.get(i).getUserInfo().getIsAnonymous() == 1L
            && viewerList.get(i).getUserInfo().getid() != UserSession.getInstance().getUserId()) {
            Glide.with(this)
              .load(R.mipmap.video_icon_no_name_guard)
              .circleCrop()
              .into(imageView);
          } else {
            Glide.with(this)
              .load(viewerList.get(i).getUserInfo().getAvatar())
              .circleCrop()
              .into(imageView);
          }
        } else {
          imageView.setVisibility(View.GONE);
        }
      }
    } else {
      viewerAvatar1.setVisibility(View.GONE);
      viewerAvatar2.setVisibility(View.GONE);
      viewerAvatar3.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void showRoomCredential(GetRoomCredentialBean getRoomCredentialBean) {
    if (getRoomCredentialBean == null) {
      return;
    }
    this.credentialBean = getRoomCredentialBean;
    startRtcSession();
  }
  
  @Override
  public void showConfigError(String errorMessage) {
    String msg = (errorMessage == null || errorMessage.isEmpty()) ? "获取客户端配置失败" : errorMessage;
    mPresenter.loadMyInfo();
    showToast(msg);
  }
  
  /**
   * 聊天消息监听
   */
  private AdapterMessageListener messageListener = new AdapterMessageListener() {
    @Override
    public void onMessageReceived(List<AdapterMessage> messages) {
      for (AdapterMessage message : messages) {
        // A message that lacks a non-zero "in_live_group" attribute is skipped; later messages in
        // the same batch are still handled.
        if (message.getIntAttribute("in_live_group", 0) == 0) {
          continue;
        }
        String fromName = message.getFrom();
        if (fromName.equals("live_system_message")) {
          String action = message.getStringAttribute("action", "");
          // A system message without an action is plain text and is shown in the chat list.
          if (action.equals("")) {
            chatFragment.onAdapterMessageReceived(message);
          } else if (action.equals("interact_gift_open")) {
            UserSession.getInstance().setInteractGiftOpen(true);
            mPresenter.loadInteractGifts(liveStreamId);
          } else if (action.equals("interact_gift_close")) {
            UserSession.getInstance().setInteractGiftOpen(false);
            giftListContainer.setVisibility(View.GONE);
          } else if (action.equals("interact_gift_change")) {
            mPresenter.loadInteractGifts(liveStreamId);
          } else if (action.equals("live_close")) {
            openEndShowPage();
          }
        } else {
          chatFragment.onAdapterMessageReceived(message);
          
          // 如果是特殊礼物显示动画
          if ("gift".equals(message.getStringAttribute("message_type", ""))) {
            JSONObject contentObj = null;
            // Malformed message_content is swallowed and contentObj stays null, so the URL lookup
            // below falls back to its default.
            try {
              contentObj = new JSONObject(message.getStringAttribute("message_content", ""));
            } catch (JSONException e) {
            }
            String url = JsonUtils.optStringOr(contentObj, "cartoonUrl", "");
            // Only a non-empty cartoonUrl starts the animation; an ordinary gift is shown in the
            // chat only.
            if (!TextLengthUtils.isEmptyOrNull(url)) {
              showCartoonAnimation(url);
            }
          }
        }
      }
    }
    
    @Override
    public void onMessageSend(AdapterMessage message) {
      
    }
    
    @Override
    public void onMessageChange(AdapterMessage message) {
      
    }
    
    @Override
    public void onMessageDelete(List<AdapterMessage> messages) {
      
    }
    
  };
  
  /**
   * Only two engine callbacks act here. Join success continues the connect chain, and the first
   * decoded remote frame binds the video. View work is moved to the UI thread because the SDK
   * calls back on its own thread.
   */
  private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
    @Override
    public void onError(int err) {
    }
    
    // 在网络中断后当前连接状态发生改变回调
    @Override
    public void onConnectionStateChanged(int state, int reason) {
    
    }
    
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
      // Joining the media channel succeeded, so the presenter now connects the live room; its
      // success lands in onConnectSucceeded.
      mPresenter.connectLiveRoom(liveStreamId);
      
    }
    
    @Override
    public void onUserJoined(int uid, int elapsed) {
    
    }
    
    // 用户离线监听
    @Override
    public void onUserOffline(int uid, int reason) {
    
    }
    
    // 远端视频播放监听
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    
    }
    
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
      // The uid and the canvas are set on the UI thread because setupRemoteVideo replaces views in
      // videoContainer.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          remoteUid = uid;
          setupRemoteVideo();
        }
      });
    }
    
    // 第一个远端音频数据帧接收回调
    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    
    }
    
  };
  
  /**
   * 设置远端视频画面
   */
  private void setupRemoteVideo() {
    if (rtcEngine == null)
      return;
    
    // 浮窗显示时不在页面内渲染
    if (isFloatWindowShowing() == true) {
      return;
    }
    
    // 这里调用的是TextureView，将主播RTC流渲染到该View上
    TextureView textureView = new TextureView(getBaseContext());
    videoContainer.removeAllViews();
    videoContainer.addView(textureView);
    
    remoteCanvas = new VideoCanvas(textureView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid);
    rtcEngine.setupRemoteVideo(remoteCanvas);
  }
  
  /**
   * Canvas most recently handed to the engine for the in-page view.
   */
  private VideoCanvas remoteCanvas;
  
  private void placeholderStep() {
  
  }
  
  /**
   * 是否在浮窗显示
   *
   * @return true 显示；false 未在显示
   */
  public boolean isFloatWindowShowing() {
    return FloatWindow.getInstance().isShowing();
  }
  
  /**
   * Swipe-to-hide: dragging right by more than 100 px slides the content fully off screen, showing
   * the close button and hiding the input bar. Dragging left from that state by more than 100 px
   * brings it back. Shorter drags snap back over 200 ms. isOpen lives in the listener, so it
   * persists between gestures.
   */
  private void setupHideBackTouch() {
    hideBackLayout.setOnTouchListener(new View.OnTouchListener() {
      float downX = 0;
      float moveX = 0;
      boolean isOpen = false;
      
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int minSpace = 100;
        // "Open" means the content is translated fully off screen to the right.
        int screenWidth = contentLayout.getResources().getDisplayMetrics().widthPixels;
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            moveX = downX;
            break;
          case MotionEvent.ACTION_MOVE:
            moveX = event.getX();
            // The content follows the finger only in the allowed direction: when open on a 1080 px
            // screen, a drag of -200 px places it at 880 px.
            float dragX = event.getX() - downX;
            if (!isOpen && dragX > 0) {
              contentLayout.setTranslationX(dragX);
            } else if (isOpen && dragX < 0) {
              contentLayout.setTranslationX(screenWidth + dragX);
            }
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            // Uses the last MOVE position, not the UP position; a tap with no move gives 0 and
            // only snaps back.
            float releaseDragX = moveX - downX;
            // 如果是关闭状态，向右滑动 ，打开
            if (!isOpen && releaseDragX > minSpace) {
              // 可以使用属性动画
              ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", contentLayout.getTranslationX(), screenWidth);
              objectAnimator.setDuration(300);
              objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  hideBackCloseButton.setVisibility(View.VISIBLE);
                  inputMenu.setVisibility(View.GONE);
                }
              });
              objectAnimator.start();
              // isOpen flips when the animation starts, so a new gesture during the 300 ms
              // animation already uses the new state.
              isOpen = true;
            } else if (isOpen && releaseDragX < -minSpace) {
              ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", contentLayout.getTranslationX(), 0);
              objectAnimator.setDuration(300);
              objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  hideBackCloseButton.setVisibility(View.GONE);
                  inputMenu.setVisibility(View.VISIBLE);
                }
              });
              objectAnimator.start();
              isOpen = false;
            } else {
              float x = 0;
              if (isOpen) {
                x = screenWidth;
              }
              ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", contentLayout.getTranslationX(), x);
              objectAnimator.setDuration(200);
              objectAnimator.start();
            }
            moveX = 0;
            downX = 0;
            break;
        }
        // Every touch on the back layer is consumed, so nothing beneath it receives touches.
        return true;
      }
    });
  }
  
  /**
   * 开始rtc通话
   */
  private void startRtcSession() {
    initRtcEngine();
    placeholderStep();
    joinRtcChannel();
  }
  
  /**
   * A null bundle leaves liveStreamId unchanged (0 at first) but still publishes it to
   * UserSession. A missing key also yields 0 from getLong.
   */
  private void readLiveStreamId(Bundle bundle) {
    if (bundle != null)
      liveStreamId = bundle.getLong("liveStreamId");
    UserSession.getInstance().setLiveStreamId(liveStreamId);
  }
  
  /**
   * Creates the engine with the session's app id and this activity's event handler, then attaches
   * it to the floating window in advance. Any failure is logged and rethrown unchecked, so the
   * join step never runs with a null engine.
   */
  private void initRtcEngine() {
    try {
      rtcEngine = RtcEngine.create(getBaseContext(), UserSession.getInstance().getAppId(), rtcEventHandler);
      // 将 rtcEngine 关联到浮窗
      FloatWindow.getInstance().attach(rtcEngine, false);
    } catch (Exception e) {
      AdapterLog.e(TAG, Log.getStackTraceString(e));
      throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
    }
  }
  
  /**
   * Joins as audience in broadcasting profile with low latency and automatic audio and video
   * subscription. The uid is narrowed from long to int, so only its low 32 bits are kept.
   */
  private void joinRtcChannel(){
    // 配置加入房间
    ChannelMediaOptions options = new ChannelMediaOptions();
    // "观众"身份加入频道
    options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE;
    // 设置频道场景
    options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    // 直播延时级别
    options.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY;
    // 自动订阅所有音频数据流
    options.autoSubscribeAudio = true;
    // 自动订阅所有视频数据流
    options.autoSubscribeVideo = true;
    
    rtcEngine.joinChannel(credentialBean.getAgoraToken(), credentialBean.getChannelName(), (int) credentialBean.getAgoraUid(), options);
    
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // 从浮窗返回直播间时，关闭浮窗并重新设置远端画面
    releaseFloatWindow(intent);
    setupRemoteVideo();
  }
  
  /**
   * 关闭浮窗
   */
  private void releaseFloatWindow(Intent intent) {
    FloatWindow.getInstance().remove();
  }
  
  /**
   * 显示浮窗
   */
  public void showFloatWindow() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean result = Settings.canDrawOverlays(this);
      if (result) {
        doShowFloatWindow();
      } else {
        if (overlayPermissionRequested) return;
        try {
          Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
          intent.setData(Uri.parse("package:" + this.getPackageName()));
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
   * 显示悬浮窗口
   */
  public void doShowFloatWindow() {
    if (isFloatWindowShowing()) {
      return;
    }
    // 打开浮窗
    // 将 rtcEngine 关联到浮窗
    FloatWindow.getInstance().attach(rtcEngine, false);
    FloatWindow.getInstance().show();
    FloatWindow.getInstance().showRemoteVideo(remoteUid);
    moveTaskToBack(true);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    AdapterLog.i(TAG, "onActivityResult: " + requestCode + ", result code: " + resultCode);
    if (requestCode == overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      overlayPermissionRequested = false; // reset flag
      if (!Settings.canDrawOverlays(this)) {
        //SYSTEM_ALERT_WINDOW permission not granted
        Toast.makeText(this, "当前App未被授予悬浮窗权限 :(", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
  @Override
  public void onBackPressed() {
    if (liveInfo != null && liveInfo.getHasWatchPermission() == 1) {
      showFloatWindow();
    } else {
      exitLiveRoom();
    }
    
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    unregisterHomeKeyReceiver();
  }
  
  @Override
  protected void onResume() {
    AdapterLog.i(TAG, "onResume: ");
    super.onResume();
    registerHomeKeyReceiver();
  }
  
  /**
   * Treats a home press (ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey") the same way as back:
   * floating window with permission, exit otherwise.
   */
  private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
          AdapterLog.i(TAG, "Home key clicked.");
          if (liveInfo != null && liveInfo.getHasWatchPermission() == 1) {
            showFloatWindow();
          } else {
            exitLiveRoom();
          }
          
        }
      }
    }
  };
  
  /**
   * 刷新免费时间显示
   */
  private void updateFreeTimeTip(LiveInfoBean data) {
    if (data.getHasWatchPermission() == 1 || data.getTicketPrice() == 0) {
      freeTimeTipLayout.setVisibility(View.GONE);
    } else {
      freeTimeSeconds = data.getRemainingPreviewSeconds();
      freeTimeTipText.setText("试看中 " + freeTimeSeconds + "S");
      freeTimeBuyButton.setText("门票" + data.getTicketPrice() + "钻");
      // Any earlier countdown is removed first, so repeated room info never runs two countdowns at
      // once.
      if (freeTimeRunnable != null)
        freeTimeHandler.removeCallbacks(freeTimeRunnable);
      freeTimeRunnable = new Runnable() {
        @Override
        public void run() {
          freeTimeSeconds--;
          freeTimeTipText.setText("试看中 " + freeTimeSeconds + "S");
          if (freeTimeSeconds <= 0 && liveInfo.getHasWatchPermission() == 0) {
            freeTimeTipText.setText("试看结束，请购买门票");
            showTicketOverlay();
          } else {
            freeTimeHandler.postDelayed(this, 1000);
          }
        }
      };
      
      freeTimeHandler.post(freeTimeRunnable);
      freeTimeTipLayout.setVisibility(View.VISIBLE);
    }
  }
  
  // 定时检查直播间状态
  private void startGiftPolling(long duration) {
    if (giftPollRunnable != null) {
      giftPollHandler.removeCallbacks(giftPollRunnable);
    }
    giftPollRunnable = new Runnable() {
      @Override
      public void run() {
        mPresenter.loadLiveStatus(liveStreamId);
        giftPollHandler.postDelayed(this, duration);
      }
    };
    giftPollHandler.post(giftPollRunnable);
  }
  
  private void registerHomeKeyReceiver() {
    registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
  }
  
  private void unregisterHomeKeyReceiver() {
    unregisterReceiver(systemDialogReceiver);
  }
  
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.video_btn_close) {
      CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
        @Override
        public void onConfirm() {
          UserSession.getInstance().setInLiveRoom(false);
          mPresenter.finishLive(liveStreamId);
        }
        
        @Override
        public void cancel() {
          
        }
      }, "确定要退出直播间吗？", null);
      dialog.setConfirmText("退出");
      dialog.show();
    } else if (view.getId() == R.id.video_btn_hide_back_close) {
      CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
        @Override
        public void onConfirm() {
          UserSession.getInstance().setInLiveRoom(false);
          mPresenter.finishLive(liveStreamId);
        }
        
        @Override
        public void cancel() {
          
        }
      }, "确定要退出直播间吗？", null);
      dialog.setConfirmText("退出");
      dialog.show();
    } else if (view.getId() == R.id.video_btn_rank) {
      VideoRankFragment dialog = new VideoRankFragment();
      dialog.show(getSupportFragmentManager(), "VideoRankFragment");
    } else if (view.getId() == R.id.video_iv_avatar) {
      // 获取主播信息
      mPresenter.loadTargetInfo(liveInfo.getHostInfo().getid());
    } else if (view.getId() == R.id.video_iv_avatar_viewer_1) {
      if (viewerList != null && viewerList.size() > 0) {
        if (viewerList.get(0).getUserInfo().getIsAnonymous() == 1L
          && viewerList.get(0).getUserInfo().getid() != UserSession.getInstance().getUserId()) {
          return;
        }
        // 防抖控制
        view.setClickable(false);
        mPresenter.loadTargetInfo(viewerList.get(0).getUserInfo().getid());
      }
    } else if (view.getId() == R.id.video_iv_avatar_viewer_2) {
      if (viewerList != null && viewerList.size() > 1) {
        if (viewerList.get(1).getUserInfo().getIsAnonymous() == 1L
          && viewerList.get(1).getUserInfo().getid() != UserSession.getInstance().getUserId()) {
          return;
        }
        // 防抖控制
        view.setClickable(false);
        mPresenter.loadTargetInfo(viewerList.get(1).getUserInfo().getid());
      }
    } else if (view.getId() == R.id.video_iv_avatar_viewer_3) {
      if (viewerList != null && viewerList.size() > 2) {
        if (viewerList.get(2).getUserInfo().getIsAnonymous() == 1L
          && viewerList.get(2).getUserInfo().getid() != UserSession.getInstance().getUserId()) {
          return;
        }
        // 防抖控制
        view.setClickable(false);
        mPresenter.loadTargetInfo(viewerList.get(2).getUserInfo().getid());
      }
    } else if (view.getId() == R.id.video_btn_free_time_buy) {
      CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.ButtonCallback() {
        @Override
        public void onConfirm() {
          mPresenter.submitLiveAction(liveStreamId);
        }
        
        @Override
        public void cancel() {
          
        }
      }, "支付直播门票30钻石可观看整场直播", "您可以咨询主播下播时间，以防损失门票支出");
      dialog.setConfirmText("支付");
      dialog.show();
    }
    
  }
  
  @Override
  protected void onDestroy() {
    AdapterLog.d(TAG, "onDestroy");
    UserSession.getInstance().setInLiveRoom(false);
    // 释放 WakeLock
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    wakeLock = null;
    finishAndRemoveTask();
    // 销毁rtc engine 释放资源
    leaveRtcChannel();
    RtcEngine.destroy();
    if (pendingRunnable != null) {
      runnableHandler.removeCallbacks(pendingRunnable);
    }
    if (freeTimeRunnable != null) {
      freeTimeHandler.removeCallbacks(freeTimeRunnable);
    }
    if (giftPollRunnable != null) {
      giftPollHandler.removeCallbacks(giftPollRunnable);
    }
    if (messageHandler != null) {
      messageHandler.removeCallbacksAndMessages(null);
    }
    AdapterClient.getInstance().chatManager().removeMessageListener(messageListener);
    // 关闭浮窗
    if (FloatWindow.getInstance().isShowing()) {
      FloatWindow.getInstance().remove();
    }
    EventBus.getDefault().unregister(LiveShowGuestActivity.this);
    super.onDestroy();
  }
  
  /**
   * 离开rtc频道
   */
  private void leaveRtcChannel() {
    if (rtcEngine != null) {
      rtcEngine.leaveChannel();
    }
  }
  
  /**
   * Cancels a pending loop-limit step from an earlier animation so it cannot act on the new image,
   * then posts message 20 with the URL in its data bundle.
   */
  private void showCartoonAnimation(String url) {
    messageHandler.removeMessages(21);
    Message message = new Message();
    message.what = 20;
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    message.setData(bundle);
    messageHandler.sendMessage(message);
  }
  
  /**
   * Skipped once the activity is finishing or destroyed, because the countdown can still tick
   * then. The overlay gets its data while invisible, then consumes all touches so the video and
   * controls behind it cannot be used.
   */
  private void showTicketOverlay() {
    if (!isFinishing() && !isDestroyed()) {
      freeTimeOverView.setVisibility(View.INVISIBLE);
      freeTimeOverView.setData(liveStreamId, liveInfo.getTicketPrice(), liveInfo.getHostInfo().getAvatar());
      freeTimeOverView.setClickable(true); // 拦截触摸事件，防止点穿
      freeTimeOverView.setOnTouchListener((v, event) -> consumeTouchEvent(v, event)); // 额外拦截
      freeTimeOverView.setVisibility(View.VISIBLE);
    }
  }
  
  /**
   * Returning true marks every event as handled, so it never reaches the views underneath.
   */
  private static boolean consumeTouchEvent(View v, MotionEvent event) {
    // 消费所有触摸事件，不传递
    return true;
  }
  
  /**
   * Starts the end page from the session's top activity with FLAG_ACTIVITY_NEW_TASK, then exits.
   * It passes host details, a duration of 0 and the diamond text shown on screen. liveInfo must
   * already be loaded.
   */
  private void openEndShowPage() {
    Intent intent = new Intent(UserSession.getInstance().getTopActivity(), EndShowActivity.class);
    intent.putExtra("liveStreamId", this.liveStreamId);
    intent.putExtra("name", this.liveInfo.getHostInfo().getNickname());
    intent.putExtra("avatar", this.liveInfo.getHostInfo().getAvatar());
    intent.putExtra("isHost", false);
    intent.putExtra("level", this.liveInfo.getHostInfo().getLevel().intValue());
    intent.putExtra("gender", this.liveInfo.getHostInfo().getGender().intValue());
    intent.putExtra("userId", this.liveInfo.getHostInfo().getid());
    // 直播时长
    intent.putExtra("liveDuration", 0);
    // 收入钻石 字符串
    intent.putExtra("earnedDiamonds", this.earnDiamondText.getText().toString());
    
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    UserSession.getInstance().getTopActivity().startActivity(intent);
    this.exitLiveRoom();
  }
  
  /**
   * Leaves the chat group only if room info was loaded, then leaves the media channel and removes
   * the floating window; the engine itself is destroyed later in onDestroy.
   */
  private void exitLiveRoom() {
    if (liveInfo != null){
      // 退出聊天室
      AdapterClient.getInstance().chatManager().quitGroup(liveInfo.getLiveGroupId());
      
    }
    UserSession.getInstance().setInLiveRoom(false);
    leaveRtcChannel();
    if (FloatWindow.getInstance().isShowing()) {
      FloatWindow.getInstance().remove();
    }
    finishAndRemoveTask();  // 关闭所有 Activity 并移除任务栈
  }
  
  @Override
  public void onError(String errorMessage) {
    showToast((errorMessage == null || errorMessage.isEmpty()) ? "发生错误" : errorMessage);
  }
  
  /**
   * Delivered on the main thread. It asks the server to finish and exits at once, without waiting
   * for onFinishDone.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(LiveEndEvent eventbus) {
    mPresenter.finishLive(liveStreamId);
    exitLiveRoom();
  }
  
  /**
   * Skips the call when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, and needs
   * a focused view to supply the window token.
   */
  protected void hideSoftKeyboard() {
    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
  
}
