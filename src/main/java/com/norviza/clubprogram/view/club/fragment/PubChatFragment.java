/*
 * Runs the one-to-one chat screen with a single target user, keyed by a conversation id of the
 * form "co.user.<id>". The presenter's showUserInfo callback drives setup: it stores the target
 * profile, loads the conversation and its first page into the messages list that the message list
 * widget renders, and wires up the list. Live changes arrive through the IM listener methods and
 * EventBus events, and many of them hand off to messageHandler what codes. Outgoing actions first
 * pass checkCanInteract. Picked or captured media goes through UploadManager to onRecordSent,
 * sendMediaMessage and notifyMessageSent. The open-invite exchange keeps its state in userInfo and
 * in a cached invite message id.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easeui.domain.EaseEmojicon;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.luck.picture.lib.basic.PictureSelector;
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
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.SystemBarData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.club.activity.ChatLiveCameraActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.club.dialog.CameraDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ChatNoDiamondDialog;
import com.norviza.clubprogram.view.club.dialog.PubChatDialogFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.chat.ChatMessageHandler;
import app.chat.ConversationCache;
import app.dialog.OpenInviteDialog;
import app.presenter.PubChatPresenter;
import app.presenter.PubChatView;
import app.util.AudioRecordChecker;
import app.util.ClubUtil;
import app.util.DateFormatUtils;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.StringUtil;
import app.util.UploadManager;
import app.util.UploadTask;

import dialog.LuckyBoxWinnerDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import app.chat.ChatMessageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import event.BalanceEvent;
import event.ChatEvent;
import event.ConversationRefreshEvent;
import event.ListRefreshEvent;
import event.AnimationEvent;
import event.TalkCountEvent;
import com.norviza.clubprogram.event.LuckGiftEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import video.ui.LoadingDialog;

import permission.PermissionHelper;

/**
 * Each interface is one inbound channel: PubChatView receives presenter results,
 * AdapterMessageListener receives IM message events, PubChatListener receives the options dialog's
 * choices, and UploadCallback receives upload progress, success and failure.
 */
public class PubChatFragment extends EaseFragment<PubChatPresenter> implements PubChatView, AdapterMessageListener, PubChatDialogFragment.PubChatListener, UploadManager.UploadCallback {


    private TextView titleView;
    private LinearLayout backButtonLayout;
    private LinearLayout rightMenuLayout;
    @BindView(R.id.tv_chat_count)
    TextView tvChatCount;
    @BindView(R.id.layout_chat_gift_animation)
    RelativeLayout layoutChatGiftAnimation;
    @BindView(R.id.iv_chat_gift)
    ImageView ivChatGift;
    @BindView(R.id.svgaImageView)
    SVGAImageView svgaImageView;
     @BindView(R.id.giftNumAnimation)
    SVGAImageView giftNumAnimation;
    /**
     * Saved in onActivityCreated. Only its "userId" entry is read, and only to build
     * conversationId.
     */
    protected Bundle arguments;

    /**
     * Open-invite button. updateInviteStatusIcon sets its visibility and image, and the click
     * handler set in initData starts a new invite from it.
     */
    @BindView(R.id.img_invite_open_status)
    ImageView imgOpenStatus;


    /**
     * Renders the messages field once loadConversation hands that list over with setMsgList. Each
     * change to messages is followed by refresh or refreshToBottom so that the widget redraws.
     */
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    /**
     * Set on the UI thread when getConversation succeeds in loadConversation. While it is null,
     * onMessageReceived drops every incoming message.
     */
    protected AdapterConversation conversation;
    protected InputMethodManager inputMethodManager;

    /**
     * Carries the "co.user." prefix from onActivityCreated on. Code that needs the bare user id
     * strips the prefix with replace, so "co.user.42" becomes "42".
     */
    protected String conversationId;
    protected ClipboardManager clipboardManager;

    /**
     * Banner image that initView fills with either the service warning or the configured system
     * notification.
     */
    @BindView(R.id.layout_warn)
    ImageView layoutWarn;

    protected EaseVoiceRecorderView voiceRecorder;
    protected SwipeRefreshLayout swipeRefresh;
    protected ListView listView;
    protected boolean loadingMore;
    /**
     * Carries the delayed LoadMoreTask. onPause removes everything queued on it, so a page load
     * still waiting its 600 ms is dropped when the screen pauses.
     */
    protected Handler handler = new Handler();
    /**
     * Closes paging when a fetch returns no rows, or fewer rows than pageSize. With pageSize 20, a
     * page of 13 ends paging and a page of 20 keeps it open.
     */
    protected boolean hasMoreMessages = true;
    protected int pageSize = 20;

    /**
     * Created lazily by showProgress and then reused for every later progress message.
     */
    private LoadingDialog progressDialog;
    /**
     * Time in ms of the last upload-progress update that onUploadProgress let through. Any update
     * within 200 ms of it is dropped.
     */
    private long lastTapTime = 0;

    /**
     * The list that the message widget renders after setMsgList in loadConversation. Older pages
     * are prepended at index 0 and live messages are appended. Each shown method that changes it
     * does so inside a runOnUiThread block.
     */
    private List<AdapterMessage> messages = new ArrayList<>();
    /**
     * Paging cursor for loadMoreOldMsgFromDB: the first, oldest entry of the last page fetched. It
     * is taken before command messages are filtered out, so the next page starts before it even
     * when it was not kept. It is null for the first page.
     */
    private AdapterMessage oldestMessage = null;
    /**
     * Target profile delivered by showUserInfo. It is null until the presenter answers, and many
     * actions return early or trigger a reload while it is null.
     */
    protected PubUserInfoBean userInfo;
    /**
     * Read from the last message's "chatOrderId" attribute in loadConversation, and 0 until then.
     * It is passed to presenter calls, the gift panel, the voice call and the local record of sent
     * messages.
     */
    private long chatOrderId = 0;
    /**
     * While this is true, checkCanInteract refuses every action with a toast. It is set by a
     * deleted profile, by the quit_pub and pub_open_accept commands, and by InviteResponseTask on
     * acceptance, which is why it has package access. loadConversation clears it when the last
     * message carries a chatOrderId.
     */
    boolean opponentLeft = false;
    /**
     * Created in initView, so it is null before that. Its what codes: 1 and 5 repaint the talk
     * count, 2 ends the chat, 3 hides progress, 7 refreshes the input menu, and 8 to 11 apply the
     * quit and invite commands.
     */
    private Handler messageHandler = null;
    /**
     * Set by each action. sendMediaMessage picks the message kind from the upload's own media
     * type instead.
     */
    private int sendMode = 0; // 0:图片/视频 3:语音

    /**
     * Set to "1" for camera captures in onActivityResult and to "0" for picker media and voice. It
     * goes into the "online" field of sent image and video records and decides whether the temp
     * file is deleted. One field serves every upload, so the value read when a result arrives is
     * the one set by the most recently started upload.
     */
    private String onlineFlag = "0";
    /**
     * voicePath and voiceDuration hold the last recording, stored by sendVoiceMessage.
     * sendMediaMessage reads them, not the finished task, to build the voice URL and to send the
     * local file.
     */
    private String voicePath = null;
    private int voiceDuration = 0;
    private Uri photoUri = null;
    /**
     * Written through setInactive and read inside the runnables that upload callbacks post to the
     * UI thread. It is volatile so that a write on one thread is seen on another. While it is
     * true, upload progress and results are neither shown nor sent.
     */
    private volatile boolean inactive = false;
    /**
     * Backing list for the input menu's more panel. updateMoreMenuIcon edits its entries in place
     * and hands the same list back to the menu.
     */
    private List<MoreMenuBean> moreMenuItems = new ArrayList<>();

    /**
     * Set by setupMessageList. From then on loadConversation skips the first-page load and
     * onResume refreshes the list instead.
     */
    private boolean chatInitialized;
    /**
     * Path of the last camera capture. deleteTempFile removes the file once its upload has
     * finished or failed.
     */
    private String tempFilePath = null;
    /**
     * Picker result waiting to be sent. It is not sent while the fragment is not resumed.
     */
    private ArrayList<LocalMedia> pendingMedia;
    /**
     * True while a delayed send of pendingMedia is posted, so that a second call does not post
     * another.
     */
    private boolean mediaQueued;

    /**
     * Types 1, 2 and 3 are the values onMoreMenuClicked switches on (media, voice call, gift) and
     * the values updateMoreMenuIcon matches. It does nothing before inputMenu exists.
     */
    private void initMoreMenu() {
        if (inputMenu != null) {
            moreMenuItems.clear();
            moreMenuItems.add(new MoreMenuBean("照片/视频", R.mipmap.club_icon_message_chat_pic, 1));
            moreMenuItems.add(new MoreMenuBean("连麦", R.mipmap.club_icon_message_chat_call, 2));
            moreMenuItems.add(new MoreMenuBean("礼物", R.mipmap.club_icon_message_chat_gift, 3));
            inputMenu.setMoreMenuData(moreMenuItems);
        }

    }

    /**
     * Works with saveRemark. An empty remark is saved as the literal "null", and any content
     * containing "null" opens as an empty field, so a cleared remark comes back as a blank box.
     */
    private void showEditInfoDialog(String content, String title, int maxLength, String hint) {
        EditTextInfoDialogFragment dialogFragment = new EditTextInfoDialogFragment(
                content.contains("null") ? "" : content,
                title);
        dialogFragment.setMaxLength(maxLength);
        dialogFragment.setHint(hint);
        dialogFragment.show(getChildFragmentManager());
        dialogFragment.setSubmitListener(this::saveRemark);
    }

