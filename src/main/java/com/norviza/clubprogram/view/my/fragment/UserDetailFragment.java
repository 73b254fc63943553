/*
 * Shows one user's profile, which is either the signed-in user's own page or another user's: a
 * header with avatar, badges, album, voice intro and action buttons, and below it a paged list of
 * that user's posts. Setup methods and EventBus refreshes call loadUserInfo on the presenter, and
 * the presenter answers through onLoadUserInfoBack, which rebuilds the header, the title bar and
 * the scroll listener. That method also decides each view's visibility from three facts: whether
 * the page is the viewer's own, the target's sex and the viewer's sex. Post pages arrive through
 * onDynamicListBack, and the other presenter callbacks patch single rows or flags of
 * targetUserInfo. One lazily created MediaPlayer plays both the profile voice intro and voice
 * posts, and voiceUrl records which clip it holds. setTargetId, setSelf and setAutoLoadData must
 * be called before the base class triggers loadData.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.DemoHelper;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.CancelTalkRelationEvent;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.event.FriendEvent;
import com.norviza.clubprogram.event.DynamicEvent;
import com.norviza.clubprogram.event.HomeListMemberEvent;
import com.norviza.clubprogram.event.MainUserEvent;
import com.norviza.clubprogram.event.RechargeEvent;
import com.norviza.clubprogram.event.RemovePhotoEvent;
import com.norviza.clubprogram.event.TalkRelationAttentionEvent;
import com.norviza.clubprogram.presenter.dynamic.DynamicListContract;
import com.norviza.clubprogram.presenter.dynamic.DynamicListPresenter;
import com.norviza.clubprogram.utils.AliOssUtil;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.DialogUtils;
import com.norviza.clubprogram.utils.GlideLoader;
import app.util.ImageLoader;
import com.norviza.clubprogram.utils.HttpProxyCacheUtil;
import app.util.PermissionUtils;
import app.util.PreferencesHelper;
import app.util.TimeUtils;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.club.dialog.ApplyClubDialog;
import com.norviza.clubprogram.view.club.dialog.ClubCommonDialogFragment;
import com.norviza.clubprogram.view.club.dialog.JoinClubMessageDialogFragment;
import com.norviza.clubprogram.view.club.dialog.PartyMemberAlreadyInOtherPartyDialog;
import com.norviza.clubprogram.view.club.dialog.VoiceCallConfirmDialog;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.community.activity.SkillApplyActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.adapter.AlbumAdapter;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UnlockDialog;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;
import com.norviza.clubprogram.widget.SendGiftDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and also as the listener for list items, load-more, the more-menu
 * dialog, the shared confirm dialog and the gift dialog, so all results come back into this one
 * object.
 */
