/*
 * Shows a vertically paged feed of user videos and lets the viewer open a user's homepage or start
 * a paid one-to-one video call from any page. The presenter loads the list into the adapter. A
 * page change releases every player and starts the one on the new page, while pause and resume
 * stop and restart the players the RecyclerView currently holds. A call request passes through
 * onVideoCall, checkCallEligibility, checkBalanceAndCall and requestCameraAndCall before the call
 * kit starts the call. The imUserId field links a call attempt to later IM events, which onEvent
 * answers with a dialog that offers a chat instead.
 */
package com.norviza.clubprogram.view.community.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.community.adapter.VideoShowViewPagerAdapter;
import com.norviza.clubprogram.view.community.holder.RecyclerVideoShowItemNormalHolder;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.VideoUserPresenter;
import app.presenter2.VideoUserView;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.PermissionUtils;
import app.util.PreferencesHelper;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import event.IMMessageEvent;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import beauty.BeautyConfig;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound by ButterKnife. The presenter comes from createPresenter and reports back
 * through showVideoUsers and showError.
 */
public class VideoShowActivity extends BaseMvpActivity<VideoUserPresenter> implements VideoUserView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.tv_left)
    TextView leftTV;
    @BindView(R.id.layout_tips)
    FrameLayout tipsLayout;
    VideoShowViewPagerAdapter adapter;

    /**
     * IM account of the last user a call was attempted with, set in checkBalanceAndCall once the
     * balance check passes. It stays null until then, so onEvent ignores every event before the
     * first attempt.
     */
    private String imUserId = null;

    /**
     * Last value reported by a page holder's visibility callback; resumeCurrentVideo does nothing
     * while it is false.
     */
    private boolean isVideoVisible = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_show;
    }

    @Override
    protected void initView() {
        super.initView();
        ClubUtil.setTransparentStatusBar(this, true);
        int statusHeight = ClubUtil.getStatusBarHeight(this);
        // The back button is a square sized by dimen_30 on both sides, with a top margin equal to
        // the status bar height, so it sits below the transparent status bar set two lines up.
        FrameLayout.LayoutParams backLayoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_30), getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        backLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_8), statusHeight, 0, 0);
        leftTV.setLayoutParams(backLayoutParams);
        adapter = new VideoShowViewPagerAdapter(this, new ArrayList<>(), new RecyclerVideoShowItemNormalHolder.VideoItemListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                isVideoVisible = visible;
            }

            @Override
            public void onOpenHomepage(VideoUserData videoUserData) {
                // 查看主页
                if (videoUserData == null) {
                    return;
                }
                UserHomepageActivity.openHomepageFrom(VideoShowActivity.this, String.valueOf(videoUserData.getUserId()), 11);
            }

            @Override
            public void onVideoCall(VideoUserData videoUserData) {
                // 视频通话
                if (videoUserData == null) {
                    return;
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                int videoChatMinVip;
                // A missing version config falls back to a minimum VIP level of 5.
                VersionData versionData = MyApplication.getInstance().getVersionData();
                if (versionData != null) {
                    videoChatMinVip = versionData.getVideoChatMinVip();
                } else {
                    videoChatMinVip = 5;
                }
                // Only users whose sex is 1 face the VIP gate. Example: vip 3 against a minimum of
                // 5 shows a toast starting with 5 and stops; checkCallEligibility repeats the same
                // gate.
                if (userInfo != null && userInfo.getSex() == 1 && userInfo.getVip() < videoChatMinVip) {
                    showToast(videoChatMinVip + "级即可解锁视频功能");
                    return;
                }
                checkCallEligibility(videoUserData);
            }
        });
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(adapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Releases every player before starting the newly selected page, so the previous
                // page's video does not keep playing.
                GSYVideoManager.releaseAllVideos();
                playVideoAt(position);
                // Reaching the second page for the first time counts as learning the swipe: the
                // flag is stored and the tip is hidden, and the check further down hides it at
                // every later start.
                if (position == 1 && !PreferencesHelper.getBoolean("tipForVideoSlide")) {
                    PreferencesHelper.putBoolean("tipForVideoSlide", true);
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });
        GSYVideoType.setShowType(4);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The first load happens here, and pull-to-refresh reuses the same path; both showError
        // and showVideoUsers stop the refresh spinner.
        refreshData();
        // Registered here and unregistered in onDestroy; onEvent depends on this registration.
        EventBus.getDefault().register(this);
        if (PreferencesHelper.getBoolean("tipForVideoSlide")) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    public static boolean autoPlayEnabled = true;

    public void refreshData() {
        presenter.loadVideoUsers();
    }

    @Override
    protected VideoUserPresenter createPresenter() {
        return new VideoUserPresenter();
    }

    /**
     * Final gate before permissions. It requires a live IM connection. Users with sex 1 must also
     * have a non-zero VIP level and a diamond balance of at least the callee's price, and users
     * with sex 2 must have the accept-video-chat setting on.
     */
    public void checkBalanceAndCall(VideoUserData videoUserData) {
        if (!AdapterClient.getInstance().isConnected()) {
            Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo currentUser = MyApplication.getInstance().getUserInfo();
        // VIP 0 shows a recharge notice whose action opens the recharge dialog.
        if (currentUser.getSex() == 1 && currentUser.getVip() == 0) {
            new RechargeNoticeDialog(this, () -> showRechargeDialog()).show();
            return;
        }
        if (currentUser.getSex() == 1) {
            // Both strings must parse as decimals, or Double.parseDouble throws. Example: balance
            // 30 and price 50 gives 30 < 50, so the insufficient-balance dialog shows and no call
            // starts; a balance of 50 equals the price and passes.
            double assetDiamond = Double.parseDouble(currentUser.getAssetDiamond());
            String priceStr = videoUserData.getVideoPrice();
            double price = Double.parseDouble(priceStr);
            if (assetDiamond < price) {
                HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(priceStr, "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.toIntString(priceStr) + "钻后发视频");
                dialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                dialogFragment.setOnRechargeListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                    @Override
                    public void onRecharge() {
                        // 余额不足，跳转充值
                        new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                return;
            }
        }
        // 对方的 IM 账号
        imUserId = String.format("%s%s", "co.user.", videoUserData.getUserId());
        if (currentUser.getSex() == 2 && currentUser.getIsAcceptVideoChat() == 0) {
            showToast("请在设置页开启私聊视频开关");
            return;
        }
        requestCameraAndCall(videoUserData);
    }

    /**
     * Asks for the permissions PermissionUtils lists for calls. On grant it still refuses to call
     * until the beauty config reports it is initialized; on denial it shows a dialog that opens
     * the app settings page.
     */
    @SuppressLint("CheckResult")
    private void requestCameraAndCall(VideoUserData videoUserData) {
        // 请求相机权限
        PermissionHelper.request(this,
                "视频功能需要手机的相机权限",
                PermissionUtils.getCallPermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 美颜未正常启动时提示
                        if (!BeautyConfig.appConfig.isInitialized()) {
                            NoChooseWarningDialog warningDialog = new NoChooseWarningDialog(VideoShowActivity.this, null,
                                    "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~");
                            warningDialog.show();
                            return;
                        }
                        // imUserId is read when the grant arrives, so it holds whatever
                        // checkBalanceAndCall stored last.
                        EaseCallKit.getInstance().startVideoCall(imUserId, null, VideoCallActivity.class,
                                2, 11);
                    }

                    @Override
                    public void onDenied() {
                        // 相机申请失败
                        DialogUtils.createConfirmDialog(VideoShowActivity.this, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (dialogInterface, i) -> openSettings(dialogInterface, i)).show();
                    }

                    private void openSettings(DialogInterface dialogInterface, int i) {
                        ClubUtil.openAppSettings(VideoShowActivity.this);
                        dialogInterface.dismiss();
                    }
                });
    }

    /**
     * 充值弹窗
     */
    private void showRechargeDialog() {
        new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Clears the spinner whether the failure came from a pull or from the first load.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showVideoUsers(List<VideoUserData> videoUsers) {
        // Hides the empty-state view after every successful load, whatever the list size.
        noDataLayout.setVisibility(View.GONE);
        adapter.setVideos(videoUsers);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Posting waits until the pager has laid out the new items, and playVideoAt adds its own
        // 50 ms delay before the first page is asked to play.
        viewPager2.post(new Runnable() {
            @Override
            public void run() {
                playVideoAt(0);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy and releases the players after it, so no event
        // reaches a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        // Reacts only to events for the user last called; before any attempt imUserId is null and
        // never matches. EventBus delivers on the posting thread by default, so the dialog is
        // shown through runOnUiThread. Confirming opens a chat with that user, and cancel does
        // nothing.
        if (!TextUtils.isEmpty(event.getUserId()) && event.getUserId().equals(imUserId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWarningDialog warningDialog = new CommonWarningDialog(VideoShowActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            ChatActivity.openChatFrom(VideoShowActivity.this, imUserId, 11);
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "女生正在连麦中，不如先成为好友吧");
                    warningDialog.setConfirmLabel("打招呼");
                    warningDialog.show();

                }
            });

        }
    }

    /**
     * 播放指定位置的视频
     */
    private void playVideoAt(int position) {
        viewPager2.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ViewPager2 keeps its pages in a RecyclerView as its first child. The lookup
                // returns null when the page is not bound yet, and then nothing plays. The cast
                // assumes every page uses RecyclerVideoShowItemNormalHolder.
                RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                RecyclerVideoShowItemNormalHolder videoHolder = (RecyclerVideoShowItemNormalHolder) holder;
                if (videoHolder != null) {
                    videoHolder.getPlayerView().startPlayLogic();
                }
            }
        }, 50);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停所有视频
        pauseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 视频可见时恢复播放
        resumeCurrentVideo();
    }

    /**
     * 暂停所有视频
     */
    private void pauseAllVideos() {
        // Walks every adapter position, but findViewHolderForAdapterPosition returns holders only
        // for positions currently laid out, so only those players are paused.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                RecyclerVideoShowItemNormalHolder itemHolder = (RecyclerVideoShowItemNormalHolder) holder;
                itemHolder.getPlayerView().onVideoPause();
            }
        }
    }

    /**
     * 恢复视频播放
     */
    private void resumeCurrentVideo() {
        // Skipped while the last visibility report from a holder said hidden. Otherwise every
        // holder that is found resumes, not only the selected page.
        if (!isVideoVisible) return;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                RecyclerVideoShowItemNormalHolder itemHolder = (RecyclerVideoShowItemNormalHolder) holder;
                itemHolder.getPlayerView().onVideoResume(false);
            }
        }
    }

    /**
     * 检查是否达到视频通话最低等级
     */
    private void checkCallEligibility(VideoUserData videoUserData) {
        // 检查是否正在通话中
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
            return;
        }
        // 检查是否正在直播中
        if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
            return;
        }
        // Reached only when neither application flag above is set. The VIP gate below repeats the
        // one in onVideoCall, with the same fallback of 5.
        int videoChatMinVip;
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            videoChatMinVip = versionData.getVideoChatMinVip();
        } else {
            videoChatMinVip = 5;
        }
        // 检查VIP等级
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 &&
                MyApplication.getInstance().getUserInfo().getVip() < videoChatMinVip) {
            showToast(videoChatMinVip + "级即可解锁视频功能");
            return;
        }

        checkBalanceAndCall(videoUserData);
    }
}