    /**
     * The toast is optional. The dialog shows the target's avatar, and its action opens the
     * recharge dialog.
     */
    private void showNoDiamondDialog(boolean showToast) {
        if (showToast) {
            showToast("钻石余额不足，请充值");
        }
        ChatNoDiamondDialog chatNoDiamondDialog = ChatNoDiamondDialog.newInstance(userInfo.getTargetUserAvatar());
        chatNoDiamondDialog.setListener(this::showRechargeDialog);
        chatNoDiamondDialog.show(getChildFragmentManager(), "ChatNoDiamondDialog");
    }

    /**
     * When called off the main looper, it re-posts itself to the UI thread. It then either changes
     * the text of the existing dialog or shows that dialog again. The first call creates the
     * dialog with a back-press listener that returns false. Exceptions from show are swallowed.
     */
    private void showProgress(int type, String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(type, message);
                }
            });
            return;
        }
        // Skips when the fragment is detached or the activity is finishing, because then there is
        // no usable window to show a dialog on.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        Dialog dialog = progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                progressDialog.setMessage(message);
                return;
            }
            progressDialog.setMessage(message);
            try {
                progressDialog.show();
            } catch (Exception ignored) {
            }
            return;
        }
        progressDialog = LoadingDialog.create(activity, message, false, new LoadingDialog.BackPressListener() {
            @Override
            public boolean onBackPressed() {
                return false;
            }
        });
        try {
            progressDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Changes only the first item with the given type, then passes the whole list back to
     * inputMenu.
     */
    private void updateMoreMenuIcon(int type, int icon) {
        for (MoreMenuBean bean : moreMenuItems) {
            if (bean.getType() == type) {
                bean.setIcon(icon);
                break;
            }
        }
        inputMenu.setMoreMenuData(moreMenuItems);
    }

    /**
     * Hides the button when the current user's sex is 2. Status 0 shows the enabled image only
     * once talkCount reaches openInviteTalkCount, so 10 of 10 shows it and 9 of 10 hides it.
     * Status 1 shows the disabled image, 2 the enabled one, and 3 hides the button; any other
     * value leaves it unchanged.
     */
    private void updateInviteStatusIcon() {
        if (userInfo == null) {
            imgOpenStatus.setVisibility(View.GONE);
            return;
        }
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            imgOpenStatus.setVisibility(View.GONE);
            return;
        }
        if (userInfo.getOpenInviteStatus() == 0) {
            if (userInfo.getTalkCount() >= userInfo.getOpenInviteTalkCount()) {
                imgOpenStatus.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(imgOpenStatus, R.mipmap.icon_invite_open_status_enable);
            } else {
                imgOpenStatus.setVisibility(View.GONE);
            }
        } else if (userInfo.getOpenInviteStatus() == 1) {
            imgOpenStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(imgOpenStatus, R.mipmap.icon_invite_open_status_disable);
        } else if (userInfo.getOpenInviteStatus() == 2) {
            imgOpenStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(imgOpenStatus, R.mipmap.icon_invite_open_status_enable);
        } else if (userInfo.getOpenInviteStatus() == 3) {
            imgOpenStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Starts one upload per picked item, each reporting back to this fragment. Videos go to
     * "pm/video" as media type 3 and everything else to "pm/images" as type 2. The codec config
     * sets extra flags: a video at or above the compression threshold is marked uploaded, and
     * images are always marked uploaded and are also marked failed when image encryption is on.
     * Null or empty input does nothing.
     */
    private void sendMedia(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            for (LocalMedia media : result) {
                if (MimeTypeUtils.isVideo(media.getMimeType())) {
                    showProgress(3, "处理中");
                    onlineFlag = "0";
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.setName(media.getPath());
                    uploadTask.setDuration(media.getDuration());
                    uploadTask.setHeight(media.getHeight());
                    uploadTask.setWidth(media.getWidth());
                    uploadTask.setMediaType(3);
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressEnable()) {
                        if (media.getSize() >= MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getVideoCompressThresholdBytes()) {
                            uploadTask.setUploaded(true);
                        }
                    }
                    UploadManager.getInstance().upload("pm/video", uploadTask, this);
                } else {
                    showProgress(2, "处理中");
                    onlineFlag = "0";
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.setName(media.getPath());
                    uploadTask.setMediaType(2);
                    uploadTask.setWidth(media.getWidth());
                    uploadTask.setHeight(media.getHeight());
                    if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                        uploadTask.setFailed(true);
                    }
                    uploadTask.setUploaded(true);
                    UploadManager.getInstance().upload("pm/images", uploadTask, this);
                }
            }
        }
    }

    /**
     * The confirmation shows the target's voice price to users of sex 1 and the fixed "24" to
     * everyone else. The connection, VIP and balance checks run only after the user confirms.
     */
    private void startVoiceCallFlow() {
        if (getActivity() == null) return;

        CallConfirmDialog dialog = CallConfirmDialog.newInstance(
                MyApplication.getInstance().getUserInfo().getSex() == 1 ? userInfo.getTargetVoicePrice() : "24");

        dialog.setListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onConfirm() {
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    // This local is the current user and shadows the field, which is why the
                    // target below is reached through PubChatFragment.this.userInfo.
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                        new RechargeNoticeDialog(getActivity(), () -> openRecharge()).show();
                        return;
                    }
                    AdapterLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
                    // Only users of sex 1 are checked here. Balance and price are parsed as
                    // doubles, so a balance of "30" against a price of "50" shows the not-enough
                    // dialog and stops. A string that is not a number throws NumberFormatException
                    // inside this listener.
                    if (userInfo.getSex() == 1) {
                        double balance = Double.parseDouble(userInfo.getAssetDiamond());
                        String priceStr = PubChatFragment.this.userInfo.getTargetVoicePrice();
                        double price = Double.parseDouble(priceStr);
                        if (balance < price) {
                            HoldPartyBalanceNotEnoughDialogFragment fragment =
                                    HoldPartyBalanceNotEnoughDialogFragment.newInstance(
                                            priceStr,
                                            "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.toIntString(priceStr) + "钻后发连麦");
                            fragment.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            fragment.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                                @Override
                                public void onRecharge() {
                                    RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                                    rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                            return;
                        }
                    }
                    // Both ids get the "co.user." prefix. The first is built from the target's
                    // real id and the second from the target id, and chatOrderId is passed along
                    // with them.
                    EaseCallKit.getInstance().startPubSingleCall(
                            "co.user." + PubChatFragment.this.userInfo.getTargetUserRealId(),
                            "co.user." + PubChatFragment.this.userInfo.getTargetUserId(),
                            VoiceCallActivity.class, chatOrderId);
                }
            }
            private void openRecharge() {
                RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
            }
        });

        dialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }

    /**
     * Request code 100 means a photo and 101 a video. onActivityResult uploads the file at the
     * returned "intent_path" accordingly.
     */
    private void launchCameraActivity(boolean isPhoto) {
        Intent intent = new Intent(getActivity(), ChatLiveCameraActivity.class);
        intent.putExtra("isVideo", !isPhoto);
        startActivityForResult(intent, isPhoto ? 100 : 101);
    }

    /**
     * Asks for the audio permission only when AudioRecordChecker reports the microphone as
     * unavailable. A grant continues into startVoiceCallFlow; a denial offers to open the app
     * settings.
     */
    private void checkRecordPermissionAndCall() {
        if (!AudioRecordChecker.isMicrophoneAvailable(activity)) {
            PermissionHelper.requestFromActivity(
                    (FragmentActivity) activity,
                    "连麦功能需要手机的麦克风权限",
                    PermissionUtils.getAudioPermissions(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startVoiceCallFlow();
                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.showConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？",
                                    (d, w) -> {
                                        ClubUtil.openAppSettings(activity);
                                        d.dismiss();
                                    }).show();
                        }
                    }
            );
        } else {
            startVoiceCallFlow();
        }
    }

    /**
     * Clears pendingMedia before sending, so that a later sendPendingMediaIfReady finds nothing
     * and cannot send the same selection twice.
     */
    private void sendPendingMedia() {
        if (pendingMedia == null) {
            return;
        }
        ArrayList<LocalMedia> result = pendingMedia;
        pendingMedia = null;
        sendMedia(result);
    }

    /**
     * Deletes only an existing regular file and forgets the path in every case, so a second call
     * does nothing.
     */
    private void deleteTempFile() {
        if (tempFilePath != null) {
            File tempFile = new File(tempFilePath);
            if (tempFile.exists() && tempFile.isFile()) {
                tempFile.delete();
            }
            tempFilePath = null;
        }
    }

    /**
     * Dismisses the dialog only when it is showing on an activity that is not finishing. The
     * object is kept so that showProgress can reuse it.
     */
    private void hideProgress() {
        if (!activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Describes the target from userInfo, with zeros for the fields this screen does not have, and
     * is passed to the message helpers. Returns null before userInfo is loaded.
     */
    private EaseUser buildEaseUser() {
        if (userInfo == null) {
            return null;
        }
        EaseUser user = new EaseUser(
                String.valueOf(userInfo.getTargetUserId()),
                userInfo.getTargetUserNickname(),
                String.valueOf(userInfo.getTargetSex()),
                userInfo.getTargetUserAvatar(),
                String.valueOf(0), String.valueOf(0), "0");
        return user;
    }

    /**
     * Entry point for picker results. Whether the send happens now or at the next resume is
     * decided in sendPendingMediaIfReady.
     */
    private void setPendingMedia(ArrayList<LocalMedia> result) {
        pendingMedia = result;
        sendPendingMediaIfReady();
    }

    /**
     * Turns a finished upload into an IM message according to its media type (1 is voice). The URL carries metadata
     * in its query. A 720x1280 video with duration 15300 becomes
     * "<url>?width=720&height=1280&duration=15", because the duration is divided by 1000 and
     * truncated. Images omit duration. Voice uses "<url>?duration=" plus voiceDuration.
     */
    private void sendMediaMessage(UploadTask uploadTask) {
        if (uploadTask.getMediaType() != 1) {
            if (uploadTask.getMediaType() == 3) {
                String message = uploadTask.getUrl() +
                        "?width=" + uploadTask.getWidth() +
                        "&height=" + uploadTask.getHeight() +
                        "&duration=" + (int) (uploadTask.getDuration() / 1000);
                // On success, what code 3 runs dismissProgress. A JSON record
                // {"im_type":"tim","message_id":<id>,"message_type":"video","message_content":{"url":...,"online":onlineFlag}}
                // then goes to notifyMessageSent. A JSONException leaves that record null, but the
                // send is still recorded.
                ChatMessageHelper.sendFile(false, conversationId, message, onlineFlag, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage value) {
                        messageHandler.sendEmptyMessage(3);
                        JSONObject chatMessageJson = new JSONObject();
                        String query = null;
                        try {
                            chatMessageJson.put("im_type", "tim");
                            chatMessageJson.put("message_id", value.getMsgId());
                            chatMessageJson.put("message_type", "video");

                            JSONObject messageContentJson = new JSONObject();
                            messageContentJson.put("url", message);
                            messageContentJson.put("online", onlineFlag);
                            chatMessageJson.put("message_content", messageContentJson);
                            query = chatMessageJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyMessageSent(message, value, query);
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                    }
                }, buildEaseUser());
            } else {
                String message = uploadTask.getUrl()
                        + "?width=" + uploadTask.getWidth() + "&height=" + uploadTask.getHeight();
                // Same as the video branch, except that sendFile gets true as its first argument
                // and the record's message_type is "image".
                ChatMessageHelper.sendFile(true, conversationId, message, onlineFlag, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage value) {
                        messageHandler.sendEmptyMessage(3);
                        JSONObject chatMessageJson = new JSONObject();
                        String query = null;
                        try {
                            chatMessageJson.put("im_type", "tim");
                            chatMessageJson.put("message_id", value.getMsgId());
                            chatMessageJson.put("message_type", "image");

                            JSONObject messageContentJson = new JSONObject();
                            messageContentJson.put("url", message);
                            messageContentJson.put("online", onlineFlag);
                            chatMessageJson.put("message_content", messageContentJson);
                            query = chatMessageJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyMessageSent(message, value, query);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                }, buildEaseUser());
            }
        } else if (uploadTask.getMediaType() == 1) {
            // The voice URL appends voiceDuration as stored by sendVoiceMessage. This branch
            // returns without sending when userInfo is null. Unlike the other branches, it posts
            // no what code 3 and its record has no "online" field.
            String message = uploadTask.getUrl() + "?duration=" + voiceDuration;
            if (userInfo == null) {
                return;
            }
            ChatMessageHelper.sendVoice(message, voicePath, conversationId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    JSONObject chatMessageJson = new JSONObject();
                    String query = null;
                    try {
                        chatMessageJson.put("im_type", "tim");
                        chatMessageJson.put("message_id", value.getMsgId());
                        chatMessageJson.put("message_type", "voice");

                        JSONObject messageContentJson = new JSONObject();
                        messageContentJson.put("url", message);
                        chatMessageJson.put("message_content", messageContentJson);
                        query = chatMessageJson.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The local record stores the fixed label "语音" as its text, not the URL.
                    notifyMessageSent("语音", value, query);
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            }, buildEaseUser());
        }
    }

    /**
     * Gate for every outgoing interaction. Service users pass once userInfo is loaded. Without
     * userInfo it starts a reload and refuses this attempt, so the user must retry after
     * showUserInfo arrives. Status 3 and a departed opponent refuse with a toast.
     */
    private boolean checkCanInteract() {
        if (ClubUtil.isServiceUser(conversationId.replace("co.user.", "")) && userInfo != null) {
            return true;
        }
        if (userInfo == null) {
            presenter.loadUserInfo(conversationId.replace("co.user.", ""), chatOrderId);
            return false;
        }
        if (userInfo.getOpenInviteStatus() == 3) {
            showToast("请通过个人主页与对方联系吧，小酒馆消息记录将于72小时后清空");
            return false;
        }
        if (opponentLeft) {
            showToast("对方已退出小酒馆，无法发起互动");
            return false;
        }
        return true;
    }

    /**
     * Opens the URL from the parsed notification-bar data in WebviewActivity.
     */
    private void openSystemNotification(SystemBarData systemBarData, View v) {
        WebviewActivity.start(getActivity(), systemBarData.getPmSystemNotificationUrl());
    }

    /**
     * Waits 600 ms before asking for older messages. If the screen pauses first, onPause removes
     * the task from handler.
     */
    private void onRefreshDelayed() {
        handler.postDelayed(new LoadMoreTask(this), 600);
    }

    private void onBackClick(View v) {
        exitIfAllowed();
    }

    /**
     * Opens only after the profile has loaded. The dialog's flag is true once any message has been
     * exchanged (talkCount not 0), and this fragment receives the dialog's callbacks.
     */
    private void onRightMenuClick(View v) {
        if (userInfo == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        PubChatDialogFragment pubChatDialogFragment = PubChatDialogFragment.newInstance(userInfo.getTalkCount() != 0);
        pubChatDialogFragment.setListener(this);
        pubChatDialogFragment.show(getChildFragmentManager());
    }

    /**
     * An empty remark is sent as the literal "null", which showEditInfoDialog later turns back
     * into an empty field.
     */
    private void saveRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            remark = "null";
        }
        presenter.saveRemark(userInfo.getTargetUserId(), remark);
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialog = new RechargeDialogFragment();
        dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }


    /**
     * Fetches up to pageSize messages older than oldestMessage, but only when the list is at its
     * top, no load is running and paging is open. In any other case it only toasts that there are
     * no more messages. The spinner is stopped at once at the end, and again when results arrive.
     * An error only shows a toast.
     */
    final void loadOlderMessages() {
        if (listView.getFirstVisiblePosition() == 0 &&
                !loadingMore && hasMoreMessages) {
            AdapterClient.getInstance().
                    chatManager().loadMoreOldMsgFromDB(conversationId, oldestMessage, pageSize, 0, new AdapterValueCallback<List<AdapterMessage>>() {
                        @Override
                        public void onSuccess(List<AdapterMessage> value) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    swipeRefresh.setRefreshing(false);
                                    if (value.size() > 0) {
                                        // The cursor is taken from the raw page, before filtering,
                                        // so that filtered entries are not fetched again.
                                        oldestMessage = value.get(0);
                                        List<AdapterMessage> kept = ClubUtil.removeCmdMessages(value);
                                        messages.addAll(0, kept);
                                        messageList.refresh();
                                        // The shift uses the kept count, which is what was
                                        // actually inserted. For example, 20 fetched with 3
                                        // removed by ClubUtil.removeCmdMessages inserts 17 rows,
                                        // and the view stays on the same item.
                                        messageList.keepPositionAfterPrepend(kept.size());
                                        if (value.size() != pageSize) {
                                            hasMoreMessages = false;
                                        }
                                    } else {
                                        hasMoreMessages = false;
                                    }
                                    loadingMore = false;
                                }
                            });
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Builds a skill message for the target (message_type skill, the dice or guess as its
     * message_content, as the one-to-one chat sends it and the shared row reads it) and sends it
     * as a command from the current user. Needs userInfo. Results are ignored.
     */
    private void sendSkillMessage(JSONObject innerContent) {
        EaseUser user = buildEaseUser();
        AdapterMessage easeMessage = ChatMessageHelper.createSkillMessage(String.valueOf(userInfo.getTargetUserId()), innerContent, user);
        ChatMessageHelper.sendCommand(easeMessage, String.valueOf(userInfo.getTargetUserId()), MyApplication.getInstance().getUserInfo().getUserId(), new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage value) {
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    /**
     * Called from setPendingMedia and again from onResume, so a picker result that returns while
     * the fragment is not resumed waits for the next resume. The send is posted 500 ms later on
     * the root view; with no view it runs at once.
     */
    private void sendPendingMediaIfReady() {
        if (pendingMedia == null || mediaQueued || !isResumed()) {
            return;
        }
        mediaQueued = true;
        View root = getView();
        if (root != null) {
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaQueued = false;
                    sendPendingMedia();
                }
            }, 500);
        } else {
            mediaQueued = false;
            sendPendingMedia();
        }
    }

    /**
     * The checks run in this order, and the first one that fails toasts and stops: profile loaded,
     * checkCanInteract, voice verification for users of sex 2, MyApplication.isReady(),
     * hasUnreadMessages(), and at least one exchanged message (talkCount above 0). Only after all
     * of them is the microphone checked.
     */
    private void startVoiceCall() {
        if (userInfo == null) {
            return;
        }
        if (!checkCanInteract()) {
            return;
        }
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            if (MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                showToast("请在【我的】页面完成\"声音认证\"");
                return;
            }
        }
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
            return;
        }
        if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
            return;
        }
        if (userInfo.getTalkCount() <= 0) {
            showToast("先打个招呼再连麦吧");
            return;
        }
        checkRecordPermissionAndCall();
    }

    /**
     * Records a sent message in the app's local store: the target id, the text or URL, the IM
     * message, the JSON record and chatOrderId. It is skipped when there is no store or no
     * profile.
     */
    private void notifyMessageSent(String message, AdapterMessage value, String query) {
        if (MyApplication.getInstance().getLocalStore() != null && userInfo != null) {
            MyApplication.getInstance().getLocalStore()
                    .recordMessageSent(userInfo.getTargetUserId(), message, value, query, chatOrderId);
        }
    }

    /**
     * Pull-to-refresh loads older messages only through the delayed LoadMoreTask.
     */
    protected void initListeners() {
        swipeRefresh.setOnRefreshListener(() -> onRefreshDelayed());

    }

    @Override
    protected void initView() {
        // Without a conversation id there is nothing to show, so the activity is closed before any
        // view is touched.
        if (StringUtil.isEmpty(conversationId)) {
            activity.finish();
            return;
        }
        titleView = getView().findViewById(R.id.tv_title);
        backButtonLayout = getView().findViewById(R.id.rl_btn_back);
        rightMenuLayout = getView().findViewById(R.id.layout_right_menu);

        voiceRecorder = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        listView = messageList.getListView();

        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        inputMenu.initMenus();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendText(String content) {
                // Order matters here. The DateFormatUtils.canSendText gate runs first, then
                // trimming, so whitespace-only input sends nothing. checkCanInteract runs last,
                // and it may start a profile reload.
                if (!DateFormatUtils.canSendText()) {
                    return;
                }
                content = content.trim();
                if (content.length() < 1) {
                    return;
                }
                if (!checkCanInteract()) {
                    return;
                }
                // content was reassigned by trim, so the anonymous callback needs this effectively
                // final copy.
                String finalContent = content;
                ChatMessageHelper.sendText(conversationId, content, new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage value) {
                        JSONObject chatMessageJson = new JSONObject();
                        String query = null;
                        try {
                            chatMessageJson.put("im_type", "tim");
                            chatMessageJson.put("message_id", value.getMsgId());
                            chatMessageJson.put("message_type", "text");
                            JSONObject messageContentJson = new JSONObject();
                            messageContentJson.put("text", finalContent);
                            chatMessageJson.put("message_content", messageContentJson);
                            query = chatMessageJson.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyMessageSent(finalContent, value, query);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                }, buildEaseUser());
            }

            @Override
            public void onEmojiClicked(EaseEmojicon emojicon) {
            }

            @Override
            public void onHeartBeatClicked() {
            }

            @Override
            public void onDiceClicked() {
                if (!checkCanInteract()) {
                    return;
                }
                Random random = new Random();
                // nextInt(6) + 1 gives a value from 1 to 6 for the roll, and female_number is
                // always "1". message_id here is the current time in ms, not an IM id. The roll
                // goes to the presenter as game type 5 together with the JSON record.
                int value = random.nextInt(6) + 1;
                JSONObject chatMessageJson = new JSONObject();
                String query = null;

                try {
                    chatMessageJson.put("im_type", "tim");
                    chatMessageJson.put("message_id", String.valueOf(System.currentTimeMillis()));
                    chatMessageJson.put("message_type", "skill");

                    JSONObject messageContentJson = new JSONObject();
                    messageContentJson.put("skill_type", "interaction_dice");
                    messageContentJson.put("male_number", String.valueOf(value));
                    messageContentJson.put("female_number", String.valueOf(1));

                    chatMessageJson.put("message_content", messageContentJson);
                    query = chatMessageJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.sendGameMessage(PubChatFragment.this.userInfo.getTargetUserId(), 5, query, value, chatOrderId);
            }

            @Override
            public void onFingerClicked() {
                if (!checkCanInteract()) {
                    return;
                }
                Random random = new Random();
                // nextInt(3) gives 0, 1 or 2, which goes to the presenter as game type 7.
                int value = random.nextInt(3);
                JSONObject chatMessageJson = new JSONObject();
                String query = null;

                try {
                    chatMessageJson.put("im_type", "tim");
                    chatMessageJson.put("message_id", String.valueOf(System.currentTimeMillis()));
                    chatMessageJson.put("message_type", "skill");

                    JSONObject messageContentJson = new JSONObject();
                    messageContentJson.put("skill_type", "finger_guess");
                    messageContentJson.put("finger_number", String.valueOf(value));

                    chatMessageJson.put("message_content", messageContentJson);
                    query = chatMessageJson.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                presenter.sendGameMessage(PubChatFragment.this.userInfo.getTargetUserId(), 7, query, value, chatOrderId);
            }

            @Override
            public void onMoreMenuClicked(int type) {
                // The cases match the item types from initMoreMenu: 1 media, 2 voice call, 3 gift.
                switch (type) {
                    case 1:
                        if (getActivity() == null) return;
                        if (!checkCanInteract()) {
                            return;
                        }
                        // The two live-capture choices are refused while MyApplication reports
                        // isReady or hasUnreadMessages, and they need the camera permission. The
                        // two normal choices open the gallery, and openMediaPicker asks for the
                        // storage permission itself.
                        CameraDialogFragment dialogFragment = CameraDialogFragment.newInstance(conversationId);
                        dialogFragment.show(getChildFragmentManager(), "CameraDialogFragment");
                        dialogFragment.setListener(new CameraDialogFragment.CameraActionListener() {
                            @Override
                            public void onLiveVideo() {
                                if (MyApplication.getInstance().isReady()) {
                                    showToast("通话中，请稍后再试");
                                } else if (MyApplication.getInstance().hasUnreadMessages()) {
                                    showToast("直播中，请稍后再试");
                                } else {
                                    PermissionHelper.requestFromActivity(
                                            getActivity(),
                                            "拍照功能需要手机的相机权限",
                                            PermissionUtils.getCameraPermissions(),
                                            new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    sendMode = 0;
                                                    launchCameraActivity(false);
                                                }

                                                @Override
                                                public void onDenied() {
                                                    DialogUtils.showConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                                            (d, w) -> {
                                                                ClubUtil.openAppSettings(activity);
                                                                d.dismiss();
                                                            }).show();
                                                }
                                            }
                                    );
                                }
                            }

                            @Override
                            public void onLivePic() {
                                if (MyApplication.getInstance().isReady()) {
                                    showToast("通话中，请稍后再试");
                                } else if (MyApplication.getInstance().hasUnreadMessages()) {
                                    showToast("直播中，请稍后再试");
                                } else {
                                    PermissionHelper.requestFromActivity(
                                            getActivity(),
                                            "拍照功能需要手机的相机权限",
                                            PermissionUtils.getCameraPermissions(),
                                            new PermissionHelper.PermissionCallback() {
                                                @Override
                                                public void onGranted() {
                                                    sendMode = 0;
                                                    launchCameraActivity(true);
                                                }

                                                @Override
                                                public void onDenied() {
                                                    DialogUtils.showConfirmDialog(activity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                                            (d, w) -> {
                                                                ClubUtil.openAppSettings(activity);
                                                                d.dismiss();
                                                            }).show();
                                                }
                                            }
                                    );
                                }
                            }

                            @Override
                            public void onNormalVideo() {
                                sendMode = 0;
                                openMediaPicker(false);
                            }

                            @Override
                            public void onNormalPic() {
                                sendMode = 0;
                                openMediaPicker(true);
                            }

                        });
                        break;
                    case 2:
                        startVoiceCall();
                        break;
                    case 3:
                        if (getActivity() == null) return;
                        if (!checkCanInteract()) {
                            return;
                        }
                        String newUid = conversationId.replace("co.user.", "");
                        // Users of sex 1 without VIP get the recharge notice instead of the gift
                        // panel. Its action opens RechargeDialogFragment.newInstance("0").
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && MyApplication.getInstance().getUserInfo().getVip() == 0) {
                            new RechargeNoticeDialog(getActivity(), () -> openRecharge()).show();
                        } else {
                            GiftDialogFragment dialog = GiftDialogFragment.newInstanceForUser(PubChatFragment.this.userInfo.getTargetUserId(), chatOrderId);
                            // A sent gift only scrolls the list to the bottom. Closing the gift
                            // panel opens the recharge dialog.
                            dialog.setCallback(new GiftDialogFragment.GiftSendCallback() {
                                @Override
                                public void onSendGift(GiftTemplateData gift, int count, GiftSendData result) {
                                    messageList.refreshToBottom();
                                }

                                @Override
                                public void onClose() {
                                    RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                                    rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                            dialog.show(getChildFragmentManager(), "GiftDialogFragment");
                        }
                        break;
                }
            }

            private void openRecharge() {
                RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
                rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public boolean onVoiceBtnClicked() {
                // The return value goes back to the input menu. It is true only when the audio
                // permission is held, checkCanInteract passes, and a user of sex 2 has voice
                // verification. A missing permission starts a request whose grant does nothing, so
                // the user has to tap again.
                if (ContextCompat.checkSelfPermission(getActivity(), PermissionUtils.getAudioPermissions()[0])
                        != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestFromActivity(
                            getActivity(),
                            "语音功能需要手机的麦克风权限",
                            PermissionUtils.getAudioPermissions(),
                            new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                }

                                @Override
                                public void onDenied() {
                                    DialogUtils.showConfirmDialog(activity, "去申请录音权限", "录音权限被你禁止了，是否要去重新设置？",
                                            (d, w) -> {
                                                ClubUtil.openAppSettings(activity);
                                                d.dismiss();
                                            }).show();
                                }
                            }
                    );
                    return false;
                }
                if (!checkCanInteract()) {
                    return false;
                }
                if (MyApplication.getInstance().getUserInfo().getSex() == 2 && MyApplication.getInstance().getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return false;
                }
                return true;
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the touch itself. A finished recording is uploaded
                // through sendVoiceMessage.
                return voiceRecorder.handleTouch(v, event, new EaseVoiceRecorderView.VoiceRecordCallback() {
                    @Override
                    public void onRecordFinished(String voicePath, int voiceTimeLength) {
                        sendVoiceMessage(voicePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }

        });
        // The refresh spinner is the one inside the message list widget.
        swipeRefresh = messageList.getSwipeRefreshLayout();
        swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputMethodManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) getActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens. hideKeyboard compares the window
        // mode against SOFT_INPUT_STATE_HIDDEN.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Service conversations always show the fixed service warning. For others the banner
        // depends on versionData, and when versionData is null the banner is left as laid out.
        if (ClubUtil.isServiceUser(conversationId.replace("co.user.", ""))) {
            layoutWarn.setVisibility(View.VISIBLE);
            ImageLoader.loadResource(layoutWarn, R.mipmap.bg_service_warnning);
        } else if (versionData != null) {
            // The bar content is a JSON string that Gson parses into SystemBarData. An open flag
            // of 1 loads the title image into the banner. The banner becomes clickable unless the
            // URL is null or the text "null".
            String jsonString = versionData.getSystemNotificationBarContent();
            Gson gson = new Gson();
            SystemBarData systemBarData = gson.fromJson(jsonString, SystemBarData.class);

            if (systemBarData.getIsPmSystemNotificationOpen() == 1) {
                layoutWarn.setVisibility(View.VISIBLE);
                ImageLoader.loadSmall(layoutWarn, systemBarData.getPmSystemNotificationTitle());
                if (systemBarData.getPmSystemNotificationUrl() != null && !(systemBarData.getPmSystemNotificationUrl()).equals("null")) {
                    layoutWarn.setOnClickListener(v -> openSystemNotification(systemBarData, v));
                }
            } else {
                layoutWarn.setVisibility(View.GONE);
            }
        }

        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        break;
                    case 2:
                        showToast("对方已与你解除聊天关系");
                        activity.finish();
                        break;
                    case 3:
                        dismissProgress();
                        break;
                    case 7:
                        inputMenu.refreshMenu();
                        break;
                    case 8:
                        opponentLeft = true;
                        messageList.refresh();
                        break;
                    case 9:
                        if (userInfo == null) {
                            return;
                        }
                        messageList.refresh();
                        // This dialog gets the fixed value 300L, in the slot where showUserInfo
                        // passes getOpenInviteAcceptLeftSeconds(). A timeout answers as a
                        // rejection through handleInviteResponse(2).
                        OpenInviteDialog dialog = new OpenInviteDialog(activity, false,
                                userInfo.getOpenInviteGiftName(),
                                userInfo.getOpenInviteGiftPrice(),
                                300L);
                        dialog.setListener(new OpenInviteDialog.OpenInviteListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm answers 1 and cancel answers 2, the same codes
                                // showUserInfo's invite dialog sends.
                                presenter.respondOpenInvite(userInfo.getTargetUserId(), 1);
                            }

                            @Override
                            public void onCancel() {
                                presenter.respondOpenInvite(userInfo.getTargetUserId(), 2);
                            }

                            @Override
                            public void onTimeout() {
                                handleInviteResponse(2);
                            }
                        });
                        dialog.show();
                        // falls through to the status update shared with case 10
                    case 10:
                        // Reached from what code 10 and also after case 9 has shown its dialog, so
                        // a new invite and a rejection both set status 2.
                        userInfo.setOpenInviteStatus(2);
                        updateInviteStatusIcon();
                        messageList.refresh();
                        break;
                    case 1:
                        if (userInfo == null) return;
                        // Stores the count carried by ChatEvent type 4 in the "chatCount" bundle
                        // key, then falls into the repaint.
                        userInfo.setTalkCount(msg.getData().getInt("chatCount"));
                        // falls through to repaint the talk count
                    case 5:
                        if (tvChatCount == null) return;
                        tvChatCount.setVisibility(View.VISIBLE);
                        // For a talk count of 12 the text is "消息数12条". indexOf finds "12" at index
                        // 3, so characters 3 to 5 get the color. The prefix contains no digits, so
                        // the first match is always the count itself.
                        String fullStr = "消息数" + userInfo.getTalkCount() + "条";
                        String talkCountStr = String.valueOf(userInfo.getTalkCount());
                        SpannableString spannableString = new SpannableString(fullStr);
                        int startTalkCount = fullStr.indexOf(talkCountStr);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF335A")),
                                startTalkCount,
                                startTalkCount + String.valueOf(userInfo.getTalkCount()).length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvChatCount.setText(spannableString);
                        updateInviteStatusIcon();
                        break;
                    case 11:
                        opponentLeft = true;
                        // An accepted invite ends interaction the same way a quit does:
                        // opponentLeft is set and the status becomes 3, which hides the invite
                        // button.
                        userInfo.setOpenInviteStatus(3);
                        updateInviteStatusIcon();
                        messageList.refresh();
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
        // Registered last, after messageHandler exists, because the listener methods post to it.
        // It is removed again in onDestroy.
        AdapterClient.getInstance().chatManager().addMessageListener(PubChatFragment.this);

    }

    /**
     * Does nothing until the profile has loaded.
     */
    @Override
    public void onQuitPub() {
        if (userInfo == null) {
            return;
        }
        presenter.quitPub(userInfo.getTargetUserId());
    }

    /**
     * Sends the invite message to the target with 1 as its status argument. On success, on the UI
     * thread, the message id is cached under the bare target id, where handleInviteResponse and
     * showUserInfo look it up later. The status then becomes 1 for the icon.
     */
    @Override
    public void sendOpenInvite() {
        ChatMessageHelper.sendOpenInvite(userInfo.getOpenInviteGiftName(),
                userInfo.getOpenInviteGiftImage(),
                userInfo.getOpenInviteGiftPrice(),
                1, "co.user." + userInfo.getTargetUserId(),
                buildEaseUser(), new AdapterValueCallback<AdapterMessage>() {
                    @Override
                    public void onSuccess(AdapterMessage value) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ConversationCache.getInstance().setInviteMessageId(conversationId.replace("co.user.", ""), value.getMsgId());
                                messageList.refreshToBottom();
                                userInfo.setOpenInviteStatus(1);
                                updateInviteStatusIcon();
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                    }
                });
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Deletes the conversation through the IM client. Whether that succeeds or fails, it drops the
     * cached messages, conversation and chat state and closes the screen. Only the success path
     * switches to the UI thread first.
     */
    @Override
    public void clearConversation() {
        AdapterClient.getInstance().chatManager().deleteConversation(conversationId, true, new AdapterCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConversationCache.getInstance().removeMessages(conversationId.replace("co.user.", ""));
                        ConversationCache.getInstance().removeConversation(conversationId);
                        ConversationCache.getInstance().removeChatState(conversationId.replace("co.user.", ""));
                        activity.finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                ConversationCache.getInstance().removeMessages(conversationId.replace("co.user.", ""));
                ConversationCache.getInstance().removeConversation(conversationId);
                ConversationCache.getInstance().removeChatState(conversationId.replace("co.user.", ""));
                activity.finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * The target id fills both id parameters, and the last argument is the fixed value 2.
     */
    @Override
    public void onReport() {
        if (userInfo == null) return;
        ReportActivity.startReport(activity,
                String.valueOf(userInfo.getTargetUserId()),
                userInfo.getTargetSex(),
                userInfo.getTargetUserAvatar(),
                userInfo.getTargetUserNickname(),
                String.valueOf(userInfo.getTargetUserId()),
                2);
    }

    @Override
    public boolean isInactive() {
        return inactive;
    }

    /**
     * Builds the same skill content as the dice and finger buttons. Type 5 gets the dice content
     * with female_number "1"; any other type gets the finger-guess content.
     */
    @Override
    public void sendInteractionResult(int type, int value) {
        JSONObject content = new JSONObject();
        if (type == 5) {
            try {
                content.put("skill_type", "interaction_dice");
                content.put("male_number", String.valueOf(value));
                content.put("female_number", String.valueOf(1));
            } catch (JSONException e) {
                // ignore
            }
            sendSkillMessage(content);
        } else {
            try {
                content.put("skill_type", "finger_guess");
                content.put("finger_number", String.valueOf(value));
            } catch (JSONException e) {
                // ignore
            }
            sendSkillMessage(content);
        }
    }

    /**
     * This runs on every profile load, and onResume triggers one each time, so everything here
     * must tolerate repeats. loadConversation runs again but loads the first page only once, and
     * setupMessageList reattaches its listeners.
     */
    @Override
    public void showUserInfo(PubUserInfoBean value) {
        // Assigned before the null check, so a null profile clears userInfo, and the next action
        // reloads it through checkCanInteract.
        userInfo = value;
        if (value == null)
            return;

        // Caches the target's id, nickname, avatar and sex as a member entry, with zeros for the
        // other two values.
        MemberData member = new MemberData(String.valueOf(value.getTargetUserId()),
                value.getTargetUserNickname(),
                value.getTargetUserAvatar(),
                value.getTargetSex(),
                0, 0);
        ConversationCache.getInstance().saveMember(member);
        titleView.setText(value.getTargetUserNickname());
        titleView.setVisibility(View.VISIBLE);
        rightMenuLayout.setVisibility(View.VISIBLE);

        // Only a sex-1 user looking at a sex-2 target sees the free or busy call icon, chosen by
        // getTargetVoiceOpen() == 1. Everyone else gets the plain call icon.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && value.getTargetSex() == 2) {
            updateMoreMenuIcon(2, value.getTargetVoiceOpen() == 1 ?
                    R.mipmap.club_icon_message_chat_call_free : R.mipmap.club_icon_message_chat_call_busy);
        } else {
            updateMoreMenuIcon(2, R.mipmap.club_icon_message_chat_call);
        }
        // A deleted target blocks interaction. A later loadConversation success can still clear
        // this when the last message carries a chatOrderId.
        if (value.getDeleted() == 1) {
            opponentLeft = true;
        }
        // loadConversation must run before setupMessageList sets chatInitialized, or the first
        // page would never be loaded.
        loadConversation();
        setupMessageList();
        if (value.getTalkCount() != 0) {
            tvChatCount.setVisibility(View.VISIBLE);
            // Same coloring as what code 5, but applied only when the count is not 0.
            String fullStr = "消息数" + value.getTalkCount() + "条";
            String talkCountStr = String.valueOf(value.getTalkCount());
            SpannableString spannableString = new SpannableString(fullStr);
            int startTalkCount = fullStr.indexOf(talkCountStr);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF335A")),
                    startTalkCount, startTalkCount + String.valueOf(value.getTalkCount()).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvChatCount.setText(spannableString);
        }
        updateInviteStatusIcon();
        // Only a sex-2 user receiving an invite (status 1) is asked to answer. Her dialog counts
        // down from the server's remaining seconds.
        if (value.getOpenInviteStatus() == 1 && MyApplication.getInstance().getUserInfo().getSex() == 2) {
            OpenInviteDialog dialog = new OpenInviteDialog(activity, false,
                    value.getOpenInviteGiftName(),
                    value.getOpenInviteGiftPrice(),
                    value.getOpenInviteAcceptLeftSeconds());
            dialog.setListener(new OpenInviteDialog.OpenInviteListener() {
                @Override
                public void onConfirm() {
                    presenter.respondOpenInvite(value.getTargetUserId(), 1);
                }

                @Override
                public void onCancel() {
                    presenter.respondOpenInvite(value.getTargetUserId(), 2);
                }

                @Override
                public void onTimeout() {
                    handleInviteResponse(2);
                }
            });
            dialog.show();
        }
        if (messageList != null) {
            messageList.setChatBubbleBackground(value.getTargetMessageDecoration());
        }
        // With status 2 for a sex-2 user, the cached invite message is stamped with 3 so that its
        // row redraws in that state. Failures are ignored.
        if (value.getOpenInviteStatus() == 2 && MyApplication.getInstance().getUserInfo().getSex() == 2) {
            String messageId = ConversationCache.getInstance().getInviteMessageId(String.valueOf(userInfo.getTargetUserId()));
            AdapterClient.getInstance().chatManager().getMessage(messageId, new AdapterValueCallback<AdapterMessage>() {
                @Override
                public void onSuccess(AdapterMessage value) {
                    if (value != null) {
                        value.setLocalAttribute("message_invite_status", 3);
                        if (messageList != null) {
                            messageList.refresh();
                        }
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });
        }
    }

    /**
     * The remark is limited to 8 characters.
     */
    @Override
    public void onRemark() {
        showEditInfoDialog(userInfo.getTargetUserRemark(), "备注名", 8, "请输入");
    }

    /**
     * Reports the failure as an upload-result message (image when the media type is 2, voice when
     * it is 1, otherwise file), then hides progress and shows the error. Nothing is reported while
     * inactive. The temp file is deleted on the calling thread, outside the posted runnable, and
     * only for camera captures.
     */
    @Override
    public void onUploadFailed(String error, UploadTask uploadTask) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inactive) {
                    return;
                }
                if (uploadTask.getMediaType() == 2) {
                    ChatMessageHelper.sendUploadResult(true, conversationId, uploadTask.getName(), "0", 2, null, null);
                } else if (uploadTask.getMediaType() == 1) {
                    ChatMessageHelper.insertFailedVoice(conversationId, uploadTask.getName(), null, null);
                } else {
                    ChatMessageHelper.sendUploadResult(false, conversationId, uploadTask.getName(), "0", 2, null, null);
                }
                hideProgress();
                showToast(error);
            }
        });
        if ("1".equals(onlineFlag)) {
            deleteTempFile();
        }
    }

    /**
     * Writes the new diamond balance into the app-wide user data and saves it back.
     */
    @Override
    public void updateAssetDiamond(String value) {
        UserData userData = MyApplication.getInstance().getAllUserData();
        userData.getUserInfo().setAssetDiamond(value);
        MyApplication.getInstance().updateUserData(userData);
    }

    @Override
    public void setInactive(boolean value) {
        inactive = value;
    }

    @Override
    protected PubChatPresenter createPresenter() {
        return new PubChatPresenter();
    }

    /**
     * The whole softInputMode value is compared. initView sets SOFT_INPUT_STATE_ALWAYS_HIDDEN,
     * which differs from SOFT_INPUT_STATE_HIDDEN, so the keyboard is hidden whenever a view has
     * focus.
     */
    protected void hideKeyboard() {
        if ((getActivity().getWindow().getAttributes().softInputMode) !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Fetches the cached invite message for the target and passes responseStatus to
     * InviteStatusCallback. The dialogs' timeouts pass 2.
     */
    @Override
    public void handleInviteResponse(int responseStatus) {
        String messageId = ConversationCache.getInstance().getInviteMessageId(String.valueOf(userInfo.getTargetUserId()));
        AdapterClient.getInstance().chatManager().getMessage(messageId, new InviteStatusCallback(this, responseStatus));
    }

    /**
     * Caches the remark, then shows it as the title, or shows the nickname when the remark is
     * empty.
     */
    @Override
    public void onRemarkSaved(String remark) {
        ConversationCache.getInstance().saveRemark(String.valueOf(userInfo.getTargetUserId()), remark);
        userInfo.setTargetUserRemark(remark);
        if (StringUtil.isEmpty(remark)) {
            titleView.setText(userInfo.getTargetUserNickname());
        } else {
            titleView.setText(remark);
        }
    }

    @Override
    public void onRechargeRequired() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Registers for EventBus and fixes conversationId before super runs, because initView and
     * initData close the screen when it is empty. An id of "42" becomes "co.user.42"; an id that
     * already contains the prefix is kept as is.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        arguments = getArguments();
        conversationId = arguments.getString("userId");
        if (!conversationId.contains("co.user.")) {
            conversationId = "co.user." + conversationId;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles camera results only; cancelled results do nothing. Code 100 uploads the photo as
     * type 2 with the returned size (0 when missing). Code 101 uploads the video as type 3 with
     * its duration and no size. Both set onlineFlag to "1" and keep the path so that
     * deleteTempFile can remove the file afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            int width = data.getIntExtra("media_width", 0);
            int height = data.getIntExtra("media_height", 0);
            onlineFlag = "1";
            UploadTask uploadTask = new UploadTask();
            uploadTask.setMediaType(2);
            uploadTask.setWidth(width);
            uploadTask.setHeight(height);
            uploadTask.setName(tempFilePath);
            // Same image flags as sendMedia: marked failed when image encryption is on, and always
            // marked uploaded.
            if (MyApplication.getInstance().getVersionData().getPmMessageCodecConfig().getImageEncryptEnable()) {
                uploadTask.setFailed(true);
            }
            uploadTask.setUploaded(true);
            UploadManager.getInstance().upload("pm/images", uploadTask, this);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            tempFilePath = data.getStringExtra("intent_path");
            long recordTime = data.getLongExtra("duration", 0);
            onlineFlag = "1";
            UploadTask uploadTask = new UploadTask();
            uploadTask.setMediaType(3);
            uploadTask.setName(tempFilePath);
            uploadTask.setDuration(recordTime);
            UploadManager.getInstance().upload("pm/video", uploadTask, this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pub_ease_fragment_chat, container, false);
    }

    /**
     * Tears down in this order: views, event subscription, queued handler messages, the list
     * widget, and finally the IM listener.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (messageList != null) {
            messageList.release();
        }
        AdapterClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * Handled when no profile is loaded yet, when the event has no user id, or when it names this
     * target. The subscription already runs on the main thread, so runOnUiThread runs the block at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        if (userInfo == null || ClubUtil.isEmptyOrNull(event.getUserId()) || event.getUserId().equals(String.valueOf(userInfo.getTargetUserId()))) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Event types: 1 shows the options menu, 2 closes the screen, 3 reports a low
                    // balance, 4 carries a new talk count to what code 1, 5 and 6 toast a refused
                    // send, 8 shows the event's text, 9 and 12 refresh the input menu, 10 clears
                    // the input, and 14 scrolls to the bottom. Types 7 and 13 do nothing.
                    if (event.getType() == 1) {
                        if (userInfo == null) {
                            return;
                        }
                        rightMenuLayout.setVisibility(View.VISIBLE);
                    } else if (event.getType() == 2) {
                        activity.finish();
                    } else if (event.getType() == 3) {
                        if (userInfo == null) {
                            return;
                        }
                        // A VIP user gets a balance notice message in the conversation instead of
                        // the no-diamond dialog; BalanceEvent branches the same way.
                        if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                            ChatMessageHelper.sendBalanceNotice(conversationId, "当前余额不足，请充值延续这段缘分", null, buildEaseUser());
                        } else if (getActivity() == null) {
                            return;
                        } else {
                            showNoDiamondDialog(false);
                        }
                    } else if (event.getType() == 4) {
                        if (messageHandler != null) {
                            Message message = new Message();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatCount", event.getChatCount());
                            message.setData(bundle);
                            messageHandler.sendMessage(message);
                        }
                    } else if (event.getType() == 5) {
                        showToast("您的内容涉嫌违规，请重新编辑");
                        messageList.refresh();
                    } else if (event.getType() == 6) {
                        showToast("内容发送失败，请重新发送");
                        messageList.refresh();
                    } else if (event.getType() == 7) {
                    } else if (event.getType() == 8) {
                        showToast(event.getMessage());
                    } else if (event.getType() == 9) {
                        messageHandler.sendEmptyMessage(7);
                    } else if (event.getType() == 10) {
                        inputMenu.resetInput();
                        messageList.refresh();
                    } else if (event.getType() == 12) {
                        messageList.refresh();
                        messageHandler.sendEmptyMessage(7);
                    } else if (event.getType() == 13) {
                    } else if (event.getType() == 14) {
                        messageList.refreshToBottom();
                    }
                }
            });

        }
    }

    /**
     * Replaces every entry that has the same message id, refreshing once for each replaced entry.
     */
    @Override
    public void onMessageChange(AdapterMessage message) {
        if (StringUtil.isEmpty(conversationId)) return;
        if (conversationId.equals(message.getFrom()) || conversationId.equals(message.getTo())) {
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
     * The parameter shadows the field, hence PubChatFragment.this.messages. Each deleted id
     * removes its first match. The break right after remove is required, because continuing a
     * for-each over a list that was just modified throws ConcurrentModificationException.
     */
    @Override
    public void onMessageDelete(List<AdapterMessage> messages) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean changed = false;
                for (AdapterMessage item : messages) {
                    for (AdapterMessage message : PubChatFragment.this.messages) {
                        if (message.getMsgId().equals(item.getMsgId())) {
                            PubChatFragment.this.messages.remove(message);
                            changed = true;
                            break;
                        }
                    }
                }
                if (changed) {
                    messageList.refresh();
                }
            }
        });
    }

    @Override
    public void onMessageReceived(List<AdapterMessage> messages) {
        // Messages that arrive before loadConversation has set conversation are dropped, not
        // queued.
        if (conversation == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (AdapterMessage message : messages) {
                    if (ChatMessageHelper.isCallSignal(message)) {
                        continue;
                    }
                    int inLiveGroup = message.getIntAttribute("in_live_group", 0);
                    if (inLiveGroup == 1) {
                        // Only this message is skipped; later messages in the same list are
                        // still handled.
                        continue;
                    }
                    // Messages from "system_cmd" carry JSON in message_content. The pub user id,
                    // from from_pub_user_id or else pub_user_id, must equal the bare conversation
                    // id. The action then maps to what codes: quit_pub 8, remove_pm_record 2,
                    // pub_open_invite 9, pub_open_reject 10, pub_open_accept 11. Unparsable JSON
                    // skips the message.
                    if (message.getFrom().equals("system_cmd")) {
                        String messageContent = message.getStringAttribute("message_content", "");
                        try {
                            JSONObject messageContentJson = new JSONObject(messageContent);
                            String pubUserId = JsonUtils.optString(messageContentJson, "from_pub_user_id", "");
                            if (StringUtil.isEmpty(pubUserId)) {
                                pubUserId = JsonUtils.optString(messageContentJson, "pub_user_id", "");
                            }
                            if (!conversationId.replace("co.user.", "").equals(pubUserId)) {
                                continue;
                            }
                            String type = message.getStringAttribute("action", "");
                            if ("quit_pub".equals(type)) {
                                messageHandler.sendEmptyMessage(8);
                            } else if ("remove_pm_record".equals(type)) {
                                messageHandler.sendEmptyMessage(2);
                            } else if ("pub_open_invite".equals(type)) {
                                messageHandler.sendEmptyMessage(9);
                            } else if ("pub_open_reject".equals(type)) {
                                messageHandler.sendEmptyMessage(10);
                            } else if ("pub_open_accept".equals(type)) {
                                messageHandler.sendEmptyMessage(11);
                            }
                        } catch (JSONException e) {
                            // ignore
                        }
                    } else if (message.getTo().equals(conversationId)
                            || message.getFrom().equals(conversationId)) {
                        String type = message.getStringAttribute("message_type", "text");
                        // These types are skipped one message at a time as well.
                        if ("cmd".equals(type) || "call_invite".equals(type)) {
                            continue;
                        }

                        // Each kept message is appended and scrolled to. It also posts a
                        // TalkCountEvent, which adds 1 to talkCount, and marks the conversation as
                        // read.
                        PubChatFragment.this.messages.add(message);
                        messageList.refreshToBottom();
                        EventBus.getDefault().post(new TalkCountEvent(Long.parseLong(conversationId.replace("co.user.", ""))));

                        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(conversationId);
                        // A text message makes a sex-2 user refresh her state through the
                        // presenter, except in service conversations.
                        if (message.getType() == AdapterMessage.Type.TXT) {
                            UserData userData = MyApplication.getInstance().getAllUserData();
                            if (!ClubUtil.isServiceUser(conversationId.replace("co.user.", "")) && userData.getUserInfo().getSex() == 2) {
                                presenter.refreshUserState();
                            }
                        } else if (message.getType() == AdapterMessage.Type.VOICE) {
                            UserData userData = MyApplication.getInstance().getAllUserData();
                            if (userInfo != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String deductDiamond = ClubUtil.addDecimal(userData.getUserInfo().getAssetDiamond(), "1");
                                        userData.getUserInfo().setAssetDiamond(deductDiamond);
                                        MyApplication.getInstance().updateUserData(userData);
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
     * Every sent message in this conversation is appended and scrolled to. The talk count rises
     * only for messages the existing comment below does not exclude.
     */
    @Override
    public void onMessageSend(AdapterMessage message) {
        if (message.getFrom().equals(conversationId) || message.getTo().equals(conversationId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messages.add(message);
                    messageList.refreshToBottom();
                    // a tip saved on this phone only is no talk with her
                    if (message.getSDKMsg().getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED) {
                        EventBus.getDefault().post(new TalkCountEvent(Long.parseLong(conversationId.replace("co.user.", ""))));
                    }
                }
            });
        }
    }

    /**
     * Stops message dispatch to this activity and drops any pending LoadMoreTask.
     */
    @Override
    public void onPause() {
        super.onPause();
        ChatMessageHandler.getInstance().removeActivity(getActivity());
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Refreshes the user state and reloads the profile on every resume, and showUserInfo then runs
     * its setup again. Pending picker media is sent last, once the fragment counts as resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatInitialized) {
            messageList.refresh();
        }
        presenter.refreshUserState();
        presenter.loadUserInfo(conversationId.replace("co.user.", ""), chatOrderId);
        ChatMessageHandler.getInstance().addActivity(getActivity());
        if (presenter == null) {
            activity.finish();
            return;
        }
        sendPendingMediaIfReady();
    }

    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Drops values where uploaded exceeds total, and total 0, which would divide by zero. It then
     * throttles to one update per 200 ms across all uploads. The percentage is integer math:
     * 512000 of 2048000 bytes shows 25.
     */
    @Override
    public void onUploadProgress(UploadTask uploadTask, long uploaded, long total) {
        if (uploaded > total || total == 0) {
            return;
        }
        if (System.currentTimeMillis() - lastTapTime < 200) {
            return;
        }
        lastTapTime = System.currentTimeMillis();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inactive) {
                    return;
                }
                showProgress(uploadTask.getMediaType(), "上传中" + uploaded * 100 / total + "%");
            }
        });
    }

    /**
     * Leaves only when the input menu allows it; a back press while the menu cannot exit stays on
     * this screen.
     */
    public void exitIfAllowed() {
        if (inputMenu.canExit()) {
            getActivity().finish();
        }

    }

    @Override
    public void showNotice(String notice) {
    }

    /**
     * Loads the conversation, marks everything read, then loads the first page, only on the first
     * call. Either load failing finishes the activity.
     */
    protected void loadConversation() {
        AdapterClient.getInstance().chatManager().getConversation(conversationId, new AdapterValueCallback<AdapterConversation>() {
            @Override
            public void onSuccess(AdapterConversation value) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        conversation = value;
                        AdapterMessage easeMessage = conversation.getLastMessage();
                        if (easeMessage != null) {
                            // A non-empty chatOrderId on the last message replaces the field and
                            // clears opponentLeft. This runs later than showUserInfo, so it can
                            // clear a flag set there.
                            String chatOrderIdStr = easeMessage.getStringAttribute("chatOrderId", "");
                            if (!StringUtil.isEmpty(chatOrderIdStr)) {
                                chatOrderId = Long.parseLong(chatOrderIdStr);
                                opponentLeft = false;
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (getActivity() == null) return;
                showToast(errorMsg);
                getActivity().finish();
            }
        });
        AdapterClient.getInstance().chatManager().markAllMessagesAsRead(conversationId);
        if (chatInitialized) {
            return;
        }
        // Milliseconds since login divided by 1000, capped by the sync limit: 900000 ms with a cap
        // of 600 gives 600. It goes in the argument where loadOlderMessages passes 0.
        long lastTime = (System.currentTimeMillis() - MyApplication.getInstance().getLoginTime()) / 1000;
        lastTime = Math.min(lastTime, MyApplication.getInstance().getVersionData().getSyncRemoteMessageMaxSeconds());
        AdapterClient.getInstance().chatManager().loadMoreOldMsgFromDB(conversationId, oldestMessage, pageSize, lastTime, new AdapterValueCallback<List<AdapterMessage>>() {
            @Override
            public void onSuccess(List<AdapterMessage> value) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // From here on, the widget reads the fragment's own messages list, so
                        // later prepends and appends only need a refresh.
                        messageList.setMsgList(messages);
                        if (value != null && value.size() > 0) {
                            oldestMessage = value.get(0);
                            List<AdapterMessage> kept = ClubUtil.removeCmdMessages(value);
                            messages.addAll(0, kept);
                            messageList.refresh();
                            messageList.keepPositionAfterPrepend(kept.size());
                            // The first page closes paging only when it is short; a full page of
                            // 20 keeps it open.
                            if (value.size() < pageSize) {
                                hasMoreMessages = false;
                            } else {
                                hasMoreMessages = true;
                            }
                        } else {
                            hasMoreMessages = false;
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (getActivity() == null) return;
                showToast(errorMsg);
                getActivity().finish();
            }
        });

    }

    /**
     * Gives the list the conversation id and avatar, attaches click handling and a touch hook,
     * then marks the chat as initialized.
     */
    protected void setupMessageList() {
        messageList.setUserInfo(conversationId, null, null, userInfo.getUserAvtar());
        setupItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.collapseMenu();
                // Returning false lets the list still handle the touch, so scrolling works while
                // the keyboard and menu close.
                return false;
            }
        });
        chatInitialized = true;
    }

    /**
     * Asks for the storage permission first. A denial does nothing. Either picker's result goes to
     * setPendingMedia.
     */
    public void openMediaPicker(boolean isPreview) {
        PermissionHelper.requestFromFragment(
                PubChatFragment.this,
                "获取手机图片和视频，需要获取读取多媒体权限",
                PermissionUtils.getStoragePermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The true branch, reached from onNormalPic, allows up to 6 items. The
                        // false branch, from onNormalVideo, allows a single item of at most 180
                        // seconds.
                        if (isPreview) {
                            PictureSelector.create(PubChatFragment.this)
                                    .openGallery(1)
                                    .setImageEngine(PictureEngineFactory.create())
                                    .isPageSyncAlbumCount(true)
                                    .isGif(false)
                                    .setSelectionMode(2)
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
                            PictureSelector.create(PubChatFragment.this)
                                    .openGallery(2)
                                    .setImageEngine(PictureEngineFactory.create())
                                    .isPageSyncAlbumCount(true)
                                    .isUseSystemVideoPlayer(true)
                                    .isGif(false)
                                    .setSelectMaxDurationSecond(180) // 设置选择的视频时长
                                    .setSelectionMode(1)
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
                }
        );
    }


    /**
     * Like initView, it closes the screen without a conversation id. It then configures the input
     * menu and its more items, and wires the header buttons and pull-to-refresh.
     */
    @Override
    protected void initData() {
        if (StringUtil.isEmpty(conversationId)) {
            activity.finish();
            return;
        }
        inputMenu.configure(false, true, false);
        initMoreMenu();
        inputMenu.refreshMenu();
        backButtonLayout.setOnClickListener(v -> onBackClick(v));
        rightMenuLayout.setOnClickListener(v -> onRightMenuClick(v));
        initListeners();

        // Clicks act only when the status is 0 or 2 and talkCount has reached openInviteTalkCount.
        // The dialog opens with true and 0L, and confirming asks the presenter to send the invite.
        imgOpenStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo.getOpenInviteStatus() == 0 || userInfo.getOpenInviteStatus() == 2) {
                    if (userInfo.getTalkCount() >= userInfo.getOpenInviteTalkCount()) {
                        OpenInviteDialog dialog = new OpenInviteDialog(activity, true,
                                userInfo.getOpenInviteGiftName(),
                                userInfo.getOpenInviteGiftPrice(),
                                0L);
                        dialog.setListener(new OpenInviteDialog.OpenInviteListener() {
                            @Override
                            public void onConfirm() {
                                presenter.requestOpenInvite(userInfo.getTargetUserId());
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onTimeout() {
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Sends the message on the UI thread unless the fragment is inactive. Temp-file cleanup runs
     * on the calling thread right away, and only for camera captures.
     */
    @Override
    public void onRecordSent(UploadTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inactive) {
                    return;
                }
                hideProgress();
                sendMediaMessage(task);
            }
        });
        if ("1".equals(onlineFlag)) {
            deleteTempFile();
        }
    }

    /**
     * Uploads the recording to "pm/voice" as media type 1. It keeps the path and length so that
     * sendMediaMessage can build the voice message once the upload completes.
     */
    protected void sendVoiceMessage(String filePath, int length) {
        if (presenter == null) {
            activity.finish();
            return;
        }
        voicePath = filePath;
        voiceDuration = length;
        sendMode = 3;
        onlineFlag = "0";
        UploadTask uploadTask = new UploadTask();
        uploadTask.setName(filePath);
        uploadTask.setMediaType(1);
        uploadTask.setDuration(length);
        UploadManager.getInstance().upload("pm/voice", uploadTask, this);
    }

    /**
     * One specific server message means the collection link is gone: it shows a warning whose
     * confirm closes the screen. Any other error is only toasted.
     */
    @Override
    public void showUserError(String errorMessage) {
        if ("代收平台已断开关联".equals(errorMessage)) {
            new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    activity.finish();
                }
            }, "您的代收消息功能已关闭").show();
        } else {
            showToast(errorMessage);
        }
    }

    /**
     * Set by the list's selection callback; the list keeps no other reference.
     */
    protected AdapterMessage selectedMessage;


    /**
     * Only TXT messages are handled, using their message_type attribute. Images and videos open
     * the URL from message_content unless send_time has expired, and person cards open the user's
     * homepage.
     */
    protected void setupItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageActionListener() {
            @Override
            public boolean onMessageClick(AdapterMessage message) {
                if (message.getType() == AdapterMessage.Type.TXT) {
                    String type = "text";
                    String content = "";
                    String sendTime = "";
                    // Each getStringAttribute without a default throws AdapterException when the
                    // attribute is absent. A throw keeps the defaults of the values not yet read,
                    // so a message without message_type is treated as text and nothing opens.
                    try {
                        type = message.getStringAttribute("message_type");
                        content = message.getStringAttribute("message_content");
                        sendTime = message.getStringAttribute("send_time");
                    } catch (AdapterException e) {
                        e.printStackTrace();
                    }
                    if (type.contains("image")) {
                        // Expired media stays in the list but no longer opens.
                        if (!ClubUtil.isTimeExpired(sendTime)) {
                            JSONObject contentJson = null;
                            try {
                                contentJson = new JSONObject(content);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtils.optString(contentJson, "url", "");
                            VideoActivity.startWithUrlType(getActivity(), url, 0);
                        }
                    } else if (type.contains("video")) {
                        if (!ClubUtil.isTimeExpired(sendTime)) {
                            JSONObject contentJson = null;
                            try {
                                contentJson = new JSONObject(content);
                            } catch (JSONException e) {
                            }
                            String url = JsonUtils.optString(contentJson, "url", "");
                            VideoActivity.startWithUrlType(getActivity(), url, 1);
                        }
                    } else if (type.contains("person_card")) {
                        String userId = message.getStringAttribute("userId", "");
                        if (!StringUtil.isEmpty(userId)) {
                            UserHomepageActivity.openHomepage(activity, userId);
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onMessageSelected(AdapterMessage messages) {
                selectedMessage = messages;
            }

            @Override
            public void onAvatarClick(String username) {
            }

            @Override
            public void onGiftClick(EaseGift gift) {
            }
        });
    }

    /**
     * Uses the same filter as the ChatEvent handler: no profile, no user id, or this target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListRefreshEvent event) {
        if (userInfo == null || ClubUtil.isEmptyOrNull(event.getUserId()) || event.getUserId().equals(String.valueOf(userInfo.getTargetUserId()))) {
            messageList.refreshToBottom();
        }
    }

    /**
     * Target ids are compared as numbers. Each matching event adds exactly 1 and repaints through
     * what code 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TalkCountEvent event) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getTargetUserId() == event.getUserId()) {
            int talkCount = userInfo.getTalkCount() + 1;
            userInfo.setTalkCount(talkCount);
            messageHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Acts only for this target and only when the message contains "余额不足". It then branches like
     * ChatEvent type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceEvent event) {
        if (userInfo == null) return;
        if (String.valueOf(userInfo.getTargetUserId()).equals(event.getUserId())) {
            if (event.getMessage().contains("余额不足")) {
                if (userInfo == null) {
                    return;
                }
                if (MyApplication.getInstance().getUserInfo().getVip() > 0) {
                    ChatMessageHelper.sendBalanceNotice(conversationId, "当前余额不足，请充值延续这段缘分", null, buildEaseUser());
                } else if (getActivity() == null) {
                    return;
                } else {
                    showNoDiamondDialog(false);
                }
            }
        }
    }

    /**
     * Without a threadMode, EventBus delivers on the posting thread. The handler only flags the
     * message so that its animation is marked as shown.
     */
    @Subscribe
    public void onEvent(AnimationEvent event) {
        event.getMessage().setLocalAttribute("hasAnimation", true);
    }

    /**
     * Ignored once the fragment is detached or has no presenter.
     */
    @Subscribe
    public void onEvent(ConversationRefreshEvent event) {
        if (getActivity() == null) return;
        if (presenter == null) return;
        presenter.refreshUserState();
    }

    /**
     * Shows the winner dialog with the event's diamond amount, on the thread that posted the
     * event.
     */
    @Subscribe
    public void onEvent(LuckGiftEvent event) {
        if (getActivity() == null) return;
        if (presenter == null) return;
        new LuckyBoxWinnerDialog(getActivity(), String.valueOf(event.getDiamond())).show();
    }

}