public class UserDetailFragment extends BaseMvpFragment<DynamicListPresenter> implements DynamicListContract.View,
        View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        UserMoreDialogFragment.IUserMoreListener,
        ClubCommonDialogFragment.ViewClick,
        SendGiftDialogFragment.ISendGiftSuccessListener,
        BaseQuickAdapter.OnItemClickListener,
        MyDynamicAdapter.TopicItemClick {

    /**
     * Request code for a captured photo: onActivityResult reads the "intent_path" extra and sends
     * it to applyJoinClubNeedPhoto, but only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_NEED_PHOTO = 0;
    /**
     * Request code passed to the image picker by routeToSelectImage; onActivityResult uploads the
     * first selected media when it sees this code with RESULT_OK.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 12;

    @BindView(R.id.btn_add_friend)
    ImageView btnAddFriend;
    @BindView(R.id.btn_chat)
    ImageView btnChat;
    @BindView(R.id.btn_phone)
    ImageView btnPhone;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    /**
     * Backing list handed to the adapter constructor; after that, content is replaced or appended
     * only through setNewData and addData on the adapter.
     */
    private List<DynamicData> dynamicDataList = new ArrayList<>();
    private RoundImageView ivAvatar;
    private MyDynamicAdapter dynamicAdapter;

    /**
     * Adapter position saved when a like or reward is tapped, so onPraiseSuccess and
     * onRewardSuccess know which row to update; being a single field, it holds only the most
     * recent tap.
     */
    private int targetPosition;
    private String targetId;
    /**
     * When false, loadData skips the first fetch and the owner must call refreshData itself.
     */
    private boolean autoLoadData = true;

    private View ivInviteFriend;
    private ImageView ivUserType;
    private TextView tvNickName;
    private TextView tvUserUnionCode;
    private ImageView ivVipIcon;
    private ImageView ivVipNew;
    private ImageView ivCompanyIcon;
    private FrameLayout layoutUserVip;
    private FrameLayout layoutUserCharm;
    private TextView tvPersonalStatus;
    private TextView tvOnlineStatus;
    private TextView tvUserRemark;
    private TextView tvUserInfo;
    private View tvDynamicTopDesc;
    private TextView tvButton;
    private TextView tvUserRank;
    private TextView tvProfession;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvMeasurement;
    private TextView tvTitleNickName;
    private TextView tvAlbumUpload;
    private TextView tvAssetDiamond;
    private ImageView imAvatarBlur;
    private View llOnlineStatusContainer;
    private View layoutMeasurement;
    private View ivAvatarVideoMark;
    private View layoutAssetDiamond;
    private ImageView imAssetChange;
    private ImageView imAssetWithdraw;
    private LinearLayout layoutEditInfo;
    private TextView tvEditInfo;
    private TextView tv_edit_upload;
    private RecyclerView album_recycler_view;
    private LinearLayout layout_photo;
    private TextView tvPhotoNoData;
    private FrameLayout layout_club_open;
    private TextView tv_club_name;
    private TextView tvSkillApply;
    private ImageView ivChatIcon;
    private LinearLayout ll_voice;
    private LottieAnimationView iv_voice_introduce;
    private TextView tv_voice_time;
    private AlbumAdapter albumAdapter;
    private ClubCommonDialogFragment clubCommonDialogFragment;
    /**
     * Read by onDialogButtonClick to decide what the shared confirm dialog does; in this class
     * only onSecondClick assigns it, with the value 2.
     */
    private int confirmOperate;//1 上传照片  2删除好友
    private UnlockDialog unlockDialog;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.layout_attention)
    FrameLayout layoutAttention;
    /**
     * URL of the clip last handed to the player; click handlers compare the tapped URL with it to
     * choose between toggling the current clip and loading a new one.
     */
    private String voiceUrl;
    private AudioSensorBinder audioSensorBinder;
    /**
     * Created on first playback in playVoice, reused through reset for later clips, and stopped,
     * released and nulled in onDestroy, so the delayed restart in playVoice checks for null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation and icon of the clip now playing, kept so stopVoicePlayAnimation can reset them
     * from any caller.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;
    private ClubData clubData;

    private int chatType;
    private int isInClub;
    /**
     * Written in onLoadUserInfoBack; refreshData compares it with targetId to decide whether the
     * old header and posts must be cleared first.
     */
    private String lastUserId;//用于判断是否是同一个用户
    private boolean isSelf;
    private UserInfo targetUserInfo;
    private UserData targetUserData;
    /**
     * True between onResume and onPause; the voice-intro autoplay is scheduled only while it is
     * true.
     */
    private boolean isShow = true;
    /**
     * Pending delayed autoplay of the voice intro; onLoadUserInfoBack replaces it and onPause
     * cancels it.
     */
    private Runnable _playVoiceRun;
    private Handler playVoiceHandler = new Handler();

    @BindView(R.id.toolbar)
    ViewGroup toolbar;
    /**
     * Vertical scroll offset summed from onScrolled deltas; it drives toolbar transparency and is
     * reset to 0 whenever the title bar is rebuilt.
     */
    private int mDistanceY;
    private RecyclerView.OnScrollListener toolbarScrollListener;
    /**
     * Only the RGB parts are used while scrolling, with an alpha computed from mDistanceY; the
     * full colour is applied once the header has scrolled past.
     */
    private int toolBgColor = Color.parseColor("#1B1D21");
    private int titleNickNameColor = Color.WHITE;

    @BindView(R.id.layout_parent)
    RelativeLayout layoutParent;

    @BindView(R.id.iv_interact)
    ImageView iv_interact;
    @BindView(R.id.ll_interact)
    LinearLayout llInteract;

    /**
     * Must be set before loadData runs to have any effect on the first fetch.
     */
    public void setAutoLoadData(boolean autoLoadData) {
        this.autoLoadData = autoLoadData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    protected void initView() {
        // Wires the list, its adapter, load-more and pull-to-refresh, and reads the host's
        // arguments; the header is not built here but on every successful profile load.
        super.initView();
        // Paired with the unregister in onDestroy; without it the @Subscribe handlers below never
        // receive events.
        EventBus.getDefault().register(this);
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicAdapter = new MyDynamicAdapter(dynamicDataList, true, false);
        // Lets the profile header stay visible together with the empty-list view, so a user with
        // no posts still shows the header.
        dynamicAdapter.setHeaderAndEmpty(true);
        rvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);
        dynamicAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Reaching the list end calls onLoadMoreRequested, which asks the presenter for the next
        // page.
        dynamicAdapter.setOnLoadMoreListener(this, rvDynamic);
        dynamicAdapter.notifyDataSetChanged();
        dynamicAdapter.setOnItemClickListener(this);
        dynamicAdapter.setOnItemChildClickListener(this);
        dynamicAdapter.setTopicItemClick(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no target set, pull-to-refresh falls back to the signed-in user's id, so
                // the page shows the viewer's own profile.
                if (targetId == null) {
                    targetId = MyApplication.getInstance().getUserData().getUserId();
                }
                mPresenter.loadUserInfo(targetId, refreshLayout);
            }
        });
        if (getArguments() != null) {
            // chatType decides in onDeleteFriendSuccess whether the host activity finishes with
            // RESULT_OK after a friend is deleted.
            chatType = getArguments().getInt("chatType", 0);
            isInClub = getArguments().getInt("isInClub", 0);
        }
        // Snapshot of the club data used by the club-join helpers and by the photo result in
        // onActivityResult.
        clubData = MyApplication.getInstance().getNewClubData();
        btnAddFriend.setOnClickListener(this);
        btnChat.setOnClickListener(this);
        btnPhone.setOnClickListener(this);
    }

    private void initTitleLayout(boolean isSelf) {
        // Reset to 0 because initRecycleViewScrollListener scrolls the list back to the top, so
        // the offset must match that position.
        mDistanceY = 0;
        // The title bar is inflated again on every profile load, and clearing the toolbar first
        // prevents copies from stacking up.
        toolbar.removeAllViews();
        View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_user_info_title, toolbar, false);
        titleLayout.findViewById(R.id.tv_back).setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        View ivMore = titleLayout.findViewById(R.id.iv_more);
        // The more menu, which offers report and delete-friend, only makes sense on another user's
        // profile.
        if (isSelf) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Its second action reaches onSecondClick, which asks the user to confirm deleting
                // the friend.
                UserMoreDialogFragment fragment = UserMoreDialogFragment.newInstance(false, "举报");
                fragment.setUserMoreListener(UserDetailFragment.this);
                fragment.show(getChildFragmentManager(), "UserMoreDialogFragment");
            }
        });
        // Fixed bar height from resources, with a top margin equal to the status-bar height so the
        // title sits below the status bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, CommonUtil.getStatusHeightPx(mActivity), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        // The scroll listener fades this view, so it must point at the title that was just
        // inflated.
        tvTitleNickName = titleLayout.findViewById(R.id.tv_title_nick_name);
        toolbar.addView(titleLayout);
    }

    /**
     * Inflates a new header on every profile load and sets it on the adapter; every header field
     * below is reassigned to views of this latest header, and click listeners go back to this
     * fragment's onClick.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_my_info, rvDynamic, false);
        dynamicAdapter.setHeaderView(headerView);

        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        imAvatarBlur = headerView.findViewById(R.id.im_avatar_blur);
        ivInviteFriend = headerView.findViewById(R.id.iv_invite_friend);
        ivInviteFriend.setOnClickListener(this);
        ivChatIcon = headerView.findViewById(R.id.iv_chat_icon);
        ivChatIcon.setOnClickListener(this);

        layoutEditInfo = headerView.findViewById(R.id.layout_edit_info);
        tvEditInfo = headerView.findViewById(R.id.tv_edit_info);
        tv_edit_upload = headerView.findViewById(R.id.tv_edit_upload);
        tvNickName = headerView.findViewById(R.id.tv_nick_name);
        tvUserRemark = headerView.findViewById(R.id.tv_user_remark);
        tvUserRemark.setOnClickListener(this);
        tvUserUnionCode = headerView.findViewById(R.id.tv_user_union_code);
        LinearLayout layoutUserUnionCode = headerView.findViewById(R.id.layout_union_code);
        layoutUserUnionCode.setOnClickListener(this);
        layoutUserCharm = headerView.findViewById(R.id.layout_user_charm);
        layoutUserCharm.setOnClickListener(this);
        tvSkillApply = headerView.findViewById(R.id.tv_skill_apply);

        tvUserRank = headerView.findViewById(R.id.tv_user_vip);
        layoutUserVip = headerView.findViewById(R.id.layout_user_vip);
        layoutUserVip.setOnClickListener(this);
        tvUserInfo = headerView.findViewById(R.id.tv_user_info);
        tvPersonalStatus = headerView.findViewById(R.id.tv_personal_status);
        tvOnlineStatus = headerView.findViewById(R.id.tv_online_status);
        tvButton = headerView.findViewById(R.id.tv_button);
        tvButton.setOnClickListener(this);
        layoutEditInfo.setOnClickListener(this);
        llOnlineStatusContainer = headerView.findViewById(R.id.ll_online_status_container);
        ivAvatarVideoMark = headerView.findViewById(R.id.iv_video_mark);
        tvDynamicTopDesc = headerView.findViewById(R.id.tv_dynamic_top_desc);
        tvHeight = headerView.findViewById(R.id.tv_height);
        tvWeight = headerView.findViewById(R.id.tv_weight);
        layoutMeasurement = headerView.findViewById(R.id.layout_measurement);
        tvMeasurement = headerView.findViewById(R.id.tv_measurement);
        tvProfession = headerView.findViewById(R.id.tv_profession);
        ivVipIcon = headerView.findViewById(R.id.iv_vip_icon);
        ivVipNew = headerView.findViewById(R.id.iv_vip_new);
        ivCompanyIcon = headerView.findViewById(R.id.iv_company_icon);
        ivUserType = headerView.findViewById(R.id.iv_user_type);
        layout_photo = headerView.findViewById(R.id.layout_photo);
        album_recycler_view = headerView.findViewById(R.id.album_recycler_view);
        tvPhotoNoData = headerView.findViewById(R.id.tv_photo_no_data);
        tvPhotoNoData.setOnClickListener(this);
        tvAlbumUpload = headerView.findViewById(R.id.tv_album_upload);
        tvAlbumUpload.setOnClickListener(this);

        layout_club_open = headerView.findViewById(R.id.layout_club_open);
        tv_club_name = headerView.findViewById(R.id.tv_club_name);

        ll_voice = headerView.findViewById(R.id.ll_voice);
        iv_voice_introduce = headerView.findViewById(R.id.iv_voice_introduce);
        tv_voice_time = headerView.findViewById(R.id.tv_voice_time);
    }

    @Override
    protected void loadData() {
        // Passes targetId as it stands, even when null; refreshData and pull-to-refresh instead
        // fill in the signed-in user's id first.
        if (autoLoadData) {
            mPresenter.loadUserInfo(targetId, refreshLayout);
        }
    }

    /**
     * 设置user_id
     */
    public void setTargetId(String targetId) {
        // Must be set before loadData or refreshData runs, since both fetch for this id.
        this.targetId = targetId;
    }

    public void setSelf(boolean self) {
        // Only a starting value: onLoadUserInfoBack overwrites it with the flag the presenter
        // returns.
        isSelf = self;
    }

    @Override
    public void onDestroy() {
        // Releases the event subscription, the audio sensor binding and the media player; the
        // player is nulled so any later playVoice builds a fresh one.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else if (playVoiceHandler != null && _playVoiceRun != null) {
            playVoiceHandler.removeCallbacks(_playVoiceRun);
            _playVoiceRun = null;
        }
    }

    @Subscribe
    public void onEvent(MainUserEvent event) {
        if (isSelf) {
            refreshData();
        }
    }

    @Subscribe
    public void onEvent(DynamicEvent event) {
        if (isSelf) {
            refreshData();
        }
    }

    @Subscribe
    public void onEvent(DiamondEvent event) {
        if (isSelf) {
            if (targetUserInfo != null) {
                String currDiamond = targetUserInfo.getAssetDiamond();
                String diamond = event.getDiamond();
                String reuslt;
                // For example, a loaded balance of "100" with a type 2 event of "24" shows the
                // result of getTotalDiamondSubtract("100", "24"), and any other type uses
                // getTotalDiamondAdd.
                if (event.getType() == 2) { //减
                    reuslt = CommonUtil.getTotalDiamondSubtract(currDiamond, diamond);
                } else {
                    reuslt = CommonUtil.getTotalDiamondAdd(currDiamond, diamond);
                }
                if (tvAssetDiamond != null) {
                    tvAssetDiamond.setText(reuslt);
                }
            } else {
                refreshData();
            }
        }
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        if (isSelf) {
            if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
                refreshData();
            }
        }
    }

    @Subscribe
    public void onEvent(CancelTalkRelationEvent event) {
        if (!isSelf) {
            if (event.getUserId().equals(targetId)) {
                refreshData(); // 取消关系后再该详情页刷新数据
            }
        }
    }

    @Subscribe
    public void onEvent(TalkRelationAttentionEvent event) {
        if (!isSelf) {
            if (event.getUserId().equals(targetId)) {
                refreshData(); // 添加关注后再该详情页刷新数据
            }
        }
    }

    @Subscribe
    public void onEvent(RemovePhotoEvent event) {
        if (isSelf) {
            refreshData();
        }
    }

    /**
     * Reloads the current profile. When the target differs from the last loaded user, the previous
     * header and posts are removed first, so another user's data never shows during the load. For
     * example, with lastUserId "A" and targetId "B" the list is cleared, while for "A" again the
     * old content stays until the new data arrives.
     */
    public void refreshData() {
        if (targetId == null) {
            targetId = MyApplication.getInstance().getUserData().getUserId();
        }
        if (!targetId.equals(lastUserId)) {
            dynamicAdapter.removeAllHeaderView();
            dynamicAdapter.setNewData(null);
        }
        mPresenter.loadUserInfo(targetId, refreshLayout);
    }

    /*刷新金钻*/
    public void refreshDiamond() {
        // A null presenter means the fragment was never set up, so the host activity is closed
        // instead of crashing; otherwise the result arrives in setUserBasicInfo.
        if (mPresenter == null) {
            mActivity.finish();
            return;
        }
        mPresenter.getUserBasicInfo();
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click this fragment listens to by view id; several branches return
        // early when the page is not the viewer's own.
        switch (view.getId()) {
            case R.id.im_asset_change://充值
                new RechargeDialogFragment().showDialog(getChildFragmentManager());
                break;
            case R.id.im_asset_withdraw://体现
                startActivity(new Intent(getActivity(), CashOutActivity.class));
                break;
            case R.id.iv_user_type:
                // Badge pages open only for a loaded own profile and only when isCheckVersion is
                // false; sex 1 opens the VIP page and any other value opens the charm page.
                if (targetUserInfo == null || !isSelf || CommonUtil.isCheckVersion(mActivity)) {
                    return;
                }
                if (targetUserInfo.getSex() == 1) {
                    WebviewActivity.startWithTitleOption(mActivity, "https://h5.example/background/user-vip", true);
                } else {
                    WebviewActivity.startWithTitleOption(mActivity, "https://h5.example/background/charm-level", true);
                }
                break;
            case R.id.layout_union_code:
                // Copies the shown unique code as plain text to the system clipboard.
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvUserUnionCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
                break;
            case R.id.tv_skill_apply:
                SkillApplyActivity.enterSkillApplyActivity(mActivity);
                break;
            case R.id.btn_add_friend:
            case R.id.tv_attention:
                // Requests a talk relation only when none exists (1 means already related); the
                // presenter reports back through onAttentionSuccess.
                if (targetUserInfo.getIsTalkRelation() != 1) {
                    mPresenter.talkRelation(targetUserInfo.getUserId());
                }
                break;
            case R.id.btn_phone:
                // Stops any voice clip first so it does not play over the call flow.
                stopPlaying();
                sendCallMessage();
                break;
            case R.id.btn_chat:
                // The target is added to the cached contact list when missing, which ensures the
                // chat screen has a cached entry for them; chat ids are the user id prefixed with
                // "co.user.".
                MemberData memberData = DemoHelper.getInstance().getContactList().get(targetUserInfo.getUserId());
                if (memberData == null) {
                    memberData = new MemberData(targetUserInfo.getUserId(), targetUserInfo.getNickname(),
                            targetUserInfo.getAvatar(), targetUserInfo.getSex(), targetUserInfo.getCharmValue(), targetUserInfo.getVip());
                    DemoHelper.getInstance().saveContact(memberData);
                }
                String toChatUsername = "co.user." + targetUserInfo.getUserId();
                ChatActivity.enterChatActivity(mActivity, toChatUsername);
                break;
            case R.id.iv_chat_icon:
                // Skipped before the profile loads and always skipped when the viewer's stored sex
                // is 1.
                if (targetUserData == null) {
                    return;
                }
                UserData allUser = MyApplication.getInstance().getAllUserData();
                if (allUser.getUserInfo().getSex() == 1) {
                    return;
                }
                // Accounts for which isAteenService returns true bypass both the certification
                // check and the daily accost quota.
                if (!CommonUtil.isAteenService(targetId)) {
                    // A viewer of sex 2 who has not finished community certification is stopped
                    // with a toast.
                    if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                        showToast("请先完成认证");
                        return;
                    }
                    // Remaining accosts equal the total allowed for the viewer's charm level minus
                    // today's count. With a total of 5 and 5 used, the result is 0, and the viewer
                    // is blocked unless they already have a relation with the target or have
                    // already accosted them today.
                    int todayCount = CommonUtil.accostTotal(allUser.getUserInfo().getCharmLevel()) - allUser.getTodayAccostCount();
                    if (targetUserInfo.getIsTalkRelation() != 1
                            && targetUserData.getTodayHasAccosted() != 1
                            && todayCount < 1) {
                        PartyMemberAlreadyInOtherPartyDialog.newInstance("今日搭讪机会已经用完，\n每日6点后恢复").show(getChildFragmentManager());
                        return;
                    }
                }

                MemberData memberDate = DemoHelper.getInstance().getContactList().get(targetUserInfo.getUserId());
                if (memberDate == null) {
                    memberDate = new MemberData(targetUserInfo.getUserId(), targetUserInfo.getNickname(),
                            targetUserInfo.getAvatar(), targetUserInfo.getSex(), targetUserInfo.getCharmValue(), targetUserInfo.getVip());
                    DemoHelper.getInstance().saveContact(memberDate);
                }
                String toChatUserName = "co.user." + targetUserInfo.getUserId();
                ChatActivity.enterChatActivity(mActivity, toChatUserName);
                break;
            case R.id.iv_invite_friend:
                Intent inviteIntent = new Intent(getActivity(), WXEntryActivity.class);
                startActivity(inviteIntent);
                mActivity.overridePendingTransition(R.anim.dialog_fr_in, R.anim.dialog_fr_out);
                break;
            case R.id.layout_asset_diamond:
                Intent diamonds = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(diamonds);
                break;
            case R.id.tv_publish_dynamic:
                Intent publishIntent = new Intent(getActivity(), PublishDynamicActivity.class);
                startActivityForResult(publishIntent, PublishDynamicActivity.REQUEST_CODE_PUBLISH_DYNAMIC);
                break;
            case R.id.layout_edit_info:
                if (!isSelf) {
                    return;
                }
                Intent editIntent = new Intent(getActivity(), EditPersonalInfoActivity.class);
                startActivity(editIntent);
                break;
            case R.id.layout_user_charm:
                if (!isSelf) {
                    return;
                }
                if (!CommonUtil.isCheckVersion(mActivity)) {
                    WebviewActivity.startWithTitleOption(mActivity, "https://h5.example/background/charm-level", true);
                }
                break;
            case R.id.layout_user_vip:
                if (!isSelf) {
                    return;
                }
                if (!CommonUtil.isCheckVersion(mActivity)) {
                    WebviewActivity.startWithTitleOption(mActivity, "https://h5.example/background/user-vip", true);
                }
                break;
            case R.id.tv_album_upload:
            case R.id.tv_photo_no_data:
                routeToSelectImage();
                break;
            case R.id.tv_user_remark:
                showEditTextDialog(targetUserInfo.getRemark(), "备注名", 8, "请勿涉及广告营销等信息");
                break;
            case R.id.ll_voice:
                // When the same intro is loaded, a tap toggles: playing stops, and stopped replays
                // from the start through playVoice; a different or first clip just starts.
                if (mediaPlayer != null && targetUserInfo.getVoiceIntroduce().equals(voiceUrl)) {
                    if (mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        voiceUrl = targetUserInfo.getVoiceIntroduce();
                        playVoice(targetUserInfo.getVoiceIntroduce(), iv_voice_introduce, null);
                    }
                } else {
                    voiceUrl = targetUserInfo.getVoiceIntroduce();
                    playVoice(targetUserInfo.getVoiceIntroduce(), iv_voice_introduce, null);
                }
                break;
        }
    }

    // 加载用户信息成功
    @Override
    public void onLoadUserInfoBack(UserData userData, boolean myself) {
        // Trusts the presenter's decision about ownership over any value given to setSelf.
        isSelf = myself;
        lastUserId = userData.getUserInfo().getUserId();
        // A new header is built before any header view is touched below, because all those fields
        // now refer to it.
        initHeaderView();

        if (isSelf) {
            refreshLayout.setEnabled(true);
            // Copies the current session token into the loaded profile before storing it as the
            // signed-in user, so that object still holds the token afterwards.
            String token = MyApplication.getInstance().getUserData().getToken();
            userData.getUserInfo().setToken(token);
            MyApplication.getInstance().setUserData(userData);
        } else {
            // Pull-to-refresh is enabled only on the viewer's own page.
            refreshLayout.setEnabled(false);
        }
        UserInfo userInfo = userData.getUserInfo();
        targetUserData = userData;
        targetUserInfo = userInfo;

        initTitleLayout(myself);
        // Any sex value other than 1 counts as female here, including 0.
        boolean isFemale = userInfo.getSex() != 1;

        if (isSelf) {
            layoutAttention.setVisibility(View.GONE);
            ivChatIcon.setVisibility(View.GONE);
            ivInviteFriend.setVisibility(View.GONE); // 自动屏蔽该邀请好友
            ImageLoader.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.club_icon_club_group_noatavar);
            ImageLoader.showImageBlur(imAvatarBlur, userInfo.getAvatar());
            ivAvatar.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("videoUrl", userInfo.getAvatar());
                startActivity(intent);
            });
            tv_edit_upload.setVisibility(View.VISIBLE);
            tvUserRemark.setVisibility(View.GONE);
            ivUserType.setOnClickListener(this);
            ll_voice.setVisibility(View.GONE);
            llInteract.setVisibility(View.GONE);
            iv_interact.setVisibility(View.GONE);
        } else {
            // Branch for viewing another user: the chat icon, voice intro and interact bar depend
            // on the two users' sexes, and the identity-hiding and remark rules apply.
            ivInviteFriend.setVisibility(View.GONE); // 自动屏蔽该邀请好友
            ivUserType.setVisibility(View.GONE);
            if (CommonUtil.isAteenService(targetId)) {
                ivChatIcon.setVisibility(View.GONE);
            } else if (isFemale && MyApplication.getInstance().getUserData().getSex() == 1) {
                ivChatIcon.setVisibility(View.GONE);
                // A voice intro stored as the literal text "null" means none is set.
                if ("null".equals(userInfo.getVoiceIntroduce())) {
                    ll_voice.setVisibility(View.GONE);
                } else {
                    ll_voice.setVisibility(View.VISIBLE);
                    ll_voice.setOnClickListener(this);
                    // The clip length comes from the URL's "duration" query parameter, so
                    // "...?duration=12" is shown as 12 followed by two apostrophes.
                    String voiceTime = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                    tv_voice_time.setText(String.format("%s''", voiceTime));
                    if (isShow) {
                        // Any earlier pending autoplay is removed first, so only one delayed start
                        // exists after repeated loads.
                        playVoiceHandler.removeCallbacks(_playVoiceRun);
                        _playVoiceRun = () -> {
                            voiceUrl = targetUserInfo.getVoiceIntroduce();
                            playVoice(targetUserInfo.getVoiceIntroduce(), iv_voice_introduce, null);
                        };
                        playVoiceHandler.postDelayed(_playVoiceRun, 1000); // 只有可见可以再播放
                    }
                }
                llInteract.setVisibility(View.VISIBLE);
                iv_interact.setVisibility(View.VISIBLE);
                // The follow button appears only while no talk relation exists; onAttentionSuccess
                // hides it again.
                if (userInfo.getIsTalkRelation() != 1) {
                    btnAddFriend.setVisibility(View.VISIBLE);
                    btnAddFriend.setOnClickListener(this);
                } else {
                    btnAddFriend.setVisibility(View.GONE);
                }
            } else if (!isFemale && MyApplication.getInstance().getUserData().getSex() == 2) {
                // A male target viewed by a viewer of sex 2 gets the chat icon, which leads to the
                // accost checks in onClick.
                ivChatIcon.setVisibility(View.VISIBLE);
                llInteract.setVisibility(View.GONE);
                iv_interact.setVisibility(View.GONE);
                ll_voice.setVisibility(View.GONE);
            } else {
                ivChatIcon.setVisibility(View.GONE);
                llInteract.setVisibility(View.GONE);
                iv_interact.setVisibility(View.GONE);
                ll_voice.setVisibility(View.GONE);
            }

            boolean isHideOnline = userInfo.getIsHideOnline() == 1;
            // Online status shows for female targets except the account with user id "3". When the
            // target hides it, the container is marked selected and the text is left empty;
            // otherwise the text is the formatted last-login time.
            if (isFemale && !userInfo.getUserId().equals("3")) {
                llOnlineStatusContainer.setVisibility(View.VISIBLE);
                llOnlineStatusContainer.setSelected(isHideOnline);
                String tipText = "";
                if (!isHideOnline) {
                    tipText = TimeUtils.getTimeStampFormatText(userInfo.getLoginTimestamp());
                }
                tvOnlineStatus.setText(tipText);
            }

            if (userInfo.getIsHideIdentity() == 1) {
                // With identity hidden, a fixed placeholder replaces both the avatar and its
                // blurred background, and tapping the avatar only shows a toast.
                ivAvatar.setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
                ImageLoader.showImageBlur(imAvatarBlur, R.mipmap.club_icon_my_atavar_secrecy);
            } else {
                ImageLoader.showImage(ivAvatar, userInfo.getAvatar(), R.mipmap.club_icon_club_group_noatavar);
                ImageLoader.showImageBlur(imAvatarBlur, userInfo.getAvatar());
            }

            tvTitleNickName.setText(userInfo.getNickname());
            ivAvatar.setOnClickListener(view -> {
                if (userInfo.getIsHideIdentity() == 1) {
                    showToast("对方已隐藏身份信息");
                    return;
                }
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("videoUrl", userInfo.getAvatar());
                startActivity(intent);
            });
            tv_edit_upload.setVisibility(View.GONE);

            int sex = MyApplication.getInstance().getUserData().getSex();
            // Remarks are offered only when a viewer of sex 2 looks at a target of sex 1; any
            // remark containing "null" is shown as not set.
            if (sex == 2 && userInfo.getSex() == 1) {
                tvUserRemark.setVisibility(View.VISIBLE);
                if (userInfo.getRemark().contains("null")) {
                    tvUserRemark.setText("备注名：未设置");
                } else {
                    tvUserRemark.setText(String.format("备注名：%s", userInfo.getRemark()));
                }
            } else {
                tvUserRemark.setVisibility(View.GONE); // 自动屏蔽该备注名
            }
        }

        tvNickName.setText(userInfo.getNickname());
        tvUserUnionCode.setText(String.valueOf(userInfo.getUniqueCode()));

        String signText = userInfo.getSign();
        setText(tvPersonalStatus, signText);

        // Builds the age and place line. An age of 0 is shown as 18. A manually entered city wins;
        // otherwise the located city is shown unless position is hidden, and empty or "null"
        // cities are skipped. For example, age 25 with located city "X" gives "25岁  X".
        StringBuilder stringBuilder = new StringBuilder();
        int age = userInfo.getAge();
        if (age != 0) {
            stringBuilder.append(age).append("岁").append("  ");
        } else {
            stringBuilder.append("18岁").append("  ");
        }
        if (!TextUtils.isEmpty(userInfo.getInputCityName()) && !"null".equals(userInfo.getInputCityName())) {
            // 显示用户手动填写的数据
            stringBuilder.append(userInfo.getInputCityName());
        } else if (userInfo.getIsHidePosition() != 1) { // 未隐藏位置时显示定位城市
            String cityName = userInfo.getCityName();
            if (!TextUtils.isEmpty(cityName) && !cityName.equals("null")) {
                stringBuilder.append(cityName);
            }
        }
        tvUserInfo.setText(stringBuilder.toString());

        // Empty or "null" values show the not-filled placeholder, and real values get the unit
        // appended.
        setTextNoData(tvProfession, userInfo.getProfession(), "");
        setTextNoData(tvHeight, userInfo.getHeight(), "cm");
        setTextNoData(tvWeight, userInfo.getWeight(), "kg");

        if (isFemale) {
            layoutMeasurement.setVisibility(View.GONE);
            setTextNoData(tvMeasurement, userInfo.getMeasurement(), "");
        } else {
            layoutMeasurement.setVisibility(View.GONE);
        }

        // Sex 2 shows the charm badge, and only when the charm value is non-zero. The "new" marker
        // appears on the viewer's own page while charm is 0, and the company icon appears on the
        // own page when the skill check status is 3.
        if (userInfo.getSex() == 2) {
            ivVipIcon.setVisibility(View.GONE);
            layoutUserVip.setVisibility(View.GONE);
            layoutUserCharm.setVisibility(userInfo.getCharmValue() != 0 ? View.VISIBLE : View.GONE);
            layoutUserCharm.setBackgroundResource(CommonUtil.getCharmListResource(userInfo.getCharmValue()));

            if (isSelf && userInfo.getCharmValue() == 0) {
                ivVipNew.setVisibility(View.VISIBLE);
            } else {
                ivVipNew.setVisibility(View.GONE);
            }
            ivUserType.setImageResource(R.mipmap.club_icon_my_charm_privilege);
            if (isSelf && targetUserData.getSkillCheck().getSkillCheckStatus() == 3) {
                ivCompanyIcon.setVisibility(View.VISIBLE);
            } else {
                ivCompanyIcon.setVisibility(View.GONE);
            }
        } else {
            layoutUserCharm.setVisibility(View.GONE);

            // Other users get the VIP badge only when the VIP level is non-zero and isCheckVersion
            // returns false; the marker for a VIP level of 0 appears only on the viewer's own
            // page.
            if (CommonUtil.isCheckVersion(mActivity) || userInfo.getVip() == 0) {
                layoutUserVip.setVisibility(View.GONE);
            } else {
                layoutUserVip.setVisibility(View.VISIBLE);
            }
            layoutUserVip.setBackgroundResource(CommonUtil.getVipListResource(userInfo.getVip()));

            ivVipIcon.setVisibility(View.VISIBLE);
            CommonUtil.setVipResource(ivVipIcon, userInfo.getVip());
            if (isSelf && userInfo.getVip() == 0) {
                ivVipNew.setVisibility(View.VISIBLE);
            } else {
                ivVipNew.setVisibility(View.GONE);
            }
            ivUserType.setImageResource(R.mipmap.club_icon_my_vip_privilege);
        }
        if (isFemale && isSelf) {
            tvDynamicTopDesc.setVisibility(View.VISIBLE);
        } else {
            tvDynamicTopDesc.setVisibility(View.GONE);
        }
        // Re-registered after each load because the header was rebuilt and the scroll offset was
        // reset.
        initRecycleViewScrollListener();

        // Whenever a relation exists, or the user is already cached, the contact cache is
        // rewritten with the freshly loaded name, avatar and levels.
        if (userInfo.getIsTalkRelation() == 1 || DemoHelper.getInstance().getContactList().get(targetId) != null) {
            MemberData memberData = new MemberData(userInfo.getUserId(), userInfo.getNickname(),
                    userInfo.getAvatar(), userInfo.getSex(), userInfo.getCharmValue(), userInfo.getVip());
            DemoHelper.getInstance().saveContact(memberData);
        }

        // When isCheckVersion returns true, the invite entry, the asset controls and the avatar
        // video mark are hidden whatever the branches above decided.
        if (CommonUtil.isCheckVersion(mActivity)) {
            ivInviteFriend.setVisibility(View.GONE);
            if (layoutAssetDiamond != null) {
                layoutAssetDiamond.setVisibility(View.GONE);
                imAssetChange.setVisibility(View.GONE);
                imAssetWithdraw.setVisibility(View.GONE);
            }
            ivAvatarVideoMark.setVisibility(View.GONE);
        }
    }

    private void operateClubJoin() {
        // Chooses a club-join path for the signed-in user. A female user without a beauty video is
        // sent to FaceCardActivity, and a current club member (user type other than 4) enters the
        // group chat. A male user with VIP level 2 or higher applies at once on first join;
        // otherwise he writes a message unless an application is still pending. Female users first
        // see ApplyClubDialog, whose confirm opens the message dialog.
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        final UserInfo userInfo = allUserData.getUserInfo();

        // 没美颜视频的女生  不能邀请加入俱乐部
        if (allUserData.getIsSucBeauty() == 0 && allUserData.getUserInfo().getSex() == 2) {
            Intent intent = new Intent(getActivity(), FaceCardActivity.class);
            startActivity(intent);
            return;
        }

        // 该用户在该俱乐部
        if (clubData.getClubUser() != null && clubData.getClubUser().getType() != 4) {
            // 进入群聊
            String groupId = clubData.getEasemobGroupId();
            ChatActivity.enterChatActivity(mActivity, groupId, clubData);
            return;
        }

        if (userInfo.getSex() == 1) { // 用户为男性
            if (userInfo.getVip() >= 2) { // & vip等级不低于2
                if (clubData.getIsFirstJoinClub() == 1) {
                    // 首次加入
                    mPresenter.applyJoinClubOpen(clubData.getClubId(), "申请加入");
                } else {
                    if (clubData.getApply() != null) {
                        if (clubData.getApply().getStatus() == 1) {
                            // A pending application (status 1) blocks a new one until its expiry
                            // time passes; after that a new message may be sent.
                            if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) { // 判断请求是否已过有效期
                                showJoinClubMessage();
                            } else {
                                showToast("已申请，请等待通过");
                            }
                        } else {
                            showJoinClubMessage();
                        }
                    } else {
                        showJoinClubMessage();
                    }
                }
            } else {
                // Shown without a click callback, so a male user below VIP level 2 only sees the
                // dialog and no application is sent.
                ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
            }
        } else {
            if (clubData.getApply() != null) {
                if (clubData.getApply().getStatus() == 1) {
                    // 判断请求是否已过有效期
                    if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
                        ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                        applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                        applyClubDialog.setApplyClubDialogClick(() -> {
                            showJoinClubMessage();
                        });
                    } else {
                        showToast("已申请，请等待通过");
                    }
                } else {
                    ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                    applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                    applyClubDialog.setApplyClubDialogClick(() -> {
                        showJoinClubMessage();
                    });
                }
            } else {
                ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                applyClubDialog.setApplyClubDialogClick(() -> {
                    showJoinClubMessage();
                });
            }
        }
    }

    private void showJoinClubMessage() {
        // Whatever text the user submits becomes the application message for the current club; the
        // dialog closes itself after sending.
        JoinClubMessageDialogFragment joinClubMessageDialogFragment = JoinClubMessageDialogFragment.newInstance();
        joinClubMessageDialogFragment.setEditNameClick(new JoinClubMessageDialogFragment.EditNameClick() {
            @Override
            public void onEditNameClick(String title) {
                mPresenter.applyJoinClubOpen(clubData.getClubId(), title);
                joinClubMessageDialogFragment.dismiss();
            }
        });
        joinClubMessageDialogFragment.show(getChildFragmentManager(), "JoinClubMessageDialogFragment");
    }

    private void refreshButtonView() {
        tvButton.setText("私聊");
    }

    /**
     * Treats null, empty and the literal "null" the same way and shows the placeholder signature
     * text for each.
     */
    private void setText(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("签名还在路上");
        } else {
            if (value.equals("null")) {
                textView.setText("签名还在路上");
            } else {
                textView.setText(value);
            }
        }
    }

    /**
     * Appends the unit only to real values, so "170" with "cm" becomes "170cm", while empty or
     * "null" shows the not-filled text without a unit.
     */
    private void setTextNoData(TextView tv, String value, String unit) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("未填写");
        } else {
            if (value.equals("null")) {
                tv.setText("未填写");
            } else {
                tv.setText(value + unit);
            }
        }
    }

    private void initRecycleViewScrollListener() {
        // The previous listener is removed first; otherwise each profile load would add another
        // one and the offset would be counted several times per scroll.
        if (toolbarScrollListener != null) {
            rvDynamic.removeOnScrollListener(toolbarScrollListener);
        }
        toolbarScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY += dy;
                int totalHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_144);
                if (mDistanceY <= totalHeight) {
                    // Alpha grows linearly with scroll. With a total height of 400 px and an
                    // offset of 200 px, the scale is 127.5 and the cast gives 127. Beyond the
                    // total height the bar is drawn fully opaque, and the title keeps its last
                    // colour.
                    float scale = (float) mDistanceY / totalHeight * 255;
                    toolbar.setBackgroundColor(Color.argb((int) scale, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
                    tvTitleNickName.setTextColor(Color.argb((int) scale, Color.red(titleNickNameColor), Color.green(titleNickNameColor), Color.blue(titleNickNameColor)));
                } else {
                    toolbar.setBackgroundColor(toolBgColor);
                }
            }
        };
        rvDynamic.addOnScrollListener(toolbarScrollListener);
        if (rvDynamic != null) {
            // Jumps back to the top and clears both colours to alpha 0, which matches mDistanceY
            // having been reset to 0.
            rvDynamic.scrollToPosition(0);
            toolbar.setBackgroundColor(Color.argb(0, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
            tvTitleNickName.setTextColor(Color.argb(0, Color.red(titleNickNameColor), Color.green(titleNickNameColor), Color.blue(titleNickNameColor)));
        }
    }

    @Override
    public void onLoadUserInfoFailed() {

    }

    // 加载用户动态列表成功
    @Override
    public void onDynamicListBack(List<DynamicData> dataList, boolean refresh) {
        // An empty page ends load-more. When a viewer of sex 1 looks at a female target without a
        // relation, only the first 3 posts of the page are kept and load-more is ended with the
        // footer hidden. For example, a page of 10 shows 3. A refresh replaces the rows, and any
        // other page is appended.
        if (dataList.isEmpty()) {
            dynamicAdapter.loadMoreEnd();
        } else {
            if (targetUserInfo.getSex() == 2 && targetUserInfo.getIsTalkRelation() != 1 &&
                    MyApplication.getInstance().getUserData().getSex() == 1) {
                List<DynamicData> _dataList = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (i < 3) { // 最多三条动态 其他没关注的话
                        _dataList.add(dataList.get(i));
                    }
                }
                if (refresh) {
                    dynamicAdapter.setNewData(_dataList);
                } else {
                    dynamicAdapter.addData(_dataList);
                }
                dynamicAdapter.loadMoreEnd(true); // 自动屏蔽加载更多
            } else {
                if (refresh) {
                    dynamicAdapter.setNewData(dataList);
                } else {
                    dynamicAdapter.addData(dataList);
                }
                dynamicAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onDynamicListFailed() {
        // Marks the load-more footer as failed; if nothing has loaded at all, the empty view is
        // set again so the area is not blank.
        dynamicAdapter.loadMoreFail();
        // 没有数据时显示空视图
        if (dynamicAdapter.getData().isEmpty()) {
            dynamicAdapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);
        }
    }

    @Override
    public void onTopicItemClick(TopicData topicData) {
    }

    // 点赞成功
    @Override
    public void onDynamicLickSuccess(String dynamicId) {
        // Finds the first row with the liked post id, raises its like count by one and marks it
        // liked; for example, 4 becomes 5.
        List<DynamicData> data = dynamicAdapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                DynamicData lickData = data.get(i);
                if (lickData.getDynamicId().equals(dynamicId)) {
                    int likeCount = lickData.getLikeCount();
                    lickData.setLikeCount(++likeCount);
                    lickData.setIsLike(1);
                    dynamicAdapter.setData(i, lickData);
                    break;
                }
            }
        }
    }

    // 删除动态成功
    @Override
    public void onDeleteDynamicSuccess(String dynamicId) {
        // Removes only the first row whose id matches; nothing changes if the post is not in the
        // list.
        List<DynamicData> data = dynamicAdapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                DynamicData dynamicData = data.get(i);
                if (dynamicData.getDynamicId().equals(dynamicId)) {
                    dynamicAdapter.remove(i);
                    break;
                }
            }
        }
    }

    // 删除好友成功
    @Override
    public void onDeleteFriendSuccess() {
        // Resets the friend flags and the button, then deletes the local conversation together
        // with its messages. A failure there is caught so the events and the removal command are
        // still sent. When opened from chat (chatType 1), the host finishes with RESULT_OK.
        showToast("删除好友成功");
        targetUserInfo.setIsFriend(0);
        targetUserInfo.setIsApply(0);
        targetUserInfo.setIsInvite(0);
        tvButton.setText("加好友");
        tvButton.setVisibility(View.VISIBLE);
        try {
            EMClient.getInstance().chatManager().deleteConversation("co.user." + targetUserInfo.getUserId(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new FriendEvent());
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 0));
        MessageUtil.sendRemoveFriendCmdMessage("co.user." + targetUserInfo.getUserId());
        if (chatType == 1) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    // 确认申请成功
    @Override
    public void onConfirmApplySuccess() {
        // Marks the target as joined and updates the button; the event value 2 tells home lists
        // about the change.
        showToast("同意加入俱乐部");
        targetUserInfo.setIsJoinClub(1);
        refreshButtonView();
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 2));
    }

    // 申请好友成功
    @Override
    public void onApplySuccess() {
        // Records the pending request locally, shows the waiting label, and notifies the target
        // through a chat apply message.
        targetUserInfo.setIsApply(1);
        tvButton.setText("等待通过");
        tvButton.setVisibility(View.VISIBLE);
        showToast("申请好友成功");
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 1));
        MessageUtil.sendApplyMessage("申请加你为好友", "co.user." + targetUserInfo.getUserId());
    }

    // 申请加入俱乐部成功
    @Override
    public void onApplyJoinClubSuccess() {
        // The apply message goes to the conversation of the user id stored on the club data.
        clubData.setIsApply(1);
        showToast("俱乐部申请已发送");
        MessageUtil.sendApplyMessage("申请加入你的俱乐部", "co.user." + clubData.getUserId());
    }

    // 退出登录
    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }

    @Override
    public void onAttentionSuccess() {
        // Updates the flag and hides the button at once, then reloads the whole profile so every
        // view that depends on the relation matches the server.
        targetUserInfo.setIsTalkRelation(1);
        btnAddFriend.setVisibility(View.GONE);

        mPresenter.loadUserInfo(targetId, refreshLayout);
    }

    @Override
    public void onUserRemarkSuccess(String value) {
        String result;
        // showEditTextDialog sends "null" for a blank remark, so that value comes back here as not
        // set.
        if (value.contains("null")) {
            result = "未设置";
        } else {
            result = value;
        }
        tvUserRemark.setText(String.format("备注名：%s", result));
    }

    // 点赞成功（用于刷新列表数据）
    @Override
    public void onPraiseSuccess() {
        // Works on the row saved in targetPosition; a missing item ends the call. Only the liked
        // flag is set here and the like count is left as it was.
        DynamicData dynamicData = dynamicAdapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsLike(1);
        dynamicAdapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void onRewardSuccess() {
        // Marks the saved row as rewarded and raises its reward count by one.
        DynamicData dynamicData = dynamicAdapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsReward(1);
        dynamicData.setRewardCount(dynamicData.getRewardCount() + 1);
        dynamicAdapter.setData(targetPosition, dynamicData);
    }

    // 上传照片成功
    @Override
    public void onUploadPhotoSuccess() {
        // Reloads the profile so the album reflects the submission; the toast says the photo is
        // visible only after review.
        refreshData();
        showToast("已提交审核，需要审核通过后才能展示");
    }

    // 加入俱乐部成功
    @Override
    public void onJoinClubSuccess(ApplyData applyData) {
        // Status 1 means the user joined directly and the page is reloaded; any other status means
        // review, so an apply message is sent to the club's user.
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
        if (applyData.getStatus() == 1) { // 直接加入成功
            refreshData();
        } else { // 审核加入俱乐部
            MessageUtil.sendApplyMessage("申请加入你的俱乐部", "co.user." + clubData.getUserId());
        }
    }

    @Override
    public void onVoiceOverSuccess() {

    }

    @Override
    public void userDetailSuccess(UserData data) {

    }

    @Override
    public void onUnlockSuccess() {
        // Closes the unlock dialog if shown and reloads, so the unlocked content appears.
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
        refreshData();
    }

    // 加载用户基本信息成功
    @Override
    public void setUserBasicInfo(UserInfo userInfo) {
        // 刷新钻石金额
        if (isSelf) {
            // The header may have no diamond view, hence the null check; the new balance is also
            // written into the stored signed-in user.
            if (tvAssetDiamond != null) {
                tvAssetDiamond.setText(userInfo.getAssetDiamond());
            }
            UserData userData = MyApplication.getInstance().getAllUserData();
            userData.getUserInfo().setAssetDiamond(userInfo.getAssetDiamond());
            MyApplication.getInstance().setUserData(userData);
        }
    }

    @Override
    public void onDialogButtonClick() {
        // The dialog is dismissed before acting. Value 1 requests camera permissions and opens the
        // camera when they are granted, or offers app settings when they are denied. Value 2
        // deletes the friend, and onDeleteFriendSuccess finishes the flow.
        clubCommonDialogFragment.dismiss();

        if (confirmOperate == 1) {
            new RxPermissions(getActivity())
                    .request(PermissionUtils.getVideoRxPermissions())
                    .subscribe(aBoolean -> {
                        if (!aBoolean) {
                            DialogUtils.showNormalDialog(
                                    mActivity,
                                    "去申请权限",
                                    "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                                    (dialog, which) -> {
                                        CommonUtil.getAppDetailSettingIntent(mActivity);
                                        dialog.dismiss();
                                    }
                            ).show();
                        } else {
                            CameraActivity.enterCameraActivity(this, true, false, 10000, 0);
                        }
                    });
        } else if (confirmOperate == 2) {
            mPresenter.deleteFriend();
        }
    }

    @Override
    public void onFirstClick() {

    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData data) {
        // Marks the target as invited to the club, notifies home lists with value 1, and sends the
        // invitation as a chat apply message.
        showToast("邀请成功");
        targetUserInfo.setIsInviteClub(1);
        refreshButtonView();
        EventBus.getDefault().post(new HomeListMemberEvent(targetUserInfo.getUserId(), 1));
        MessageUtil.sendApplyMessage("邀请你加入俱乐部", "co.user." + targetUserInfo.getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Publishing returns here with any result code and always reloads.
        if (requestCode == PublishDynamicActivity.REQUEST_CODE_PUBLISH_DYNAMIC) { // 发布动态返回时刷新数据
            refreshData();
        } else if (requestCode == REQUEST_CODE_NEED_PHOTO && resultCode == Activity.RESULT_OK) {
            // Assumes data is present whenever RESULT_OK is returned for this request.
            String mediaPath = data.getStringExtra("intent_path");
            mPresenter.applyJoinClubNeedPhoto(clubData.getClubId(), 2, mediaPath);
        } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            ArrayList<MediaFile> mediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (mediaFiles != null && !mediaFiles.isEmpty()) {
                // The picker allows one item, so only the first media is uploaded. A successful
                // upload hands the URL to uploadPhoto, which leads to onUploadPhotoSuccess; a
                // failure hides the progress and shows a toast.
                MediaFile mediaFile = mediaFiles.get(0);

                showProgress("正在上传...");
                // 上传阿里云
                AliOssUtil.getInstance().formUpload("", mediaFile.getPath(), mediaFile.isVideo());
                AliOssUtil.getInstance().setUploadSuccessfulListener(new AliOssUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String imageUrl) {
                        mPresenter.uploadPhoto(imageUrl);
                    }

                    @Override
                    public void onUploadFail(String msg) {
                        dismissProgress();
                        showToast("上传失败");
                    }
                });
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps track of paging; the results return through onDynamicListBack with
        // refresh false.
        mPresenter.loadDynamicList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps on buttons inside a post row: reward, like and voice playback.
        DynamicData dynamicData = dynamicAdapter.getData().get(position);
        if (dynamicData == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_gift: // 点击打赏
                targetPosition = position;
                rewardClick(dynamicData.getUserId(), dynamicData.getDynamicId());
                break;
            case R.id.tv_like: // 点赞
                // Users cannot like their own posts, and an already liked post ignores further
                // taps, so no duplicate request is sent.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己点赞");
                    return;
                }
                if (dynamicData.getIsLike() == 1) { // 已经赞过了
                    return;
                }
                targetPosition = position;
                mPresenter.praiseDynamic(dynamicData.getDynamicId(), dynamicData.getUserId());
                break;
            case R.id.layout_voice: // 点语音播放
                // Voice posts keep the clip URL in the photo field, and the literal "null" means
                // there is no clip.
                if ("null".equals(dynamicData.getPhoto())) {
                    return;
                }
                // The clip's animation and play icon are looked up inside the tapped view, so the
                // right row reflects playback.
                LottieAnimationView voiceAnimation = view.findViewById(R.id.iv_voice);
                ImageView playingImageView = view.findViewById(R.id.iv_voice_control);
                if (mediaPlayer != null && dynamicData.getPhoto().equals(voiceUrl)) {
                    if (mediaPlayer.isPlaying()) {
                        stopPlaying();
                    } else {
                        voiceUrl = dynamicData.getPhoto();
                        playVoice(dynamicData.getPhoto(), voiceAnimation, playingImageView);
                    }
                } else {
                    voiceUrl = dynamicData.getPhoto();
                    playVoice(dynamicData.getPhoto(), voiceAnimation, playingImageView);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail page for the tapped post id.
        DynamicData data = (DynamicData) adapter.getItem(position);
        CommunityDetailActivity.startFromFragment(this, data.getDynamicId());
    }

    // 删除好友
    @Override
    public void onSecondClick() {
        // Reached from the more menu; sets the pending action to delete friend before showing the
        // shared confirm dialog.
        confirmOperate = 2;
        clubCommonDialogFragment = ClubCommonDialogFragment.newInstance(
                "是否删除好友？",
                "确定",
                R.drawable.pink_button_gradient_shape_bg
        );
        clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
    }

    public void rewardClick(String targetId, String dynamicId) {
        // Tipping one's own post is refused. On the first tip ever, a notice with a diamond icon
        // asks for confirmation; the flag is saved before the dialog shows, so later tips skip it
        // even if this one is dismissed. Each tip sends an amount of 1.
        if (MyApplication.getInstance().getUserData().getUserId().equals(targetId)) {
            showToast("不能对自己打赏");
            return;
        }
        if (!PreferencesHelper.getBoolean("isPraiseNoticeShow")) {
            PreferencesHelper.saveboolean("isPraiseNoticeShow", true);
            String tipStr = "打赏消耗2" + "diamond" + "，是否打赏";
            SpannableStringBuilder ssb = new SpannableStringBuilder(tipStr);
            // 设置图片
            Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            // The word "diamond" is a placeholder replaced by the icon; in this text it starts at
            // index 5 and ends at 12.
            int startIndex = tipStr.indexOf("diamond");
            int endIndex = startIndex + "diamond".length();
            ssb.setSpan(imageSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            CommonDialogFragment expensePraiseNoteDialogFragment = new CommonDialogFragment(
                    ssb,
                    "确定",
                    R.drawable.pink_button_gradient_shape_bg
            );
            expensePraiseNoteDialogFragment.show(getChildFragmentManager(), "CommonDialogFragment");
            expensePraiseNoteDialogFragment.setListener(new CommonDialogFragment.DialogListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onConfirm() {
                    mPresenter.rewardDynamic(dynamicId, 1, targetId);
                }
            });
        } else {
            mPresenter.rewardDynamic(dynamicId, 1, targetId);
        }
    }

    private void showEditTextDialog(String defaultValue, String title, int maxLength, String hint) {
        // Any stored value containing "null" is shown as an empty field; a blank submission is
        // sent as "null", which the remark display reads as not set.
        if (defaultValue.contains("null")) {
            defaultValue = "";
        }

        EditTextInfoDialogFragment fragment = new EditTextInfoDialogFragment(defaultValue, title);
        fragment.setMaxLength(maxLength);
        fragment.setHint(hint);
        fragment.showDialog(getChildFragmentManager());
        fragment.setSubmitListener(newValue -> {
            if (TextUtils.isEmpty(newValue)) {
                newValue = "null";
            }
            mPresenter.userRemark(targetId, newValue);
        });
    }

    private void playVoice(String voiceUrl, LottieAnimationView animationView, ImageView playingImageView) {
        // Plays through a local caching proxy URL rather than the raw address.
        Uri audioUri = Uri.parse(HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl));
        // First use creates the player and its sensor binding. A playing clip is stopped and
        // restarted after 500 ms, a delay that is skipped if onDestroy has nulled the player
        // meanwhile. An idle player is reset and started at once.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            audioSensorBinder = new AudioSensorBinder((AppCompatActivity) mActivity, mediaPlayer);
            startVoice(audioUri, animationView, playingImageView);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            stopVoicePlayAnimation();

            // 延迟后重新播放
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startVoice(audioUri, animationView, playingImageView);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startVoice(audioUri, animationView, playingImageView);
        }
    }

    public void startVoice(Uri audioUri, LottieAnimationView animationView, ImageView playingImageView) {
        // Applies the binder's voice mode, then loads the data source and prepares asynchronously.
        // Playback and its animation start only once preparation finishes, and completion resets
        // the animation. Any exception is only printed, so the clip stays silent.
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(mActivity, audioUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    startVoicePlayAnimation(animationView, playingImageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlaying() {
        // Does nothing unless audio is playing; the stopped player is reset by the next playVoice.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    public void startVoicePlayAnimation(LottieAnimationView animationView, ImageView playingImageView) {
        // 设置播放动画和播放状态
        this.voiceAnimation = animationView;
        // The icon field is replaced only when an icon is given, as for post clips; the voice
        // intro passes null.
        voiceAnimation.playAnimation();
        if (playingImageView != null) {
            this.playingImageView = playingImageView;
            this.playingImageView.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        }
    }

    public void stopVoicePlayAnimation() {
        // Cancels the running animation and sets the saved icon back to its play image.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        if (playingImageView != null) {
            playingImageView.setImageResource(R.mipmap.club_icon_main_voice_play);
        }
    }

    @Override
    public void onVoiceClick(String url, LottieAnimationView animationView, ImageView playIcon) {
        // Same toggle rule as the profile voice intro, for clips inside list rows that the adapter
        // reports.
        if (mediaPlayer != null && url.equals(voiceUrl)) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                voiceUrl = url;
                playVoice(voiceUrl, animationView, playIcon);
            }
        } else {
            voiceUrl = url;
            playVoice(voiceUrl, animationView, playIcon);
        }
    }

    public void routeToSelectImage() {
        // Opens a single-choice picker for images and videos, without camera or GIFs; the result
        // arrives in onActivityResult with REQUEST_SELECT_IMAGES_CODE.
        ImagePicker.getInstance()
                // 标题
                .setTitle("返回")
                // 是否显示拍摄
                .showCamera(false)
                // 展示图片
                .showImage(true)
                // 过滤GIF
                .filterGif(true)
                // 展示视频
                .showVideo(true)
                // 最多选一个
                .setMaxCount(1)
                .setSingleType(true)
                .setImageLoader(new GlideLoader()) // 设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE); // REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    private void sendCallMessage() {
        // A viewer of sex 1 needs the target's voice skill to be open, and every viewer needs the
        // target's call switch to be on. Only then are microphone permissions requested, and a
        // refusal offers app settings.
        if (targetUserInfo == null) {
            return;
        }
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (targetUserInfo.getIsVoiceOpen() == 0) {
                showToast("对方暂未认证连麦技能，先说点什么吧");
                return;
            }
        }
        if (targetUserInfo.getIsAvi() == 0) {
            showToast("对方暂已关闭连麦功能，请和对方沟通开通");
            return;
        }
        new RxPermissions(getActivity())
                .request(PermissionUtils.getVoiceRxPermissions())
                .subscribe(aBoolean -> {
                    if (!aBoolean) { // 这里一段用户授权提醒
                        DialogUtils.showNormalDialog(
                                mActivity,
                                "去申请录音权限",
                                "录音权限被你禁止了，无法连麦，是否要去重新设置？",
                                (dialog, which) -> {
                                    CommonUtil.getAppDetailSettingIntent(mActivity);
                                    dialog.dismiss();
                                }
                        ).show();
                    } else {
                        callPermissionSuccess();
                    }
                });
    }

    public void callPermissionSuccess() {
        VoiceCallConfirmDialog voiceCallConfirmDialog = VoiceCallConfirmDialog.newInstance(
                MyApplication.getInstance().getUserData().getSex() == 1 ?
                        targetUserInfo.getVoicePrice() : "24");
        voiceCallConfirmDialog.setConfirmListener(new VoiceCallConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Needs a live chat-server connection. For a viewer of sex 1, the balance and
                // price are compared as doubles: a balance of "10" against a price of "24" opens
                // the not-enough dialog, which offers recharge, and stops there.
                if (!EMClient.getInstance().isConnected()) {
                    Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                } else {
                    if (MyApplication.getInstance().getUserData().getSex() == 1) {
                        UserInfo userInfo = MyApplication.getInstance().getUserData();
                        double assetDiamond = Double.parseDouble(userInfo.getAssetDiamond());
                        final String voicePrice = targetUserInfo.getVoicePrice();
                        if (assetDiamond < Double.parseDouble(voicePrice)) {
                            // 钻石不足
                            HoldPartyBalanceNotEnoughDialogFragment holdPartyBalanceNotEnoughDialogFragment =
                                    HoldPartyBalanceNotEnoughDialogFragment.newInstance(
                                            voicePrice,
                                            "为防止因余额不足至突然断线，钱包中预留至少" +
                                                    CommonUtil.getIntMoney(voicePrice) + "钻后发连麦"
                                    );
                            holdPartyBalanceNotEnoughDialogFragment.show(
                                    getChildFragmentManager(),
                                    "HoldPartyBalanceNotEnoughDialogFragment"
                            );
                            holdPartyBalanceNotEnoughDialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                                @Override
                                public void onRechargeBalanceNotEnough() {
                                    new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                            return;
                        }
                    }

                    // 尚未建立关系时先建立关系
                    if (!CommonUtil.isAteenService(targetUserInfo.getUserId())
                            && MyApplication.getInstance().getUserData().getSex() == 1
                            && targetUserInfo != null && targetUserInfo.getIsTalkRelation() != 1) {
                        // Only a viewer of sex 1 without a relation, calling a non-service
                        // account, creates the talk relation at this point.
                        mPresenter.talkRelation(targetUserInfo.getUserId());
                    }
                }
            }
        });
        voiceCallConfirmDialog.show(getChildFragmentManager(), "VoiceCallConfirmDialog");
    }

    public void sendVoicePushMessage() {
        // 单独发送一条连麦邀请的推送消息，发送完成后从会话中删除
        EMMessage txtMessage = EMMessage.createTxtSendMessage(
                "发起连麦邀请",
                "co.user." + targetUserInfo.getUserId()
        );
        // Builds a call-invitation text message to the target's chat id with sender info and a
        // push title. Once sending succeeds or fails, the message is removed again from the local
        // conversation, so it never stays in the chat history.
        txtMessage.setAttribute("message_type", "text");
        txtMessage.setAttribute("message_content", "发起连麦邀请");
        MessageUtil.messageUserInfo(txtMessage, "发起连麦邀请");
        txtMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                updateMessageText(txtMessage, "co.user." + targetUserInfo.getUserId());
            }

            @Override
            public void onError(int i, String s) {
                updateMessageText(txtMessage, "co.user." + targetUserInfo.getUserId());
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(txtMessage);
    }

    /**
     * 发通话请求后再从会话移除消息
     */
    private void updateMessageText(EMMessage message, String toChatUsername) {
        // The conversation is found from the message's recipient id, and the message is removed
        // from it by its id.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
        conversation.removeMessage(message.getMsgId());
    }

    private void messageUserInfo(EMMessage emMessage, String value) {
        // Adds the sender's profile as JSON under "message_userinfo", and a push title of the form
        // nickname, colon and text under "em_apns_ext", such as "<nickname>:发起连麦邀请".
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        EaseUser mUser = new EaseUser(
                userInfo.getUserId(),
                userInfo.getNickname(),
                String.valueOf(userInfo.getSex()),
                userInfo.getAvatar(),
                String.valueOf(userInfo.getVip()),
                String.valueOf(userInfo.getCharmLevel()),
                "0"
        );
        Gson gson = new Gson();
        String messageCert = gson.toJson(mUser);
        emMessage.setAttribute("message_userinfo", messageCert);

        JSONObject extObject = new JSONObject();
        try {
            extObject.put("em_push_title", userInfo.getNickname() + ":" + value);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        emMessage.setAttribute("em_apns_ext", extObject.toString());
    }

    /**
     * Callback contract with a single method for a back-to-home action.
     */
    public interface IBackHomeClick {
        void onBackHomeClick();
    }
}
