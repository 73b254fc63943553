/*
 * Runs a one-to-one chat screen: it loads the local history page by page, shows and sends text,
 * voice, picture, video, skill and gift messages, and gates calls and media behind the peer's
 * profile, sex codes, VIP levels and intimacy thresholds. The messages list is shared with
 * EaseChatMessageList through setMsgList, and only UI-thread code adds to it, removes from it or
 * replaces its items, after which the list view is refreshed. Chat-SDK listener callbacks,
 * EventBus events and ClubPresenter results (through the ClubView methods) all feed back into that
 * list, into userData and into the header. Media goes through UploadManager, whose callbacks pick
 * the outgoing message kind from sendMode. userId, platformId and fromType are read from the
 * arguments in onActivityCreated before the base class runs, and most actions wait for
 * showUserData to fill userData.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.EaseFragment;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.widget.EaseChatInputMenu;
import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.easemob.widget.EaseVoiceRecorderView;
import com.norviza.clubprogram.entiy.MoreMenuBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.SystemBarData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.NewcomerData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.club.activity.ChatLiveCameraActivity;
import com.norviza.clubprogram.view.club.activity.IntimacyValueActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.club.dialog.CameraDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ChatNoDiamondDialog;
import com.norviza.clubprogram.view.club.dialog.DialogPushVoiceCallFemaleDialogFragment;
import com.norviza.clubprogram.view.club.dialog.PrivateChatDialogFragment;
import com.norviza.clubprogram.view.community.activity.VideoShowActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.microphone.HeartbeatChallengeFragment;
import com.norviza.clubprogram.view.microphone.SkillDialogFragment;
import com.norviza.clubprogram.view.microphone.WishListDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import beauty.BeautyManager;

import cache.ChatPageTracker;
import app.chat.ConversationCache;

import chatrow.ChatRowProvider;

import video.ui.LoadingDialog;
import videomanager.PlayerManager;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.IntimacyLimitDialog;
import dialog.LuckyBoxWinnerDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import event.ChatEvent;
import event.DiamondRefreshEvent;
import event.AnimationEvent;
import event.IntimacyChangeEvent;
import com.norviza.clubprogram.event.LuckGiftEvent;
import com.norviza.clubprogram.event.CancelTalkRelationEvent;
import com.norviza.clubprogram.event.MessageRefreshEvent;
import event.SendErrorEvent;
import event.UserStateEvent;

import app.chat.ChatMessageHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionHelper;

import app.presenter.ClubPresenter;
import app.presenter.ClubView;

import app.util.AudioRecordChecker;
import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class EaseChatFragment extends EaseFragment<ClubPresenter> implements ClubView,
    AdapterMessageListener, PrivateChatDialogFragment.PrivateChatActionListener, UploadManager.UploadCallback {

    /**
     * Bound to the thread that constructs the fragment; it only delays history loads, and onPause
     * clears every pending callback on it, so a pull-to-refresh that has not fired yet is dropped
     * when the screen pauses.
     */
    protected Handler mainHandler = new Handler();
    protected Bundle args;
    /**
     * Held with the "co.user." prefix once onActivityCreated has run; server and presenter calls
     * strip that prefix again with replace, while SDK calls take the prefixed form.
     */
    protected String userId;
    /**
     * Filled asynchronously by getConversation in loadInitialMessages; onMessageReceived ignores
     * every batch until it is set, and updateFromType reads its last message.
     */
    protected AdapterConversation conversation;
    /**
     * True while a history page is being read, so repeated pulls start no second load; both the
     * success and error callbacks reset it.
     */
    protected boolean loadingMore;
    /**
     * Cleared once a page comes back shorter than pageSize or empty; after that a pull only shows
     * the no-more-messages toast.
     */
    protected boolean hasMoreHistory = true;
    protected int pageSize = 20;
    /**
     * The peer's profile, delivered by the presenter through showUserData; it stays null until the
     * first load ends, and most actions return early, or ask for a reload through checkCanSend,
     * while it is null.
     */
    protected UserData userData;

    private GradientTextView titleView;
    private LinearLayout backButtonLayout;// 返回按钮布局
    private LinearLayout rightMenuLayout;// 右上角按钮布局
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    protected EaseVoiceRecorderView voiceRecorder;

    protected SwipeRefreshLayout refreshLayout;
    protected ListView listView;


    protected InputMethodManager inputManager;
    protected ClipboardManager clipboardManager;
    /**
     * Time of the last progress update posted to the UI; onUploadProgress drops callbacks that
     * arrive within 200 ms of it.
     */
    private long lastNotifyTime = 0;
    /**
     * Oldest message first; the same instance is handed to messageList through setMsgList, so each
     * change here is followed by a refresh call on messageList.
     */
    private List<AdapterMessage> messages = new ArrayList<>();
    /**
     * Set at the end of setupMessageList; onResume refreshes the list only after that, so a resume
     * before the list is initialised does not touch it.
     */
    private boolean messageListReady;

    /**
     * Anchor for the next history page: the first element of the most recent raw page, taken
     * before filtering, so paging continues from the real oldest record even when that record is
     * filtered out.
     */
    private AdapterMessage oldestMessage = null;
    /**
     * Last message passed to onBubbleLongClick; it is kept here before the callback is told.
     */
    protected AdapterMessage clickedMessage;
    private Handler uiHandler = null;
    /**
     * Which kind of message an upload result becomes: 0 sends a picture or video, 3 sends a voice
     * note. Only these two values are ever assigned, and sendMediaMessage does nothing for any
     * other value.
     */
    private int sendMode = 0;
    private Unbinder unbinder;
    /**
     * "1" for files that ChatLiveCameraActivity captures, "0" for picked files and voice notes; it
     * is written into the message content as "online", and after an upload "1" also deletes
     * tempFilePath.
     */
    private String onlineFlag = "0";
    /**
     * Local file of the last recorded voice note, passed with the uploaded URL to
     * ChatMessageHelper.sendVoice.
     */
    private String voicePath = null;

    @BindView(R.id.video_item_player)
    MultiSampleVideo videoPlayer;
    @BindView(R.id.layout_warn)
    ImageView layoutWarn;
    @BindView(R.id.img_cartoon)
    ImageView cartoonImg;
    /**
     * Length reported by the voice recorder, appended as the duration query of the uploaded voice
     * URL.
     */
    private int voiceDuration = 0;
    private Uri cameraUri = null;
    /**
     * Read from the "from" argument; updateFromType turns a 0 into 1 or 2 before sends, gifts and
     * calls, and a nonzero value is never changed afterwards.
     */
    private int fromType = 0;
    /**
     * Highest intimacy seen for this peer; showIntimacy and showUserData only raise it, so a lower
     * value from a later message or profile load is ignored.
     */
    private int intimacyValue;//亲密值

    /**
     * Set through setStopped; upload callbacks check it on the UI thread and skip dialogs and
     * sends once it is true.
     */
    volatile boolean stopped = false;
    protected ChatCallback chatCallback;
    long lastActionTime = 0;

    /**
     * Shown only while loadInitialMessages reads the first page; uploadDialog below is a separate
     * instance reused for every upload's progress.
     */
    private LoadingDialog loadingDialog;
    private LoadingDialog uploadDialog;

    @BindView(R.id.img_friend_level)
    ImageView friendLevelImg;//亲密等级标签
    @BindView(R.id.layout_user_charm)
    FrameLayout userCharmView;
    @BindView(R.id.layout_user_vip)
    FrameLayout userVipView;
    @BindView(R.id.tv_intimacy_value)
    TextView intimacyValueTv;
    @BindView(R.id.img_intimacy_level)
    ImageView intimacyLevelImg;
    @BindView(R.id.view_float_video)
    RemovableView floatVideoView;
    @BindView(R.id.view_title_right)
    LinearLayout titleRightView;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
    @BindView(R.id.iv_chat_gift)
    ImageView ivChatGift;
    @BindView(R.id.layout_chat_gift_animation)
    RelativeLayout layoutChatGiftAnimation;
    @BindView(R.id.giftNumAnimation)
    SVGAImageView giftNumAnimation;

    @BindView(R.id.img_close_window)
    ImageView closeWindowImg;
    private LinearLayout intimacyTitleLayout;
    /**
     * Media picked in the gallery and waiting to be uploaded; it is kept here because the picker
     * result can arrive while the fragment is not resumed.
     */
    private ArrayList<LocalMedia> pendingMedia;
    /**
     * True between scheduling a delayed sendPendingMedia and that run, so that onResume and a new
     * picker result cannot schedule a second run.
     */
    private boolean mediaScheduled;
    private ForwardPlatformBean forwardPlatform = null;
    /**
     * Entries of the input menu's more panel, kept sorted by type through sortMoreMenu; each
     * change is pushed again with setMoreMenuData.
     */
    private List<MoreMenuBean> moreMenuItems = new ArrayList<>();
    /**
     * Path of a file captured by ChatLiveCameraActivity; deleteTempFile removes it after its
     * upload succeeds or fails when onlineFlag is "1".
     */
    private String tempFilePath = null;
    /**
     * 0 when no forwarding platform is given; otherwise onActivityCreated needs a matching entry
     * in getForwardPlatforms, the wish-list entry is never added, and the input menu and heartbeat
     * and game screens receive it.
     */
    private long platformId;

    /**
     * What values uiHandler handles; each one's case in initView does the work on the handler's
     * thread.
     */
    private static final int MSG_CHAT_RECORD_REMOVED = 2;
    private static final int MSG_TASK_HIDE_PROGRESS = 3;
    private static final int MSG_REFRESH_INPUT_MENU = 7;
    private static final int MSG_RELATION_REMOVED = 8;
    private static final int MSG_LOAD_CARTOON = 20;
    private static final int HIDE_VIEW_CARTOON = 21;
    private static final int MSG_UPDATE_ACTION_LAYOUT = 31;

    /**
     * Opens the system notice URL from the parsed bar config; initView attaches this only when
     * that URL is neither null nor the literal string "null".
     */
    private void onWarnClick(SystemBarData systemBarData, View view) {
        WebviewActivity.start(getActivity(), systemBarData.getPmSystemNotificationUrl());
    }

    /**
     * Posted on mainHandler, so the 600 ms delay is cancelled with any other pending callback when
     * onPause runs.
     */
    private void onRefresh() {
        // 延迟后加载更多历史消息
        mainHandler.postDelayed(() -> loadMoreMessages(), 600);
    }

    private void onBackClick(View view) {
        handleBack();
    }

    /**
     * Builds the top-right menu from three flags: a talk relation with no removal block in force,
     * intimacy at or above the configured friend value, and the peer being in the local blacklist.
     * Its choices come back through the PrivateChatActionListener methods of this class.
     */
    private void onRightMenuClick(View view) {
        if (userData == null)
            return;
        if (getActivity() == null)
            return;
        PrivateChatDialogFragment fragment = PrivateChatDialogFragment.newInstance(userData.getUserInfo().getIsTalkRelation() == 1 && userData.getInDeleteRelationBlock() != 1, intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue(), userData.getUserInfo().getIsInMyBlacklist() == 1);
        fragment.setListener(this);
        fragment.showDialog(getChildFragmentManager());
    }

    /**
     * Reads one older page from the local store only when the list shows its first row, no load is
     * running and more history remains; any other case shows the no-more-messages toast instead.
     */
    final void loadMoreMessages() {
        if (listView.getFirstVisiblePosition() == 0 && !loadingMore && hasMoreHistory) {
            loadingMore = true;
            AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(userId, oldestMessage, pageSize, 0L, new AdapterValueCallback<List<AdapterMessage>>() {
                @Override
                public void onSuccess(List<AdapterMessage> result) {
                    // The store answers off the UI thread, and messages is read by the list
                    // adapter, so the insertion is moved to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            if (result.size() > 0) {
                                oldestMessage = result.get(0);
                                // oldestMessage is taken from the raw page above, so filtering can
                                // only shrink what is shown, never the paging anchor.
                                List<AdapterMessage> list = ClubUtil.filterMessages(result);
                                messages.addAll(0, list);
                                messageList.refresh();
                                // Seeking past the inserted rows keeps the reader where they
                                // were. For example, 20 loaded and 18 kept after filtering seeks
                                // to index 18, the previous top.
                                messageList.refreshSeekTo(list.size());
                                // A page shorter than requested means the store ran out; with
                                // pageSize 20, a page of 13 rows sets hasMoreHistory to false,
                                // while a full page of 20 leaves it true for the next pull.
                                if (result.size() != pageSize) {
                                    hasMoreHistory = false;
                                }
                            } else {
                                hasMoreHistory = false;
                            }
                            loadingMore = false;
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    // Runs on the callback thread and only frees the flag, so the next pull can
                    // retry the load.
                    loadingMore = false;
                    showToast(error);
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        // Runs as soon as the load has been started, not when it ends; the success callback clears
        // the spinner again once the rows are inserted.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Sends picked media only while resumed; if the fragment is resumed later, onResume calls this
     * again. With a view, the send waits 500 ms on the view's queue; without one it runs at once.
     */
    private void processPendingMedia() {
        if (pendingMedia != null && !mediaScheduled && isResumed()) {
            mediaScheduled = true;
            View view = getView();
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaScheduled = false;
                        sendPendingMedia();
                    }
                }, 500);
            } else {
                mediaScheduled = false;
                sendPendingMedia();
            }
        }
    }

    /**
     * Clears the pending list before sending so that a second scheduled run finds null and returns
     * without uploading the same files twice.
     */
    private void sendPendingMedia() {
        ArrayList<LocalMedia> list = pendingMedia;
        if (list == null) {
            return;
        }
        pendingMedia = null;
        sendSelectedMedia(list);
    }

    /**
     * Called from the picker callbacks; the media waits here until processPendingMedia finds the
     * fragment resumed.
     */
    private void setPendingMedia(ArrayList<LocalMedia> list) {
        pendingMedia = list;
        processPendingMedia();
    }

    /**
     * Configures the floating avatar player to loop the URL with caching and no touch gestures;
     * once it is prepared, the player manager registered under this player's key is muted, so the
     * avatar video plays without sound.
     */
    private void playVideo(String url, String imageUrl) {
        GSYVideoOptionBuilder viewBuilder = new GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(url)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLooping(true)
            .setPlayTag("EaseChatFragment")
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String s, Object... objects) {
                    super.onPrepared(s, objects);
                    if (videoPlayer == null)
                        return;
                    PlayerManager.getManager(videoPlayer.getKey()).setNeedMute(true);
                }
            });

        viewBuilder.build(videoPlayer);
        videoPlayer.loadVideo(url, imageUrl);
    }

    /**
     * An empty remark is saved as the literal "null"; showRemarkDialog treats any remark
     * containing "null" as empty, so clearing a remark round-trips to an empty field.
     */
    private void saveRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            remark = "null";
        }
        presenter.saveRemark(userData.getUserInfo().getUserId(), remark);
    }

    private void showRechargeDialog() {
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * handle back button event
     */
    public void handleBack() {
        // The activity finishes only when the input menu's onBackPressed returns true; when it
        // returns false the activity stays open.
        if (inputMenu.onBackPressed()) {
            // press back button, we will exit
            getActivity().finish();
        }
    }

    /**
     * Binds the header and list views, installs the input menu's listener and uiHandler, picks the
     * warning bar, and registers for SDK messages; an empty userId finishes the activity before
     * any of this.
     */
    @Override
    protected void initView() {
        if (TextLengthUtils.isEmpty(userId)) {
            activity.finish();
            return;
        }
        titleView = (GradientTextView) getView().findViewById(R.id.tv_title);
        intimacyTitleLayout = (LinearLayout) getView().findViewById(R.id.view_intimacy_title);
        backButtonLayout = (LinearLayout) getView().findViewById(R.id.rl_btn_back);
        rightMenuLayout = (LinearLayout) getView().findViewById(R.id.layout_right_menu);
        messageList = getView().findViewById(R.id.message_list);
        voiceRecorder = getView().findViewById(R.id.voice_recorder);
        listView = messageList.getListView();
        inputMenu = getView().findViewById(R.id.input_menu);
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onDiceClicked() {
                // A dice roll: the sender's number is random in 1 to 6 and female_number is always
                // "1". The JSON carries a time-based message_id; if building it fails, null JSON
                // is still sent, and onSkillSent later sends the chat message once the presenter
                // accepts skill "5".
                if (!checkCanSend()) {
                    return;
                }
                int number = new Random().nextInt(6) + 1;
                JSONObject messageContent = new JSONObject();
                JSONObject content = new JSONObject();
                String messageJson;
                try {
                    messageContent.put("im_type", "tim");
                    messageContent.put("message_id", String.valueOf(System.currentTimeMillis()));
                    messageContent.put("message_type", "skill");
                    // 技能
                    content.put("skill_type", "interaction_dice");
                    content.put("male_number", String.valueOf(number));
                    content.put("female_number", String.valueOf(1));
                    messageContent.put("message_content", content);
                    messageJson = messageContent.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageJson = null;
                }
                updateFromType();
                String fId = userId.replace("co.user.", "");
                presenter.sendSkill(fId, "5", messageJson, number, fromType);
            }

            @Override
            public void onFingerClicked() {
                if (!checkCanSend()) {
                    return;
                }
                // nextInt(3) gives 0, 1 or 2 as finger_number; the skill id sent to the presenter
                // is "7", which onSkillSent handles in its non-dice branch.
                int number = new Random().nextInt(3);
                JSONObject messageContent = new JSONObject();
                JSONObject content = new JSONObject();
                String messageJson;
                try {
                    messageContent.put("im_type", "tim");
                    messageContent.put("message_id", String.valueOf(System.currentTimeMillis()));
                    messageContent.put("message_type", "skill");
                    // 技能
                    content.put("skill_type", "finger_guess");
                    content.put("finger_number", String.valueOf(number));
                    messageContent.put("message_content", content);
                    messageJson = messageContent.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageJson = null;
                }
                updateFromType();
                String fId = userId.replace("co.user.", "");
                presenter.sendSkill(fId, "7", messageJson, number, fromType);
            }

            @Override
            public void onHeartBeatClicked() {
                // Opens the heartbeat challenge for the unprefixed peer id and the current
                // platformId, with no send checks before it.
                HeartbeatChallengeFragment
                    .newInstance(userId.replace("co.user.", ""), platformId)
                    .showDialog(getChildFragmentManager());
            }

            @Override
            public void onSendText(String content) {
                // The throttle runs before trimming, so a rejected fast tap is dropped even with
                // valid text; text that trims to nothing sends nothing.
                if (!ClickThrottle.isNotFastClick()) {
                    return;
                }
                final String fContent = content.trim();
                if (fContent.length() < 1) {
                    return;
                }
                if (!checkCanSend()) {
                    return;
                }
                // The SDK message id returned on success becomes message_id in the JSON record
                // that postSentMessage hands to the local store; send errors are ignored here.
                ChatMessageHelper.sendText(userId, fContent, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage message) {
                        JSONObject messageContent = new JSONObject();
                        JSONObject content = new JSONObject();
                        String messageJson;
                        try {
                            messageContent.put("im_type", "tim");
                            messageContent.put("message_id", message.getMsgId());
                            messageContent.put("message_type", "text");
                            content.put("text", fContent);
                            messageContent.put("message_content", content);
                            messageJson = messageContent.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageJson = null;
                        }
                        postSentMessage(fContent, message, messageJson);
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                }, buildEaseUser());

            }

            @Override
            public void onTyping(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void onMoreMenuClicked(int menuId) {
                // The ids match the types set in setupMoreMenu, addSkillMenu and addWishMenu: 1
                // picture or video, 2 voice call, 3 gift, 4 video call, 5 game call, 6 skill, 7
                // wish list.
                switch (menuId) {
                case 1:
                    if (getActivity() == null)
                        return;
                    if (!checkCanSend())
                        return;
                    CameraDialogFragment dialogFragment = CameraDialogFragment.newInstance(userId);
                    dialogFragment.show(getChildFragmentManager(), "CameraDialogFragment");
                    dialogFragment.setListener(new CameraDialogFragment.CameraActionListener() {
                        @Override
                        public void onNormalPic() {
                            // Picked pictures need intimacy unlock type 2 and videos type 3; each
                            // path sets sendMode to 0 so the upload result becomes a picture or
                            // video message.
                            if (!checkIntimacyUnlock(2)) {
                                return;
                            }
                            sendMode = 0;
                            openMediaPicker(true);
                        }

                        @Override
                        public void onLivePic() {
                            if (!checkIntimacyUnlock(2)) {
                                return;
                            }
                            // Here the intimacy check runs before the in-call and live checks;
                            // onLiveVideo runs them in the opposite order, so which toast or
                            // dialog appears first differs between the two.
                            if (MyApplication.getInstance().isInCall()) {
                                showToast("通话中，请稍后再试");
                                return;
                            }
                            if (MyApplication.getInstance().isLiving()) {
                                showToast("直播中，请稍后再试");
                                return;
                            }
                            // Camera capture goes through the permission helper; a denial offers a
                            // dialog whose confirm opens the app settings through goToSettings.
                            PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionUtils.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    sendMode = 0;
                                    openCamera(true);
                                }

                                @Override
                                public void onDenied() {
                                    DialogUtils.createConfirmDialog(activity, "去申请权限",
                                        "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                        (dialog, which) -> {
                                            goToSettings(dialog, which);
                                        }).show();
                                }
                            });
                        }

                        @Override
                        public void onNormalVideo() {
                            if (!checkIntimacyUnlock(3)) {
                                return;
                            }
                            sendMode = 0;
                            openMediaPicker(false);
                        }

                        @Override
                        public void onLiveVideo() {
                            if (MyApplication.getInstance().isInCall()) {
                                showToast("通话中，请稍后再试");
                                return;
                            }
                            if (MyApplication.getInstance().isLiving()) {
                                showToast("直播中，请稍后再试");
                                return;
                            }
                            if (!checkIntimacyUnlock(3)) {
                                return;
                            }
                            PermissionHelper.request(getActivity(), "拍照功能需要手机的相机权限", PermissionUtils.cameraPermissions(), new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    sendMode = 0;
                                    openCamera(false);
                                }

                                @Override
                                public void onDenied() {
                                    DialogUtils.createConfirmDialog(activity, "去申请权限",
                                        "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                        (dialog, which) -> {
                                            goToSettings(dialog, which);
                                        }).show();
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    // Plain voice call with no skill; startVoiceCall runs its own gates before any
                    // dialog appears.
                    startVoiceCall(false, null);
                    break;
                case 3:
                    if (getActivity() == null)
                        return;
                    if (!checkCanSend())
                        return;
                    String fId = userId.replace("co.user.", "");
                    updateFromType();
                    // With local sex code 1, a VIP level of 0 gets the recharge notice instead of
                    // the gift panel; with any other local sex code, a peer of sex code 1 with VIP
                    // 0 is refused with a toast.
                    if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                        if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                            // 非VIP男用户弹框提示充值
                            new RechargeNoticeDialog(getActivity(), () -> {
                                RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
                            }).show();
                            return;
                        }
                    } else {
                        if (userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                            showToast("非VIP男用户无法接收礼物");
                            return;
                        }
                    }
                    // The unprefixed id is passed twice, and buildEaseUser may be null if the
                    // profile has not loaded; checkCanSend above returns false in that case unless
                    // the peer is a service user.
                    GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithEaseUser(fId, fId, 1, true, fromType, platformId, buildEaseUser());
                    giftDialogFragment.setGiftCallback(new GiftDialogFragment.GiftSendCallback() {
                        @Override
                        public void onClose() {
                            new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                        }

                        @Override
                        public void onSendGift(GiftTemplateData giftTemplateData, int num, GiftSendData giftSendData) {
                            // 加亲密度
                            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                                // Intimacy from the gift response is rounded and passed to
                                // showIntimacy only for a local user of sex code 1; showIntimacy
                                // ignores it unless it is higher.
                                int newIntimacy = ClubUtil.roundIntimacy(giftSendData.getIntimacy());
                                showIntimacy(newIntimacy);
                            }
                        }
                    });
                    giftDialogFragment.show(getChildFragmentManager(), "GiftDialogFragment");
                    break;
                case 6:
                    // A chosen skill starts a voice call whose confirm dialog shows the skill's
                    // price rather than the peer's voice price.
                    SkillDialogFragment skillDialogFragment = SkillDialogFragment.newInstance(userId.replace("co.user.", ""));
                    skillDialogFragment.setSkillSelectListener(new SkillDialogFragment.OnSkillSelectListener() {
                        @Override
                        public void onSkillSelected(SkillData skillData) {
                            startVoiceCall(false, skillData);
                        }
                    });
                    skillDialogFragment.showDialog(getChildFragmentManager());
                    break;
                case 4:
                    startVideoCall();
                    break;
                case 5:
                    startVoiceCall(true, null);
                    break;
                case 7:
                    if (userData == null)
                        return;
                    if (getActivity() == null)
                        return;
                    String stringId = userId.replace("co.user.", "");
                    WishListDialogFragment wishListDialogFragment = WishListDialogFragment.newInstance(stringId);
                    wishListDialogFragment.setGiftSentListener(new WishListDialogFragment.OnGiftSentListener() {
                        @Override
                        public void onGiftSent() {
                            // After a wish gift is sent, the list refreshes and jumps to the
                            // newest row so the gift message is visible.
                            messageList.refreshSelectLast();
                        }
                    });
                    wishListDialogFragment.showDialog(getChildFragmentManager());
                    break;
                }
            }

            @Override
            public boolean onVoiceBtnClicked() {
                // 没有录音权限
                if (ContextCompat.checkSelfPermission(getActivity(), PermissionUtils.microphonePermissions()[0]) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.request(getActivity(), "语音功能需要手机的麦克风权限", PermissionUtils.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {

                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(activity, "去申请录音权限",
                                "录音权限被你禁止了，是否要去重新设置？",
                                (dialog, which) -> {
                                    goToSettings(dialog, which);
                                }).show();
                        }
                    });
                    return false;
                }
                if (!checkCanSend())
                    return false;
                // A local user of sex code 2 must have voice verification open before recording.
                if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
                    if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                        showToast("请在【我的】页面完成\"声音认证\"");
                        return false;
                    }
                }
                // During the removal block a ChatEvent of type 8 is posted; the type 8 branch of
                // onEvent(ChatEvent) shows its message as a toast.
                if (userData.getInDeleteRelationBlock() == 1) {
                    ChatEvent event = new ChatEvent(8);
                    event.setMessage("解除关系72小时内，无法发起互动");
                    EventBus.getDefault().post(event);
                    return false;
                }
                if (!checkIntimacyUnlock(1)) {
                    return false;
                }
                // True only after permission, send, verification, block and voice intimacy checks
                // all pass.
                return true;
            }

            @Override
            public void onEmojiClicked(EaseEmojicon emojiCon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder handles the press gesture; a finished recording goes to
                // sendVoiceMessage, which uploads it before any message is sent.
                return voiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.VoiceRecordCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });

        refreshLayout = messageList.getSwipeRefreshLayout();
        refreshLayout.setColorSchemeResources(
            R.color.holo_blue_bright, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light);

        inputManager =
            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager =
            (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The soft keyboard is kept hidden when the chat opens until the user focuses the input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MyApplication application = MyApplication.getInstance();
        VersionData versionData = application.getVersionData();

        // 官方提示
        if (ClubUtil.isServiceUser(userId.replace("co.user.", ""))) {
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(layoutWarn, R.mipmap.bg_service_warnning);
        } else if (isWxPayCustomerService()) {
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(layoutWarn, R.mipmap.bg_recharge_helper_warnning);
        } else if (versionData != null) {
            // The bar config is held as a JSON string inside version data and is parsed with Gson
            // on each initView.
            Gson gson = new Gson();
            SystemBarData systemBarData =
                gson.fromJson(versionData.getSystemNotificationBarContent(),
                    SystemBarData.class);
            if (systemBarData.getIsPmSystemNotificationOpen() == 1) {
                layoutWarn.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(layoutWarn, systemBarData.getPmSystemNotificationTitle());
                if (!(systemBarData.getPmSystemNotificationUrl() == null
                    || "null".equals(systemBarData.getPmSystemNotificationUrl())))
                    layoutWarn.setOnClickListener(view -> onWarnClick(systemBarData, view));
            } else {
                layoutWarn.setVisibility(View.GONE);
            }
        }

        // Created without a Looper argument, so it uses the looper of the thread running initView;
        // the delayed layout pass, cartoon hide and progress dismissal all run here.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Limits an APNG to one loop and hides the view when that loop ends; a drawable of
                // any other type stays visible.
                case HIDE_VIEW_CARTOON:
                    Drawable animationDrawable = cartoonImg.getDrawable();
                    if (animationDrawable instanceof APNGDrawable) {
                        ((APNGDrawable) animationDrawable).setLoopLimit(1);
                        ((APNGDrawable) animationDrawable).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                if (cartoonImg != null) {
                                    cartoonImg.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    break;
                // Shows the cartoon view and loads the animation from the URL in the message
                // bundle; once loaded, the hide step is queued 1000 ms later.
                case MSG_LOAD_CARTOON:
                    cartoonImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadAnimation(cartoonImg, msg.getData().getString("url"), new ImageLoader.OnLoadListener() {
                        @Override
                        public void onLoaded() {
                            uiHandler.sendEmptyMessageDelayed(HIDE_VIEW_CARTOON, 1000);
                        }
                    });
                    break;
                // The peer removed the relation: the local copy loses the talk relation and
                // intimacy and enters the removal block, so later sends and voice taps get the
                // block message.
                case MSG_RELATION_REMOVED:
                    userData.getUserInfo().setIsTalkRelation(0);
                    userData.getUserInfo().setIntimacy(0.0);
                    userData.setInDeleteRelationBlock(1);
                    messageList.refresh();
                    break;
                case MSG_REFRESH_INPUT_MENU:
                    inputMenu.refreshInputState();
                    break;
                case MSG_TASK_HIDE_PROGRESS:
                    dismissProgress();
                    break;
                // The peer removed the chat record, so the screen closes after the toast.
                case MSG_CHAT_RECORD_REMOVED:
                    showToast("对方已与你解除聊天关系");
                    activity.finish();
                    break;

                // Limits the title width. It reserves the wider of the back button and right area
                // on both sides, plus each visible badge and its gap. Example: screen 1080 px,
                // back 120, right 150 gives 300; a friend badge of 100 plus 12 px gap makes 412, a
                // VIP badge of 90 plus 18 makes 520, so the title may use 560.
                case MSG_UPDATE_ACTION_LAYOUT:
                    int maxWidth = ClubUtil.getScreenWidth(MyApplication.getInstance());
                    int rightWidth = 0;

                    if (backButtonLayout.getWidth() > titleRightView.getWidth()) {
                        rightWidth = backButtonLayout.getWidth();
                    } else {
                        rightWidth = titleRightView.getWidth();
                    }
                    rightWidth *= 2;
                    // A badge of width 0, hidden with GONE or not laid out yet, adds nothing, gap
                    // included.
                    if (friendLevelImg.getWidth() != 0)
                        rightWidth += friendLevelImg.getWidth()
                            + ClubUtil.dp2px(MyApplication.getInstance(), 4);
                    if (userVipView.getWidth() != 0)
                        rightWidth += userVipView.getWidth()
                            + ClubUtil.dp2px(MyApplication.getInstance(), 6);
                    if (userCharmView.getWidth() != 0)
                        rightWidth += userCharmView.getWidth()
                            + ClubUtil.dp2px(MyApplication.getInstance(), 6);
                    titleView.setMaxWidth(maxWidth - rightWidth);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
                }
            }
        };
        // Registration here is matched by removeMessageListener in onDestroy; received, sent,
        // changed and deleted callbacks come through the AdapterMessageListener methods below.
        AdapterClient.getInstance().chatManager().addMessageListener(this);
        // Only a local user of sex code 1 loads the peer's wish list; showWishes adds the menu
        // entry when the list is not empty.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            presenter.loadWishList(userId.replace("co.user.", ""));
        }
    }

    /**
     * init the chat view
     */
    protected void loadInitialMessages() {
        // init conversation
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(userId);
        // The first page is read with a remote sync window of seconds since login, capped by
        // config: logged in 300 s ago with a 86400 s cap gives 300. The conversation is fetched in
        // parallel, and both callbacks finish the activity on error.
        showLoading("加载中...");

        //获取需要从远端拉取的时间
        long actualSyncSeconds = (System.currentTimeMillis() - MyApplication.getInstance().getLoginTime()) / 1000;
        long maxSyncSeconds = MyApplication.getInstance().getVersionData().getSyncRemoteMessageMaxSeconds();
        long syncTimeInterval = Math.min(actualSyncSeconds, maxSyncSeconds);
        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(userId, oldestMessage, pageSize, syncTimeInterval, new AdapterValueCallback<List<AdapterMessage>>() {
            @Override
            public void onSuccess(List<AdapterMessage> messageList) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The callback parameter shadows the messageList field, so the field is
                        // reached through EaseChatFragment.this; the shared list is attached
                        // before rows are added.
                        EaseChatFragment.this.messageList.setMsgList(messages);
                        // 加载本地的message
                        if (messageList != null && messageList.size() > 0) {
                            oldestMessage = messageList.get(0);
                            // Filtered history goes before anything already in messages; the
                            // safety tip is then appended after it, except in the recharge-helper
                            // chat.
                            messages.addAll(0, ClubUtil.filterMessages(messageList));
                            if (isWxPayCustomerService() == false) {
                                messages.add(ChatMessageHelper.createTipMessage("tips: 谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币、色情引诱等理由，要求加微信或者其他三方软件立即举报。", null));
                            }
                            EaseChatFragment.this.messageList.refreshSelectLast();
                            // A first page shorter than pageSize means no older history, so
                            // pull-to-refresh only shows the no-more-messages toast from then on.
                            if (messageList.size() < pageSize) {
                                hasMoreHistory = false;
                            } else {
                                hasMoreHistory = true;
                            }
                        } else {
                            // With no local history the tip is not added here; onMessageSend adds
                            // it when the first message appears in an empty list. The
                            // recharge-helper chat instead gets a local received greeting.
                            hasMoreHistory = false;
                            if (isWxPayCustomerService()) {
                                ChatMessageHelper.insertReceivedText(userId.replace("co.user.", ""), "联系微信充值助手，添加助手微信好友后，根据提示完成微信充值", null, buildEaseUser());
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                if (getActivity() == null)
                    return;
                // A failed history read leaves the screen unusable, so the error is shown and the
                // activity finishes.
                showToast("code:" + code + " " + error);
                getActivity().finish();
            }
        });
        AdapterClient.getInstance().chatManager().getConversation(userId, new AdapterValueCallback<AdapterConversation>() {
            @Override
            public void onSuccess(AdapterConversation value) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on the UI thread; until this runs onMessageReceived returns at once,
                        // so incoming messages before it are only shown through the history load.
                        conversation = value;
                        // 刷新未读提示
                        if (conversation.getUnreadMsgCount() == 0) {
                            // A conversation with no unread messages is marked read in the shared
                            // cache so the conversation list's unread badge refreshes.
                            ConversationCache.getInstance().markConversationRead(value);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                if (getActivity() == null)
                    return;
                showToast("code:" + code + " " + error);
                getActivity().finish();
            }
        });

    }

    protected void setupMessageList() {
        // Uses the row provider from chatCallback only if one was set before this runs, so
        // setChatCallback or setChatFragmentHelper has to come before initData.
        messageList.init(userId, chatCallback != null ? chatCallback.getChatRowProvider() : null, null);
        setupItemClickListener();
        // Touching the list hides the keyboard and the extend menu, and returns false so the list
        // still scrolls.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        // From here on onResume may refresh messageList.
        messageListReady = true;
    }

    /**
     * select file
     */
    public void openMediaPicker(boolean fromAlbum) {
        // The album path allows up to 6 images with no GIFs; the video path allows one video of at
        // most 180 seconds. Both results go to setPendingMedia; a denied permission and a
        // cancelled picker do nothing.
        PermissionHelper.requestFromFragment(this, "获取手机图片，需要获取读取多媒体权限", PermissionUtils.mediaPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (fromAlbum) {
                    PictureSelector.create(EaseChatFragment.this)
                        .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                        .setImageEngine(PictureEngineFactory.create())
                        .isPageSyncAlbumCount(true)
                        .isGif(false)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isDisplayCamera(false)
                        .setMaxSelectNum(6)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                setPendingMedia(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                } else {
                    PictureSelector.create(EaseChatFragment.this)
                        .openGallery(com.luck.picture.lib.config.SelectMimeType.ofVideo())
                        .setImageEngine(PictureEngineFactory.create())
                        .isPageSyncAlbumCount(true)
                        .isUseSystemVideoPlayer(true)
                        .isGif(false)
                        .setSelectMaxDurationSecond(180)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                setPendingMedia(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                }


            }

            @Override
            public void onDenied() {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes come from openCamera: 100 is a photo and 101 a video. Both mark onlineFlag
        // "1", so tempFilePath is deleted after the upload. Photos are always compressed and
        // encrypted when config asks; videos carry the duration but no size or compression.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            onlineFlag = "1";
            UploadTask task = new UploadTask();
            task.setType(2);
            task.setWidth(data.getIntExtra("media_width", 0));
            task.setHeight(data.getIntExtra("media_height", 0));
            task.setPath(tempFilePath);
            if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                task.setEncrypt(true);
            }
            task.setCompress(true);
            UploadManager.getInstance().upload("pm/images", task, this);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            long duration = data.getLongExtra("duration", 0);
            onlineFlag = "1";
            UploadTask task = new UploadTask();
            task.setType(3);
            task.setPath(tempFilePath);
            task.setDuration(duration);
            UploadManager.getInstance().upload("pm/video", task, this);

        }
    }

    /**
     * 打开摄像头拍照或录像
     *
     * @param isPhoto true 拍照，false 录像
     */
    public void openCamera(boolean isPhoto) {
        // The camera screen gets isVideo as the inverse of isPhoto, and the request code tells
        // onActivityResult which upload to build.
        Intent intent = new Intent(getActivity(), ChatLiveCameraActivity.class);
        intent.putExtra("isVideo", !isPhoto);
        startActivityForResult(intent, isPhoto ? 100 : 101);
    }


    public void setChatCallback(ChatCallback callback) {
        this.chatCallback = callback;
    }

    /**
     * The host's hooks under the names ChatFragment uses: a long press that the helper does not
     * handle copies the text, and voice bubbles play in the list.
     */
    public void setChatFragmentHelper(final EaseChatFragmentHelper helper) {
        // Adapts the helper: an unhandled long press copies, avatars open through the helper, and
        // voice taps are left to the list.
        setChatCallback(new ChatCallback() {
            @Override
            public ChatRowProvider getChatRowProvider() {
                return helper.createChatRowProvider();
            }

            @Override
            public void onMessageSelected(AdapterMessage message) {
                if (!helper.onMessageLongClick(message)) {
                    helper.onCopyMessage(message);
                }
            }

            @Override
            public void onOpenUserPage(String userId) {
                helper.onAvatarClick(userId);
            }

            @Override
            public boolean onVoiceMessageClick(AdapterMessage message) {
                // Returning false makes onBubbleClick report voice bubbles as not handled here.
                return false;
            }
        });
    }

    /**
     * Host hooks that setChatFragmentHelper maps onto ChatCallback: the row provider, a long press
     * that returns whether it was handled, copy as its fallback, and avatar taps.
     */
    public interface EaseChatFragmentHelper {
        boolean onMessageLongClick(AdapterMessage message);

        ChatRowProvider createChatRowProvider();

        void onCopyMessage(AdapterMessage message);

        void onAvatarClick(String username);
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Routes taps, long presses, gift light-ups and avatar taps from the list; only text messages
     * are opened here, voice bubbles go to chatCallback and other types return false.
     */
    protected void setupItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageActionListener() {

            @Override
            public boolean onBubbleClick(AdapterMessage message) {
                if (message.getType() == AdapterMessage.Type.TXT) {
                    String messageType = "text";
                    String messageContent = "";
                    String timeStamp = "";
                    // The three attributes are read in order; if one is missing the exception
                    // skips the rest, leaving "text", "" and "" defaults for the ones not yet
                    // read.
                    try {
                        messageType = message.getStringAttribute("message_type");
                        messageContent = message.getStringAttribute("message_content");
                        timeStamp = message.getStringAttribute("send_time");
                    } catch (AdapterException e) {
                        e.printStackTrace();
                    }
                    JSONObject jsonObject = null;
                    if (messageType.contains("image")) {
                        // && binds tighter than ||, so an image opens if it is the user's own sent
                        // image with audit status "2", or if its send time has not expired. A
                        // received image past expiry opens nothing.
                        if (message.direct() == AdapterMessage.Direct.SEND && "2".equals(ChatMessageHelper.getAuditStatus(message))
                            || !ClubUtil.isExpired(timeStamp)) {
                            try {
                                jsonObject = new JSONObject(messageContent);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtils.getString(jsonObject, "url", "");
                            VideoActivity.startWithUrlType(getActivity(), url, 0);
                        }
                    } else if (messageType.contains("video")) {
                        // Videos open only before their send time expires, whatever their
                        // direction or audit state.
                        if (!ClubUtil.isExpired(timeStamp)) {
                            try {
                                jsonObject = new JSONObject(messageContent);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtils.getString(jsonObject, "url", "");
                            VideoActivity.startWithUrlType(getActivity(), url, 1);
                        }
                    } else {
                        // Tapping a gift with a cartoon URL replays its animation; any text
                        // bubble, gift or not, is reported as handled.
                        if ("gift".equals(messageType)) {
                            EaseGift gift = new Gson().fromJson(messageContent, EaseGift.class);
                            if (!TextLengthUtils.isEmpty(gift.getCartoonUrl())) {
                                showCartoonGift(gift.getCartoonUrl());
                            }
                        }
                    }
                    return true;
                } else if (message.getType() == AdapterMessage.Type.VOICE) {
                    return chatCallback.onVoiceMessageClick(message);
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(AdapterMessage message) {
                clickedMessage = message;
                if (chatCallback != null) {
                    chatCallback.onMessageSelected(message);
                }
            }

            @Override
            public void onGiftLightUp(EaseGift gift) {
                // The confirm text shows the gift name and its diamond cost; the server call runs
                // only on confirm.
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(),
                    new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            presenter.lightUpGift(
                                userId.replace("co.user.", ""),
                                gift, 1, 7, fromType);
                        }

                        @Override
                        public void cancel() {
                        }
                    }, "点亮【" + gift.getGift_name() + "】礼物需要消耗"
                    + gift.getGift_diamond() + "钻石");
                dialog.setConfirmLabel("确定");
                dialog.show();
            }

            @Override
            public void onAvatarClick(String userId) {
                if (chatCallback != null) {
                    chatCallback.onOpenUserPage(userId);
                }
            }
        });
    }

    protected void setupRefreshListener() {
        // Pull-to-refresh goes through onRefresh, which loads history after a 600 ms delay.
        refreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Each selected item gets its own upload with onlineFlag "0", so the picked files are never
     * deleted afterwards. Videos are compressed only when enabled and the file reaches the byte
     * threshold; images are always compressed and encrypted when config asks.
     */
    private void sendSelectedMedia(ArrayList<LocalMedia> selectedMediaList) {
        if (selectedMediaList != null && selectedMediaList.size() > 0) {
            for (LocalMedia localMedia : selectedMediaList) {
                if (MimeTypeUtils.isVideo(localMedia.getMimeType())) {
                    // All uploads share uploadDialog, so with several items the dialog shows the
                    // latest message shown and the first success dismisses it.
                    showUploadProgress(3, "处理中");
                    onlineFlag = "0";
                    UploadTask task = new UploadTask();
                    task.setPath(localMedia.getPath());
                    task.setType(3);
                    task.setDuration(localMedia.getDuration());
                    task.setWidth(localMedia.getWidth());
                    task.setHeight(localMedia.getHeight());
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressEnable()) {
                        if (localMedia.getSize() >= MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressThresholdBytes()) {
                            task.setCompress(true);
                        }
                    }
                    UploadManager.getInstance().upload("pm/video", task, this);
                } else {
                    showUploadProgress(2, "处理中");
                    onlineFlag = "0";
                    UploadTask task = new UploadTask();
                    task.setCompress(true);
                    task.setPath(localMedia.getPath());
                    task.setType(2);
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                        task.setEncrypt(true);
                    }
                    task.setWidth(localMedia.getWidth());
                    task.setHeight(localMedia.getHeight());
                    UploadManager.getInstance().upload("pm/images", task, this);
                }
            }
        }
    }

    /**
     * Gates in order: peer profile loaded, send allowed, voice verification for local sex code 2,
     * no running call, no live broadcast; only then the microphone permission and the confirm
     * dialog.
     */
    private void startVoiceCall(boolean isGameChat, SkillData skillData) {
        if (userData == null)
            return;

        if (!checkCanSend())
            return;
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                showToast("请在【我的】页面完成\"声音认证\"");
                return;
            }
        }
        if (MyApplication.getInstance().isInCall()) {
            showToast("通话中，请稍后再试");
            return;
        }
        if (MyApplication.getInstance().isLiving()) {
            showToast("直播中，请稍后再试");
            return;
        }
        startVoiceCallWithPermission(isGameChat, skillData);
    }

    /**
     * Records a sent message in the local store. During the removal block the message gets status
     * 2, a refresh event and the block toast event instead; without a local store nothing is
     * recorded.
     */
    private void postSentMessage(String content, AdapterMessage message, String messageContent) {
        if (userData == null) {
            return;
        }
        if (userData.getInDeleteRelationBlock() == 1) {
            message.setStatus(2);
            EventBus.getDefault().post(new MessageRefreshEvent());
            final ChatEvent event = new ChatEvent(8);
            event.setMessage("解除关系72小时内，无法发起互动");
            EventBus.getDefault().post(event);
            return;
        }
        // fromType is resolved before recording so the store gets 1 or 2, never 0.
        updateFromType();
        if (MyApplication.getInstance().getLocalStore() == null) {
            return;
        }
        MyApplication.getInstance().getLocalStore().onMessageSent(userData.getUserInfo().getUserId(), content, message, messageContent, fromType);
    }

    /**
     * Called by the presenter once the server accepts a skill; only the inner skill content is
     * rebuilt, with the same number that was sent, and sendSkillMessage delivers it as a chat
     * message.
     */
    @Override
    public void onSkillSent(String skillId, int number) {
        if ("5".equals(skillId)) {
            // 骰子
            JSONObject object = new JSONObject();
            try {
                object.put("skill_type", "interaction_dice");
                object.put("male_number", String.valueOf(number));
                object.put("female_number", String.valueOf(1));
            } catch (JSONException innerE) {

            }
            sendSkillMessage(object);
        } else {
            // 猜拳
            JSONObject object = new JSONObject();
            try {
                object.put("skill_type", "finger_guess");
                object.put("finger_number", String.valueOf(number));
            } catch (JSONException innerE) {
            }
            sendSkillMessage(object);
        }
    }


    /**
     * Upload failures become failed local records so the user sees the attempt in the list.
     */
    @Override
    public void onUploadFailed(String error, UploadTask task) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                // Type 2 uploads are recorded as failed images, type 1 as failed voice notes and
                // all other types as failed videos.
                if (task.getType() == 2) {
                    ChatMessageHelper.insertFailedMedia(true, userId, task.getPath(), "0", 2, null, null);
                } else if (task.getType() == 1) {
                    ChatMessageHelper.insertFailedVoice(userId, task.getPath(), null, null);
                } else {
                    ChatMessageHelper.insertFailedMedia(false, userId, task.getPath(), "0", 2, null, null);
                }
                dismissUpload();
                showToast(error);
            }
        });
        // This runs on the callback thread, before the posted UI work; the failure record is built
        // from task.getPath, the same file a camera capture deletes here.
        if ("1".equals(onlineFlag)) {
            deleteTempFile();
        }
    }

    /**
     * Deletes only a regular file that exists, then forgets the path either way, so a second call
     * does nothing.
     */
    private void deleteTempFile() {
        if (tempFilePath != null) {
            File file = new File(tempFilePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            tempFilePath = null;
        }
    }

    @Override
    public void onUploadSuccess(UploadTask task) {
        // Sending happens on the UI thread after the dialog is dismissed; the message is built
        // from task's remote URL, so the local file is no longer needed.
        activity.runOnUiThread(() -> {
            if (stopped) {
                return;
            }
            dismissUpload();
            sendMediaMessage(task);
        });
        if ("1".equals(onlineFlag)) {
            deleteTempFile();
        }
    }

    @Override
    public void onUploadProgress(UploadTask task, long uploadedSize, long totalSize) {
        // Guards the percent math: uploaded above total or a total of 0 are skipped, and so are
        // updates within 200 ms of the last one.
        if (uploadedSize > totalSize) {
            return;
        }
        if (totalSize == 0) {
            return;
        } else if (System.currentTimeMillis() - lastNotifyTime < 200) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stopped)
                    return;
                // Integer percent: 512000 of 2048000 bytes gives 512000 * 100 / 2048000 = 25,
                // shown as 25%.
                showUploadProgress(task.getType(), "上传中" + uploadedSize * 100 / totalSize + "%");
            }
        });
    }

    /**
     * Skipped while the activity is finishing; otherwise only a showing dialog is dismissed.
     */
    final void dismissUpload() {
        if (activity.isFinishing()) {
            return;
        }
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    private void showUploadProgress(int type, String msg) {
        // Called from upload threads too; off the main looper it re-posts itself to the UI thread
        // and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadProgress(type, msg);
                }
            });
            return;
        }
        // The dialog is created once and reused; later calls only change the text. Exceptions from
        // show are swallowed, and the back listener returning false leaves the back press
        // unhandled by the dialog.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            if (uploadDialog != null) {
                if (!uploadDialog.isShowing()) {
                    uploadDialog.setMessage(msg);
                    try {
                        uploadDialog.show();
                    } catch (Exception e) {
                    }
                } else {
                    uploadDialog.setMessage(msg);
                }
            } else {
                uploadDialog = LoadingDialog.create(activity, msg, false, new LoadingDialog.OnBackListener() {
                    @Override
                    public boolean onBack() {
                        return false;
                    }
                });
                try {
                    uploadDialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    protected void hideKeyboard() {
        // Hides the keyboard only when a view has focus, since its window token is needed to hide
        // it.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // Stores the file and length for sendMediaMessage, which runs after the upload succeeds;
        // sendMode 3 stays in effect until a picture or video flow sets it back to 0.
        if (presenter == null) {
            activity.finish();
            return;
        }

        voicePath = filePath;
        voiceDuration = length;
        sendMode = 3;
        onlineFlag = "0";
        UploadTask task = new UploadTask();
        task.setPath(filePath);
        task.setType(1);
        task.setDuration(length);
        UploadManager.getInstance().upload("pm/voice", task, this);
    }


    final void sendMediaMessage(UploadTask task) {
        // sendMode 0 covers both pictures and videos; the upload type picks which. A video URL
        // carries width, height and whole seconds, so 15800 ms becomes duration=15.
        if (sendMode == 0) {
            if (task.getType() == 3) {
                String videoUrl = task.getUrl() + "?width=" + task.getWidth() + "&height=" + task.getHeight() + "&duration=" + (int) (task.getDuration() / 1000L);
                ChatMessageHelper.sendImageOrVideo(false, userId, videoUrl, onlineFlag, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage message) {
                        // Posts progress dismissal to uiHandler because the send callback may run
                        // off the UI thread; the voice branch below posts no such dismissal.
                        uiHandler.sendEmptyMessage(MSG_TASK_HIDE_PROGRESS);
                        JSONObject messageContent = new JSONObject();
                        String messageJson;
                        try {
                            messageContent.put("im_type", "tim");
                            messageContent.put("message_id", message.getMsgId());
                            messageContent.put("message_type", "video");
                            JSONObject content = new JSONObject();
                            content.put("url", videoUrl);
                            content.put("online", onlineFlag);
                            messageContent.put("message_content", content);
                            messageJson = messageContent.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageJson = null;
                        }
                        postSentMessage(videoUrl, message, messageJson);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                }, buildEaseUser());
            } else {
                // Image URLs carry only the dimensions, for example url?width=720&height=1280.
                String imageUrl =
                    task.getUrl() + "?width=" + task.getWidth() + "&height="
                        + task.getHeight();
                ChatMessageHelper.sendImageOrVideo(true, userId, imageUrl, onlineFlag, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage message) {
                        uiHandler.sendEmptyMessage(MSG_TASK_HIDE_PROGRESS);
                        JSONObject messageContent = new JSONObject();
                        String messageJson;
                        try {
                            messageContent.put("im_type", "tim");
                            messageContent.put("message_id", message.getMsgId());
                            messageContent.put("message_type", "image");
                            JSONObject content = new JSONObject();
                            content.put("url", imageUrl);
                            content.put("online", onlineFlag);
                            messageContent.put("message_content", content);
                            messageJson = messageContent.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageJson = null;
                        }
                        postSentMessage(imageUrl, message, messageJson);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                }, buildEaseUser());
            }
        } else if (sendMode == 3) {
            // The URL carries the recorder's length; without userData the upload is dropped and no
            // voice message is sent.
            String voiceUrl = task.getUrl() + "?duration=" + voiceDuration;
            if (userData == null)
                return;
            ChatMessageHelper.sendVoice(voiceUrl, voicePath, userId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage message) {
                    JSONObject messageContent = new JSONObject();
                    String messageJson;
                    try {
                        messageContent.put("im_type", "tim");
                        messageContent.put("message_id", message.getMsgId());
                        messageContent.put("message_type", "voice");
                        JSONObject content = new JSONObject();
                        content.put("url", voiceUrl);
                        messageContent.put("message_content", content);
                        messageJson = messageContent.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        messageJson = null;
                    }
                    postSentMessage("语音", message, messageJson);
                }

                @Override
                public void onError(int code, String error) {
                }
            }, buildEaseUser());
        }
    }

    /**
     * Batches are ignored until conversation is loaded. Live-room and call-signal messages are
     * skipped; system commands from this peer can remove the relation or close the chat. Other
     * messages to or from the peer, except cmd types, are appended, marked read, and may update
     * intimacy, replay a gift or change diamonds.
     */
    @Override
    public void onMessageReceived(List<AdapterMessage> messages) {
        if (conversation == null)
            return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdapterMessage message : messages) {
                    //拦截直播间消息
                    if (message.getIntAttribute("in_live_group", 0) == 1) {
                        continue;
                    }
                    if (ChatMessageHelper.isCallSignal(message)) {
                        continue;
                    }
                    // Commands are matched on the from_user_id inside message_content, not on the
                    // sender, and act only when it is this peer.
                    if (message.getFrom().equals("system_cmd")) {
                        // 系统消息
                        String messageContent = message.getStringAttribute("message_content", "");
                        try {
                            JSONObject content_json = new JSONObject(messageContent);
                            String from_user_id = JsonUtils.getString(content_json, "from_user_id", "");
                            if (userId.replace("co.user.", "").equals(from_user_id)) {
                                String action = message.getStringAttribute("action", "");
                                if ("remove_friend".equals(action)) {
                                    uiHandler.sendEmptyMessage(MSG_RELATION_REMOVED);
                                } else if ("remove_pm_record".equals(action)) {
                                    uiHandler.sendEmptyMessage(MSG_CHAT_RECORD_REMOVED);
                                }
                            }
                        } catch (JSONException e) {
                        }
                        continue;
                    }
                    if (message.getTo().equals(userId) || message.getFrom().equals(userId)) {
                        String messageType = message.getStringAttribute("message_type", "text");
                        if ("cmd".equals(messageType)) {
                            continue;
                        }
                        // A missing intimacy attribute throws and is only logged; the message is
                        // still appended below.
                        try {
                            String intimacy_rep = message.getStringAttribute("intimacy");
                            int intimacy = ClubUtil.parseIntimacy(intimacy_rep);
                            showIntimacy(intimacy);
                        } catch (AdapterException e) {
                            e.printStackTrace();
                        }
                        EaseChatFragment.this.messages.add(message);
                        messageList.refreshSelectLast();
                        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(userId);
                        if (message.getType() == AdapterMessage.Type.TXT) {
                            try {
                                String msgType = message.getStringAttribute("message_type");
                                if ("gift".equals(msgType)) {
                                    String messageContent = null;
                                    try {
                                        messageContent = message.getStringAttribute("message_content");
                                    } catch (AdapterException e) {
                                        e.printStackTrace();
                                    }
                                    if (!TextLengthUtils.isEmpty(messageContent)) {
                                        EaseGift gift = new Gson().fromJson(messageContent, EaseGift.class);
                                        if (!TextLengthUtils.isEmpty(gift.getCartoonUrl())) {
                                            showCartoonGift(gift.getCartoonUrl());
                                        }
                                    }
                                }
                                // Text messages trigger a diamond reload only when the cached
                                // local user has sex code 2 and the peer is not a service account.
                                UserData cacheUserData = MyApplication.getInstance().getAllUserData();
                                if (!ClubUtil.isServiceUser(userId.replace("co.user.", "")) && cacheUserData.getUserInfo().getSex() == 2) {
                                    presenter.loadAssetDiamond();
                                }
                            } catch (AdapterException e) {
                                e.printStackTrace();
                            }
                        } else if (message.getType() == AdapterMessage.Type.VOICE) {
                            // A received voice note takes "1" off the cached local diamond
                            // balance, but only once the peer's profile has loaded.
                            UserData cacheUserData = MyApplication.getInstance().getAllUserData();
                            if (userData != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String content = ClubUtil.subtract(cacheUserData.getUserInfo().getAssetDiamond(), "1");
                                        cacheUserData.getUserInfo().setAssetDiamond(content);
                                        MyApplication.getInstance().updateUserData(cacheUserData);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A message to or from this peer is appended; if the list is still empty, the safety tip goes
     * in first, except in the recharge-helper chat.
     */
    @Override
    public void onMessageSend(AdapterMessage message) {
        if (message.getFrom().equals(userId) || message.getTo().equals(userId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messages.size() == 0) {
                        if (isWxPayCustomerService() == false) {
                            messages.add(ChatMessageHelper.createTipMessage("tips: 谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币、色情引诱等理由，要求加微信或者其他三方软件立即举报。", null));
                        }
                    }
                    messages.add(message);
                    messageList.refreshSelectLast();
                }
            });

        }

    }

    /**
     * Replaces the stored message that has the same id so status changes show; the list refreshes
     * once for each match.
     */
    @Override
    public void onMessageChange(AdapterMessage message) {
        if (TextLengthUtils.isEmpty(userId)) {
            return;
        }
        if (userId.equals(message.getFrom()) || userId.equals(message.getTo())) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                            messages.set(i, message);
                            messageList.refresh();
                        }
                    }
                }
            });

        }
    }

    /**
     * Removes one stored message per deleted id; the break right after remove stops the for-each
     * from going on over the changed list.
     */
    @Override
    public void onMessageDelete(List<AdapterMessage> messages) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean needRefresh = false;
                for (AdapterMessage msg : messages) {
                    for (AdapterMessage adapterMessage : EaseChatFragment.this.messages) {
                        if (adapterMessage.getMsgId().equals(msg.getMsgId())) {
                            EaseChatFragment.this.messages.remove(adapterMessage);
                            needRefresh = true;
                            break;
                        }
                    }
                }
                if (needRefresh) {
                    messageList.refresh();
                }

            }
        });

    }

    /**
     * A pending hide from an earlier cartoon is cancelled first, so it cannot hide this new
     * animation early.
     */
    private void showCartoonGift(String cartoonUrl) {
        uiHandler.removeMessages(HIDE_VIEW_CARTOON);
        Message msg = new Message();
        msg.what = MSG_LOAD_CARTOON;
        Bundle bundle = new Bundle();
        bundle.putString("url", cartoonUrl);
        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onForwardError(String errorMsg) {
        // This exact error text means forwarding was cut off; the user sees a dialog, and
        // confirming closes the screen. Any other error is a toast.
        if ("代收平台已断开关联".equals(errorMsg)) {
            NoChooseWarningDialog warningDialog = new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    activity.finish();
                }
            }, "您的代收消息功能已关闭");
            warningDialog.show();
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onRemoveRelation() {
        // The warning text includes the configured block hours; the relation is removed only on
        // confirm.
        CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
            @Override
            public void onConfirm() {
                presenter.removeRelation(userId.replace("co.user.", ""));
            }

            @Override
            public void cancel() {

            }
        }, "解除关系后，聊天记录将清空且" + MyApplication.getInstance().getVersionData().getDeleteRelationBlockHours() + "小时内无法建立联系");
        dialog.setConfirmLabel("解除关系");
        dialog.show();
    }

    @Override
    public void onAddOrRemoveBlacklist() {
        // Removal happens at once; adding asks for confirmation first.
        if (userData.getUserInfo().getIsInMyBlacklist() == 1) {
            presenter.removeFromBlacklist(userData.getUserInfo().getUserId());
        } else {
            CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                @Override
                public void onConfirm() {
                    presenter.addToBlacklist(userData.getUserInfo().getUserId());
                }

                @Override
                public void cancel() {

                }
            }, "拉黑后Ta将无法与你发消息，且不会看见对方的动态。");
            dialog.show();
        }

    }

    @Override
    public void onBlacklistAdded() {
        // Updates the local flag so the next right-menu open shows the new blacklist state.
        showToast("添加成功");
        userData.getUserInfo().setIsInMyBlacklist(1);
    }

    @Override
    public void onBlacklistRemoved() {
        showToast("移除成功");
        userData.getUserInfo().setIsInMyBlacklist(0);
    }

    @Override
    public void onRemark() {
        // Opens the editor with the current remark, limited to 8 characters.
        showRemarkDialog(userData.getUserInfo().getRemark(), "备注名", 8, "请输入");
    }

    @Override
    public void onRemarkSaved(String remark) {
        // The cache is updated as well as the profile so other screens see the new remark.
        ConversationCache.getInstance().updateRemark(userData.getUserInfo().getUserId(), remark);
        userData.getUserInfo().setRemark(remark);
    }

    @Override
    public void onHomePage() {
        if (userData != null) {
            // chatCallback must be set for this to open the page.
            chatCallback.onOpenUserPage(userData.getUserInfo().getUserId());
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onReport() {
        if (userData != null) {
            ReportActivity.startReport(activity, userData.getUserInfo().getUserId(), userData.getUserInfo().getSex(), userData.getUserInfo().getAvatar(), userData.getUserInfo().getNickname(), userData.getUserInfo().getUserId(), 2);
        }
    }

    @Override
    public void onGiftSent(GiftSendData data) {
        // Only a local user of sex code 1 applies gift intimacy, as in the gift panel callback.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            showIntimacy(ClubUtil.roundIntimacy(data.getIntimacy()));
        }
    }

    @Override
    public void onConversationCleared() {
        // Other screens learn that the relation is gone before the conversation is deleted.
        EventBus.getDefault().post(new CancelTalkRelationEvent(userId.replace("co.user.", "")));
        try {
            // Deletes the conversation with its messages; success and error both clear the cached
            // conversation and member and finish on the UI thread, so the screen closes either
            // way.
            AdapterClient.getInstance().chatManager().deleteConversation(userId, true, new AdapterCallBack() {
                private void clearAndFinish() {
                    ConversationCache.getInstance().removeConversation(userId.replace("co.user.", ""));
                    ConversationCache.getInstance().removeMember(userId.replace("co.user.", ""));
                    activity.finish();
                }

                @Override
                public void onError(int code, String error) {
                    activity.runOnUiThread(() -> clearAndFinish());
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(() -> clearAndFinish());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendError(String error) {
        // Any error containing the insufficient-balance text opens the no-diamond dialog; other
        // errors are toasts.
        if (error.contains("余额不足")) {
            showNoDiamondDialog(false);
            return;
        }
        showToast(error);
    }

    @Override
    public void onNeedRecharge() {
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * What the host provides: the row provider read in setupMessageList, long-press handling,
     * opening a user page, and voice bubble taps.
     */
    public interface ChatCallback {

        /**
         * Read once in setupMessageList; a null provider is passed to messageList.init when no
         * callback is set yet.
         */
        ChatRowProvider getChatRowProvider();

        /**
         * 长按选中的消息
         *
         * @param message
         */
        void onMessageSelected(AdapterMessage message);

        void onOpenUserPage(String userId);

        /**
         * Its return value becomes onBubbleClick's result for voice messages.
         */
        boolean onVoiceMessageClick(AdapterMessage message);
    }

    /**
     * Service accounts always pass. Without a profile a reload starts and false is returned, so
     * the user must try again later. Matching sex codes toast, delete the conversation and close
     * the screen.
     */
    private boolean checkCanSend() {
        MyApplication application = MyApplication.getInstance();
        if (ClubUtil.isServiceUser(userId.replace("co.user.", ""))) {
            //客服
            return true;
        }
        if (userData == null) {
            presenter.loadUserData(userId.replace("co.user.", ""));
            return false;
        }
        if (application.getUserInfo().getSex() == userData.getUserInfo().getSex()) {
            showToast("同性之间无法发送消息");
            deleteConversationAndFinish();
            return false;
        }
        return true;
    }

    /**
     * True for the recharge helper and for service accounts; the more menu then shows only the
     * picture entry.
     */
    private boolean isCustomerService() {
        return isWxPayCustomerService() || ClubUtil.isServiceUser(userId.replace("co.user.", ""));
    }


    /**
     * Any exception, such as missing version data, makes this return false.
     */
    private boolean isWxPayCustomerService() {
        try {
            if (TextLengthUtils.isEmpty(MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId()) == false && MyApplication.getInstance().getVersionData().getWxPayCustomerServiceId().equals(userId.replace("co.user.", ""))) {
                //微信充值助手
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Deletes with messages and no callback, then finishes at once without waiting for the delete.
     */
    private void deleteConversationAndFinish() {
        try {
            AdapterClient.getInstance().chatManager().deleteConversation(userId, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Subscribe
    public void onEvent(UserStateEvent event) {
        if (userData != null) {
            throw null;
        }
    }

    /**
     * Handled when no profile is loaded, when the event has no user id, or when the id matches
     * this peer. The work is posted again with runOnUiThread even though EventBus already delivers
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (userData == null || ClubUtil.isBlank(event.getUserId())
            || event.getUserId().equals(
            userData.getUserInfo().getUserId())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 1 enables the talk relation and shows the right menu, 2 closes the
                    // screen, 3 handles low balance, 5 and 6 show send-failure toasts, 8 toasts
                    // the event text, 9 refreshes the input menu, 10 hides it, 12 does both
                    // refreshes, 13 marks a sent message and 14 jumps to the newest row.
                    if (event.getType() == 1) {
                        if (userData == null) {
                            return;
                        }
                        userData.getUserInfo().setIsTalkRelation(1);
                        rightMenuLayout.setVisibility(View.VISIBLE);
                    } else if (event.getType() == 2) {
                        activity.finish();
                    } else if (event.getType() == 3) {
                        if (userData == null) {
                            return;
                        }
                        // 判断是否已经是VIP了
                        if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                            ChatMessageHelper.insertLocalText(userId, "当前余额不足，请充值延续这段缘分", null, buildEaseUser());
                        } else {
                            if (getActivity() == null)
                                return;
                            showNoDiamondDialog(false);
                        }
                    } else if (event.getType() == 5) {
                        showToast("您的内容涉嫌违规，请重新编辑");
                        messageList.refresh();
                    } else if (event.getType() == 6) {
                        showToast("内容发送失败，请重新发送");
                        messageList.refresh();
                    } else if (event.getType() == 8) {
                        showToast(event.getMessage());
                    } else if (event.getType() == 9) {
                        uiHandler.sendEmptyMessage(MSG_REFRESH_INPUT_MENU);
                    } else if (event.getType() == 10) {
                        inputMenu.hideInputMenu();
                        messageList.refresh();
                    } else if (event.getType() == 12) {
                        messageList.refresh();
                        uiHandler.sendEmptyMessage(MSG_REFRESH_INPUT_MENU);
                    } else if (event.getType() == 13) {
                        if (userData == null) {
                            return;
                        }
                        userData.setHasSendToTarget(1);
                    } else if (event.getType() == 14) {
                        messageList.refreshSelectLast();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRefreshEvent event) {
        // Same filter as onEvent(ChatEvent): no profile, no event user id, or this peer's id.
        if (userData == null || ClubUtil.isBlank(event.getUserId())
            || event.getUserId().equals(userData.getUserInfo().getUserId())) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * true also shows a balance toast; each call in this class passes false.
     */
    private void showNoDiamondDialog(boolean showRedEnvelope) {
        if (showRedEnvelope) {
            showToast("钻石余额不足，请充值");
        }
        ChatNoDiamondDialog noDiamondDialog = ChatNoDiamondDialog.newInstance(userData.getUserInfo().getAvatar());
        noDiamondDialog.setOnRechargeListener(() -> showRechargeDialog());
        noDiamondDialog.show(getChildFragmentManager(), "ChatNoDiamondDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendErrorEvent event) {
        // Stricter than the other events: a profile must be loaded and the ids must match exactly.
        if (userData == null || !userData.getUserInfo().getUserId().equals(event.getUserId())) {
            return;
        }
        if (event.getMessage().contains("余额不足")) {
            if (userData == null) {
                return;
            }
            // 判断是否已经是VIP了
            if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                ChatMessageHelper.insertLocalText(userId, "当前余额不足，请充值延续这段缘分", null, buildEaseUser());
            } else {
                if (getActivity() == null)
                    return;
                showNoDiamondDialog(false);
            }
        }
    }

    @Subscribe
    public void onEvent(AnimationEvent event) {
        event.getMessage().setLocalAttribute("hasAnimation", true);
    }

    @Subscribe
    public void onEvent(DiamondRefreshEvent event) {
        if (getActivity() != null) {
            if (presenter != null) {
                presenter.loadAssetDiamond();
            }
        }
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
        if (getActivity() != null && presenter != null) {
            new LuckyBoxWinnerDialog(getActivity(), String.valueOf(event.getValue())).show();
        }
    }

    /**
     * Users of sex code 2 ignore this. A dialogType of 1 offers a voice call, and joining calls
     * the user in the data after adding the "co.user." prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewcomerData data) {
        MyApplication application = MyApplication.getInstance();
        if (application.getUserInfo().getSex() == 2) {
            return;
        }
        if (data.getDialogType() == 1) {
            DialogPushVoiceCallFemaleDialogFragment voiceCallFemaleDialogFragment = new DialogPushVoiceCallFemaleDialogFragment();
            voiceCallFemaleDialogFragment.setNewcomerData(data);
            voiceCallFemaleDialogFragment.setJoinListener(new DialogPushVoiceCallFemaleDialogFragment.VoiceCallJoinListener() {
                @Override
                public void onJoin() {
                    // 连接频道
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." +
                        data.getUserId(), null, VoiceCallActivity.class, 9, 12, true);
                }
            });
            voiceCallFemaleDialogFragment.show(getChildFragmentManager(), "DialogPushVoiceCallFemaleDialogFragment");
        }
    }

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    /**
     * Configures the input and more menus, then starts the history load, initialises the list and
     * attaches the click listeners; an empty userId closes the screen first.
     */
    @Override
    protected void initData() {
        if (TextLengthUtils.isEmpty(userId)) {
            activity.finish();
            return;
        }
        // The third flag is true when a forwarding platform is set.
        inputMenu.configure(isCustomerService(), false, platformId != 0);
        setupMoreMenu(isCustomerService());
        inputMenu.refreshInputState();
        rightMenuLayout.setVisibility(View.GONE);
        loadInitialMessages();
        setupMessageList();
        backButtonLayout.setOnClickListener(view -> onBackClick(view));
        // Opens the intimacy page only after the peer's profile has loaded.
        intimacyTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userData != null && userData.getUserInfo() != null) {
                    IntimacyValueActivity.start(activity, MyApplication.getInstance().getUserInfo().getAvatar(), userData.getUserInfo().getAvatar(), userData.getUserInfo().getUserId());
                }
            }
        });
        rightMenuLayout.setOnClickListener(view -> onRightMenuClick(view));
        setupRefreshListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntimacyChangeEvent event) {
        if (userData != null && userData.getUserInfo().getUserId().equals(event.getUserId())) {
            showIntimacy(event.getIntimacy());
        }
    }

    /**
     * Skipped while finishing; creates the dialog once and then only updates its text.
     */
    private void showLoading(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage(msg);
                loadingDialog.show();
            } else {
                loadingDialog.setMessage(msg);
            }
        } else {
            loadingDialog = LoadingDialog.create(activity, msg, false, null);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, and does nothing while the activity finishes.
     */
    private void dismissLoading() {
        if (activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers before the arguments are read; onDestroy unregisters.
        EventBus.getDefault().register(this);
        this.args = getArguments();
        userId = args.getString("userId");
        platformId = args.getLong("platformId", 0);
        // A nonzero platformId must match a forward platform, otherwise the activity finishes and
        // this returns before calling the base class.
        if (platformId != 0) {
            for (ForwardPlatformBean bean : MyApplication.getInstance().getForwardPlatforms()) {
                if (bean.getPlatformId() == platformId) {
                    forwardPlatform = bean;
                    break;
                }
            }
            if (forwardPlatform == null) {
                activity.finish();
                return;
            }
        }
        // Adds the prefix when missing: "12345" becomes "co.user.12345", and an id that already
        // has it is kept as is.
        if (!userId.contains("co.user.")) {
            userId = "co.user." + userId;
        }
        fromType = args.getInt("from", 0);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // @BindView fields are null until this bind, and onDestroy unbinds them.
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Each resume reloads the balance and the peer profile, so showUserData runs again, and
     * retries picked media that waited while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (messageListReady) {
            messageList.refresh();
        }
        presenter.loadAssetDiamond();
        presenter.loadUserData(userId.replace("co.user.", ""));
        ChatPageTracker.getInstance().onPageResume(getActivity());
        videoPlayer.onVideoResume(false);
        if (presenter == null) {
            activity.finish();
            return;
        }
        processPendingMedia();
    }

    @Override
    public void onPause() {
        super.onPause();
        ChatPageTracker.getInstance().onPagePause(getActivity());
        // Drops pending refresh loads so none run while the screen is paused.
        mainHandler.removeCallbacksAndMessages(null);
        videoPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        // Unbinds views, unregisters from EventBus and the SDK, clears queued handler messages and
        // releases the list and player before the base class is destroyed.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (messageList != null) {
            messageList.release();
        }
        AdapterClient.getInstance().chatManager().removeMessageListener(this);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Applies a loaded peer profile: raises intimacy, caches the member, updates the title and
     * badges, the more-menu icons and bubble skins, adds the wish or skill entry, and shows the
     * floating video avatar.
     */
    @Override
    public void showUserData(UserData data) {
        this.userData = data;
        if (userData == null)
            return;
        MyApplication application = MyApplication.getInstance();
        int intimacy = ClubUtil.roundIntimacy(userData.getUserInfo().getIntimacy());
        // Math.max keeps a higher value already seen from messages or gifts, so a stale profile
        // cannot lower it.
        intimacyValue = Math.max(this.intimacyValue, intimacy);
        MemberData memberData = new MemberData(userData.getUserInfo().getUserId(), userData.getUserInfo().getNickname()
            , userData.getUserInfo().getAvatar(), userData.getUserInfo().getSex(), userData.getUserInfo().getCharmValue(), userData.getUserInfo().getVip(), intimacyValue);
        // 刷新标题
        refreshHeaderInfo();

        // The cached member carries the merged intimacy, not the raw profile value.
        ConversationCache.getInstance().saveMember(memberData, userData.getUserInfo().getAvatarFrame(), userData.getUserInfo().getNicknameChangeColor());

        if (userData.getUserInfo().getNicknameChangeColor() == 1) {
            titleView.startGradient();
        } else {
            titleView.stopGradient();
        }
        titleView.setText(userData.getUserInfo().getNickname());
        rightMenuLayout.setVisibility(View.VISIBLE);



        UserInfo info = application.getUserInfo();
        // The voice-call icon shows free or busy only when a local user of sex code 1 views a peer
        // of sex code 2; all other pairs get the plain icon.
        if (info.getSex() == 1 && userData.getUserInfo().getSex() == 2) {
            if (userData.getUserInfo().getIsAvi() == 1) {
                updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call_free);
            } else {
                updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call_busy);
            }
        } else {
            updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call);
        }

        // Video and game icons change only when neither side is a service account; if that entry
        // is absent, updateMoreMenuIcon changes nothing but still resends the list.
        if (ClubUtil.isServiceUser(userId.replace("co.user.", "")) == false && ClubUtil.isServiceUser(info.getUserId().replace(
            "co.user.", "")) == false) {
            if (userData.getUserInfo().getIsAcceptVideoChat() == 1) {
                updateMoreMenuIcon(4, R.mipmap.club_icon_message_chat_video_free);
            } else {
                updateMoreMenuIcon(4, R.mipmap.club_icon_message_chat_video_busy);
            }
        }
        if (ClubUtil.isServiceUser(userId.replace("co.user.", "")) == false && ClubUtil.isServiceUser(info.getUserId().replace(
            "co.user.", "")) == false) {
            if (userData.getUserInfo().getIsAcceptGameChat() == 1) {
                updateMoreMenuIcon(5, R.mipmap.club_icon_message_chat_game_free);
            } else {
                updateMoreMenuIcon(5, R.mipmap.club_icon_message_chat_game_busy);
            }
        }
        messageList.setVipChatBG(!TextLengthUtils.isEmpty(userData.getUserInfo().getVoiceMsgSkin()));
        messageList.setChatBubbleBackground(userData.getUserInfo().getMessageDecoration());
        messageList.refresh();
        // A peer of sex code 1 gets the wish-list entry at once; for other peers the skills are
        // loaded and showSkills adds their entry.
        if (userData.getUserInfo().getSex() == 1) {
            addWishMenu();
        } else {
            presenter.loadSkills(userData.getUserInfo().getUserId());
        }
        if (TextLengthUtils.isEmpty(userData.getUserInfo().getVideoAvatar())) {
            floatVideoView.setVisibility(View.GONE);
        } else {
            floatVideoView.setVisibility(View.VISIBLE);
            playVideo(userData.getUserInfo().getVideoAvatar(), userData.getUserInfo().getVideoAvatarCover());
            playFloatVideo();
        }
        closeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.release();
                floatVideoView.setVisibility(View.GONE);
            }
        });
        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VideoShowActivity.class));
            }
        });
        // Shown once for each local user, on a local user of sex code 1 outside service chats; the
        // preference key is the user id followed by "costTip".
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && isCustomerService() == false && PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "costTip") == false) {
            new NoChooseWarningDialog(getContext(), null, "您可免费聊天15条\n其次每次发送1条消息将消耗2钻石").show();
            PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "costTip", true);
        }
    }

    private void playFloatVideo() {
        // Starts playback 500 ms after playVideo built the options; it stops if the player is gone
        // by then.
        videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoPlayer == null) {
                    return;
                }
                videoPlayer.startPlayLogic();
            }
        }, 500);
    }

    /**
     * Service chats get only the picture entry; other chats add call, gift and video, plus the
     * game call when version data enables it. Skill and wish entries are added later.
     */
    private void setupMoreMenu(boolean customerService) {
        if (inputMenu != null) {
            moreMenuItems.clear();
            moreMenuItems.add(new MoreMenuBean("照片/视频", R.mipmap.club_icon_message_chat_pic, 1));
            if (!customerService) {
                moreMenuItems.add(new MoreMenuBean("连麦", R.mipmap.club_icon_message_chat_call, 2));
                moreMenuItems.add(new MoreMenuBean("礼物", R.mipmap.club_icon_message_chat_gift, 3));
                moreMenuItems.add(new MoreMenuBean("视频", R.mipmap.club_icon_message_chat_video, 4));
                if (MyApplication.getInstance().getVersionData().getSupportGameVoice() == 1) {
                    moreMenuItems.add(new MoreMenuBean("游戏连麦", R.mipmap.club_icon_message_chat_game, 5));
                }
            }
            sortMoreMenu();
            inputMenu.setMoreMenuData(moreMenuItems);
        }
    }

    private void sortMoreMenu() {
        // Sorting by type keeps entries in id order, whatever order addSkillMenu and addWishMenu
        // add them in.
        Collections.sort(moreMenuItems, new Comparator<MoreMenuBean>() {
            @Override
            public int compare(MoreMenuBean o1, MoreMenuBean o2) {
                return Integer.compare(o1.getType(), o2.getType());
            }
        });
    }


    /**
     * Changes only the first entry with the type, then always pushes the list to the input menu.
     */
    private void updateMoreMenuIcon(int type, int icon) {
        for (MoreMenuBean item : moreMenuItems) {
            if (item.getType() == type) {
                item.setIcon(icon);
                break;
            }
        }
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    private void addSkillMenu() {
        // Calling this again does nothing once an entry of type 6 exists.
        for (MoreMenuBean item : moreMenuItems) {
            if (item.getType() == 6) {
                return;
            }
        }
        moreMenuItems.add(new MoreMenuBean("陪伴技能", R.mipmap.club_icon_message_chat_skill, 6));
        sortMoreMenu();
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    private void showRemarkDialog(String remark, String title, int maxLength, String hint) {
        // Any remark containing "null", including the "null" that saveRemark stores for an empty
        // one, opens as an empty field.
        if (remark.contains("null")) {
            remark = "";
        }
        EditTextInfoDialogFragment dialogFragment = new EditTextInfoDialogFragment(remark, title);
        dialogFragment.setMaxLength(maxLength);
        dialogFragment.setHint(hint);
        dialogFragment.showDialog(getChildFragmentManager());
        // The submit listener is set after the dialog is shown; a submit goes through saveRemark.
        dialogFragment.setSubmitListener(newText -> saveRemark(newText));
    }

    @Override
    public void showSkills(List<SkillData> skillDataList) {
        // Any non-empty skill list adds the skill entry once.
        if (skillDataList != null && skillDataList.size() > 0) {
            addSkillMenu();
        }
    }

    @Override
    public void showWishes(List<WishData> wishes) {
        // Any non-empty wish list adds the wish entry once.
        if (wishes != null && wishes.size() > 0) {
            addWishMenu();
        }
    }

    @Override
    public void showAssetDiamond(String diamond) {
        // The local variable shadows the field, so the balance goes to the cached local user and
        // not to the peer.
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setAssetDiamond(diamond);
        MyApplication.getInstance().updateUserData(userData);
    }



    @Override
    public void showIntimacy(int intimacy) {
        // Only a higher value is kept: with 120 stored, 80 is ignored and 150 refreshes the header
        // and the cached intimacy.
        if (intimacy > intimacyValue) {
            this.intimacyValue = intimacy;
            refreshHeaderInfo();
            ConversationCache.getInstance().updateIntimacy(userId.replace("co.user.", ""), intimacyValue);
        }
    }

    @Override
    public void showFetchError(String error) {
    }

    private void addWishMenu() {
        // Chats opened for a forwarding platform never get the wish entry.
        if (platformId != 0) {
            return;
        }

        // Calling this again does nothing once an entry of type 7 exists.
        for (MoreMenuBean item : moreMenuItems) {
            if (item.getType() == 7) {
                return;
            }
        }
        moreMenuItems.add(new MoreMenuBean("心愿单", R.mipmap.icon_wish_list, 7));
        sortMoreMenu();
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    /**
     * Null until the profile loads; otherwise it carries the peer's id, name, sex, avatar, VIP and
     * charm level as strings, with "0" as the last value.
     */
    private EaseUser buildEaseUser() {
        if (userData == null) {
            return null;
        }
        return new EaseUser(userData.getUserInfo().getUserId(), userData
            .getUserInfo().getNickname(),
            String.valueOf(userData.getUserInfo().getSex()), userData.getUserInfo().getAvatar(), String.valueOf(userData.getUserInfo().getVip()), String.valueOf(userData.getUserInfo().getCharmLevel()), "0");
    }

    private void sendSkillMessage(JSONObject content) {
        // Needs userData; built as a skill message from the peer to the local user, and both
        // callbacks ignore the result.
        ChatMessageHelper.sendMessage(ChatMessageHelper.createSkillMessage(userData.getUserInfo().getUserId(), content, buildEaseUser()), userData.getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getUserId(), new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage message) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void updateFromType() {

        // A local user of sex code 1 with fromType 0 takes 1 when the conversation's last message
        // has chat_order_content as a remote or local attribute, else 2. Any other 0, such as for
        // sex code 2 or before the conversation loads, becomes 2.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && fromType == 0) {
            if (conversation != null) {
                AdapterMessage last = conversation.getLastMessage();
                if (last != null && (TextLengthUtils.isEmpty(last.getStringAttribute("chat_order_content", "")) == false || TextLengthUtils.isEmpty(last.getLocalStringAttribute("chat_order_content", "")) == false)) {
                    //订单消息
                    fromType = 1;
                } else {
                    fromType = 2;
                }
            }

        }
        if (fromType == 0) {
            fromType = 2;
        }
    }

    private void startCallOrGame(boolean isGame, SkillData skillData) {
        if (getActivity() == null)
            return;

        // Game calls open the game list with the platform and peer id instead of a confirm dialog.
        if (isGame) {
            Intent intent = new Intent(getActivity(), GameListActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("platform", platformId);
            intent.putExtra("username", userData.getUserInfo().getUserId());
            startActivity(intent);
        } else {
            // The price shown is the skill's voice price for a skill call, the peer's voice price
            // for a local user of sex code 1, and "24" otherwise.
            CallConfirmDialog callFragment = CallConfirmDialog.newInstance(skillData == null ? MyApplication.getInstance().getUserInfo().getSex() == 1 ? userData.getUserInfo().getVoicePrice() : "24" : String.valueOf(skillData.getVoicePrice()));
            callFragment.setListener(new CallConfirmDialog.CallConfirmListener() {
                @Override
                public void onConfirm() {
                    if (!AdapterClient.getInstance().isConnected()) {
                        Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                    } else {
                        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                        // A local user of sex code 1 with VIP 0 gets the recharge notice, and
                        // voiceCallFailed is tracked.
                        if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                            // 非VIP男用户弹框提示充值
                            new RechargeNoticeDialog(getActivity(), () -> {
                                // 跳转充值
                                showRecharge();
                            }).show();
                            MyApplication.getInstance().getLocalStore().trackEvent("voiceCallFailed", null);
                            return;
                        }
                        AdapterLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
                        if (userInfo.getSex() == 1) {
                            // Balance and price are compared as doubles: a balance of "30" against
                            // a price of "50" opens the not-enough dialog with the reserve amount,
                            // and the failure is tracked.
                            double assetDiamond = Double.parseDouble(userInfo.getAssetDiamond());
                            String voicePrice = userData.getUserInfo().getVoicePrice();
                            if (assetDiamond < Double.parseDouble(voicePrice)) {
                                HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(voicePrice, "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.getReserveDiamond(voicePrice) + "钻后发连麦");
                                dialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                                dialogFragment.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {

                                    @Override
                                    public void onRecharge() {
                                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                    }
                                });
                                MyApplication.getInstance().getLocalStore().trackEvent("voiceCallFailed", null);
                                return;
                            }
                        } else {
                            if (userData != null && userData.getUserInfo() != null) {
                                // Any other local sex code cannot call a peer of sex code 1 with
                                // VIP 0.
                                if (userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                                    showToast("非VIP男用户无法接受连麦");
                                    return;
                                }
                            }
                        }
                        updateFromType();
                        // The local user's voice switch has to be on before the call starts.
                        if (userInfo.getIsAvi() == 0) {
                            showToast("请在设置页开启私聊连麦开关");
                            return;
                        }
                        if (skillData == null) {
                            // 1 is passed for a plain call and 8 for a skill call, whose id, name
                            // and price travel in the map.
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, userId, null, VoiceCallActivity.class, 1, fromType);
                        } else {
                            Map<String, Object> skillMap = new HashMap<>();
                            skillMap.put("chatSkillId", skillData.getChatSkillId());
                            skillMap.put("chatSkillName", skillData.getChatSkillName());
                            skillMap.put("chatSkillPrice", skillData.getVoicePrice());
                            EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, userId, skillMap, VoiceCallActivity.class, 8, fromType);
                        }
                    }
                }

                private void showRecharge() {
                    new RechargeDialogFragment()
                        .show(getChildFragmentManager(), "RechargeDialogFragment");
                }

            });
            callFragment.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
        }
    }

    private void startVoiceCallWithPermission(boolean isGame, SkillData skillData) {
        // Calls or opens games at once when recording is allowed; otherwise asks, and a denial
        // offers the settings dialog.
        if (AudioRecordChecker.hasPermission(activity)) {
            startCallOrGame(isGame, skillData);
        } else {
            PermissionHelper.request((FragmentActivity) activity, "连麦功能需要手机的麦克风权限", PermissionUtils.microphonePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    startCallOrGame(isGame, skillData);
                }

                @Override
                public void onDenied() {
                    DialogUtils.createConfirmDialog(activity, "去申请录音权限",
                        "录音权限被你禁止了，无法连麦，是否要去重新设置？",
                        (dialog, which) -> {
                            goToSettings(dialog, which);
                        }).show();
                }
            });
        }
    }

    private void goToSettings(DialogInterface dialog, int which) {
        // Opens the system settings for the app, then closes the dialog that offered it.
        ClubUtil.openAppSettings(activity);
        dialog.dismiss();
    }

    private void refreshHeaderInfo() {
        // Posted to the UI thread because showIntimacy and showUserData may run elsewhere; it
        // returns if no profile is loaded.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userData == null) {
                    return;
                }
                // Peers of sex code 2 show the charm badge only from level 1 upward; all other
                // peers show the VIP badge.
                if (userData.getUserInfo().getSex() == 2) {
                    userVipView.setVisibility(View.GONE);
                    if (userData.getUserInfo().getCharmLevel() > 0) {
                        userCharmView.setVisibility(View.VISIBLE);
                        userCharmView.setBackgroundResource(ClubUtil.getCharmLevelBg(userData.getUserInfo().getCharmLevel()));
                    } else {
                        userCharmView.setVisibility(View.GONE);
                    }
                } else {
                    userCharmView.setVisibility(View.GONE);
                    userVipView.setVisibility(View.VISIBLE);
                    userVipView.setBackgroundResource(
                        ClubUtil.getVipLevelBg(userData.getUserInfo().getVip()));
                }
                // 亲密度等级
                if (intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeCloseFriendValue()) {
                    ImageLoader.loadResource(intimacyLevelImg, R.mipmap.icon_intimacy_level_three);
                    friendLevelImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(friendLevelImg, R.mipmap.icon_label_close_friend);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + ClubUtil.formatIntimacy(intimacyValue));
                } else if (intimacyValue >= MyApplication.getInstance().getVersionData().getIntimacyConfig().getBecomeFriendValue()) {
                    ImageLoader.loadResource(intimacyLevelImg, R.mipmap.icon_intimacy_level_two);
                    friendLevelImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(friendLevelImg, R.mipmap.icon_label_good_friend);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + ClubUtil.formatIntimacy(intimacyValue));
                } else {
                    ImageLoader.loadResource(intimacyLevelImg, R.mipmap.icon_intimacy_level_one);
                    friendLevelImg.setVisibility(View.GONE);
                    intimacyValueTv.setVisibility(View.VISIBLE);
                    intimacyValueTv.setText("心动值: " + ClubUtil.formatIntimacy(intimacyValue));
                }
                // 更新布局
                uiHandler.sendEmptyMessageDelayed(MSG_UPDATE_ACTION_LAYOUT, 500);
            }
        });

    }

    /**
     * Fails without a profile. A VIP level at the override minimum passes, using the user's own
     * level for local sex code 1 and the peer's for sex code 2. Otherwise intimacy must reach the
     * threshold for 1 voice, 2 pictures or 3 videos, or the limit dialog opens.
     */
    private boolean checkIntimacyUnlock(int contentType) {
        if (userData == null || userData.getUserInfo() == null)
            return false;
        // VIP达到配置等级，直接返回true
        MyApplication application = MyApplication.getInstance();
        if (application.getUserInfo().getSex() == 1) {
            if (application.getUserInfo().getVip() >= application.getVersionData().getIntimacyConfig().getOverrideMinVip()) {
                return true;
            }
        } else if (application.getUserInfo().getSex() == 2) {
            // 女用户状态
            if (userData.getUserInfo().getVip() >= application.getVersionData().getIntimacyConfig().getOverrideMinVip()) {
                return true;
            }
        }
        // Any other type keeps a threshold of 0, so it passes unless intimacy is negative.
        int intimacyExpectValue = 0;
        switch (contentType) {
        case 1:
            // 语音
            intimacyExpectValue = application.getVersionData().getIntimacyConfig().getVoiceMsgUnlockValue();
            break;
        case 2:
            // 图片
            intimacyExpectValue = application.getVersionData().getIntimacyConfig().getImageMsgUnlockValue();
            break;
        case 3:
            // 视频
            intimacyExpectValue = application.getVersionData().getIntimacyConfig().getVideoMsgUnlockValue();
            break;
        }
        if (intimacyValue < intimacyExpectValue) {
            // 弹框
            new IntimacyLimitDialog(activity, contentType).show();
            return false;
        }
        return true;
    }

    private void startVideoCallWithPermission() {
        PermissionHelper.request((FragmentActivity) activity, "视频功能需要手机的相机权限", PermissionUtils.videoPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // Video calls need the beauty engine; when it is unavailable a warning replaces
                // the call.
                if (!BeautyManager.instance.isAvailable())
                {
                    new NoChooseWarningDialog(getContext(), null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                    return;
                }
                else
                {
                    EaseCallKit.getInstance().startVideoCall(userId, null, VideoCallActivity.class, 1, fromType);
                }
            }

            @Override
            public void onDenied() {
                DialogUtils.createConfirmDialog(activity, "去申请权限",
                    "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？",
                    (dialog, which) -> {
                        goToSettings(dialog, which);
                    }).show();
            }
        });
    }

    private void startVideoCall() {
        if (userData == null)
            return;
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Without version data the video minimum VIP level defaults to 5.
        int videoMinVip = 5;
        if (versionData != null) {
            videoMinVip = versionData.getVideoChatMinVip();
        }
        // A local user of sex code 1 needs the minimum VIP level and a peer with video open.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (MyApplication.getInstance().getUserInfo().getVip() < videoMinVip) {
                showToast(videoMinVip + "级即可解锁视频功能");
                return;
            } else {
                // 如果对方没有申请通过视频功能
                if (userData.getUserInfo().getIsVideoOpen() != 1) {
                    showToast("对方还未申请通过视频功能");
                    return;
                }
            }
        }
        // A local user of sex code 2 needs video open and a peer at the minimum VIP level.
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().getUserInfo().getIsVideoOpen() != 1) {
                showToast("请在【我的】页面,申请视频女神入口申请视频功能");
                return;
            }
            if (userData.getUserInfo().getVip() < videoMinVip) {
                showToast("对方等级低于" + videoMinVip + "级,暂时无法视频");
                return;
            }
        }
        if (!checkCanSend())
            return;
        if (MyApplication.getInstance().isInCall()) {
            showToast("通话中，请稍后再试");
            return;
        }
        if (MyApplication.getInstance().isLiving()) {
            showToast("直播中，请稍后再试");
            return;
        }
        showVideoCallConfirm();
    }

    private void showVideoCallConfirm() {
        if (getActivity() == null)
            return;
        // A local user of sex code 1 sees the peer's video price; all others see "24". The dialog
        // uses the same tag as the voice confirm.
        CallConfirmDialog callConfirmDialog = CallConfirmDialog.newVideoInstance(MyApplication.getInstance().getUserInfo().getSex() == 1 ? userData.getUserInfo().getVideoPrice() : "24", true);
        callConfirmDialog.setListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    // A local user of sex code 1 with VIP 0 gets the recharge notice, and
                    // videoCallFailed is tracked.
                    if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                        // 非VIP男用户弹框提示充值
                        new RechargeNoticeDialog(getActivity(), () -> {
                            // 跳转充值
                            showRecharge();
                        }).show();
                        MyApplication.getInstance().getLocalStore().trackEvent("videoCallFailed", null);
                        return;
                    }
                    AdapterLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
                    if (userInfo.getSex() == 1) {
                        // As for voice, the balance must cover the video price; a shortfall opens
                        // the reserve dialog and is tracked.
                        double assetDiamond = Double.parseDouble(userInfo.getAssetDiamond());
                        String videoPrice = userData.getUserInfo().getVideoPrice();
                        if (assetDiamond < Double.parseDouble(videoPrice)) {
                            HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(videoPrice, "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.getReserveDiamond(videoPrice) + "钻后发视频");
                            dialogFragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            dialogFragment.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {

                                @Override
                                public void onRecharge() {
                                    new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                            MyApplication.getInstance().getLocalStore().trackEvent("videoCallFailed", null);
                            return;
                        }
                    }
                    updateFromType();
                    // A local user of sex code 2 must have video chat accepted before the camera
                    // permission step.
                    if (userInfo.getSex() == 2 && userInfo.getIsAcceptVideoChat() == 0) {
                        showToast("请在设置页开启私聊视频开关");
                        return;
                    }
                    startVideoCallWithPermission();
                }
            }

            private void showRecharge() {
                new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
            }
        });
        callConfirmDialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }
}
