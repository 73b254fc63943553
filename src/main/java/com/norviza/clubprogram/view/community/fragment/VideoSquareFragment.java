/*
 * Shows a pull-to-refresh, two-column grid of video users loaded by VideoUserPresenter. Auto-play
 * is handed to a helper that is given a vertical band around the screen centre. From the grid the
 * viewer can open a profile or start a video call. initViews wires the adapter, scroll helper and
 * refresh listener and then asks for data, and the presenter answers through showVideoUsers or
 * showError. A call request passes through onVideoCallClick, checkAndStartVideoCall,
 * checkBalanceAndCall and requestCameraPermission, and any of these can stop it with a toast or
 * dialog. chatTargetId is set during the balance step and read both when dialling and by onEvent.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.community.adapter.ViewPagerAdapter;
import com.norviza.clubprogram.view.community.holder.RecyclerItemNormalHolder;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.VideoUserPresenter;
import app.presenter2.VideoUserView;

import app.util.AutoPlayScrollHelper;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.PermissionUtils;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import beauty.BeautyConfig;

import event.IMMessageEvent;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.norviza.clubprogram.utils.DisplayUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频广场 Fragment
 * 显示视频用户列表，支持网格布局
 */
public class VideoSquareFragment extends BaseMvpFragment<VideoUserPresenter> implements VideoUserView {
    
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;
    @BindView(R.id.recycle_video)
    RecyclerView recyclerView;
    
    /**
     * Created in initViews, and every method that walks or updates the grid reads it from there.
     */
    ViewPagerAdapter adapter;
    GridLayoutManager layoutManager;
    public static boolean isVideoEnabled = true;
    AutoPlayScrollHelper videoPlayerHelper;
    /**
     * Peer id of the most recent call attempt that got past the balance checks, in the form
     * "co.user." followed by the user id. It stays null until then, so before the first attempt
     * onEvent matches no event.
     */
    private String chatTargetId = null;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_square;
    }

    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Walks every adapter position, but findViewHolderForAdapterPosition returns null for items
     * that are not laid out, so only holders currently in the grid are paused. The cast assumes
     * every holder in this adapter is a RecyclerItemNormalHolder.
     */
    private void pauseAllVideos() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerItemNormalHolder viewHolder =
                    (RecyclerItemNormalHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.getVideoPlayer().onVideoPause();
            }
        }
    }
    /**
     * The start is posted 50 ms later on the RecyclerView's queue. If the item at this position
     * has left the screen by then, the lookup gives null and nothing plays.
     */
    private void playVideoAt(final int position) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerItemNormalHolder holder =
                        (RecyclerItemNormalHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.getVideoPlayer().startPlayLogic();
                }
            }
        }, 50);
    }
    /**
     * Set from the adapter's onPlayStateChanged callback, so it holds whatever the last player
     * reported.
     */
    private boolean isVideoPlaying = false;
    private void resumeVideos() {
        // When the last report was "not playing", onResume leaves every player paused rather than
        // restarting videos the user had stopped or never started.
        if (!isVideoPlaying) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerItemNormalHolder viewHolder =
                    (RecyclerItemNormalHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.getVideoPlayer().onVideoResume(false);
            }
        }
    }

    @Override
    protected VideoUserPresenter createPresenter() {
        return new VideoUserPresenter();
    }

    @Override
    protected void initData() {
        // 数据加载在 initViews 中处理
        // 这里留空，实际数据加载在 initViews 中的 presenter.loadVideoUsers() 调用时处理
    }


    
    /**
     * Order matters here. The adapter and helper exist before the scroll listener and click
     * callbacks can use them, the first load starts before EventBus registration, and
     * isInitialized is set last, so an onResume that arrives earlier skips resuming.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // 初始化适配器
        adapter = new ViewPagerAdapter(getContext(), new ArrayList<>(), new RecyclerItemNormalHolder.ItemListener() {


            @Override
            public void onPlayStateChanged(boolean isPlay) {
                isVideoPlaying = isPlay;
            }

            @Override
            public void onUserClick(VideoUserData user) {
                if (user == null) return;
                // 跳转用户详情页
                UserHomepageActivity.openHomepageFrom(getActivity(), String.valueOf(user.getUserId()),11);
            }

            @Override
            public void onVideoCallClick(VideoUserData user) {
                if (user == null) return;
                // 处理视频通话请求
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                VersionData versionData = MyApplication.getInstance().getVersionData();
                // When no version data is loaded, the minimum level falls back to 5. For example,
                // with a minimum of 5, a user with sex 1 and vip 3 gets the unlock toast and no
                // call starts.
                int videoChatMinVip = versionData != null ? versionData.getVideoChatMinVip() : 5;
                if(userInfo != null && userInfo.getSex() == 1 && userInfo.getVip() < videoChatMinVip){
                    showToast(videoChatMinVip + "级即可解锁视频功能");
                    return;
                }

                checkAndStartVideoCall(user);
            }

            // A tapped item first cancels the helper's pending auto-play check so it cannot start
            // another item. It then releases every player so only one plays, and finally starts
            // the tapped position.
            @Override
            public void onPlayClick(int position) {
                videoPlayerHelper.cancelPendingCheck();
                GSYVideoManager.releaseAllVideos();
                playVideoAt(position);
            }

        });
        // 初始化视频自动播放帮助类
        int minY = DisplayUtil.getScreenHeight(getContext()) / 2 - DisplayUtil.dp2px(getContext(), 200.0F);
        // The band runs from 200dp above to 200dp below the screen centre. On a 2000px screen at
        // density 3, 200dp is 600px, so the band spans y 400 to 1600.
        int maxY = DisplayUtil.getScreenHeight(getContext()) / 2 + DisplayUtil.dp2px(getContext(), 200.0F);
        videoPlayerHelper = new AutoPlayScrollHelper(R.id.video_item_player, minY, maxY);
        // 设置网格布局 - 2列
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // 添加网格项装饰
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2,
                ClubUtil.dpToPx(getContext(), 10),
                ClubUtil.dpToPx(getContext(), 10)));

        // 设置滚动监听，实现自动播放
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Recomputed on every scroll event from the grid layout manager.
            int firstVisibleItem, lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayerHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个可见Item的位置
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // 获取最后一个可见Item的位置
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The last argument is the difference between positions, not an inclusive count:
                // visible positions 2 to 7 pass 5.
                videoPlayerHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });

        GSYVideoType.setShowType(4);

        // 设置下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // The first load does not start the swipe spinner, so showVideoUsers and showError only
        // stop a spinner that a pull started.
        refreshList();
        //注册event bus
        EventBus.getDefault().register(this);
        isInitialized = true;
    }
    /**
     * Set true only at the end of initViews in this class and cleared by resetVideoState; while it
     * is false, onResume does not resume players.
     */
    private boolean isInitialized = false;
    /**
     * 重置视频播放状态
     */
    public void resetVideoState() {
        // Clearing the flag first means the following onResume leaves the paused players alone.
        isInitialized = false;
        pauseAllVideos();
    }
    
    @Override
    public void showVideoUsers(List<VideoUserData> videoUsers) {
        // A null or empty list shows the empty-state layout, and the list is still handed to the
        // adapter.
        noDataLayout.setVisibility(videoUsers == null || videoUsers.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setVideos(videoUsers);

        // 停止刷新动画
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // 延迟检查并启动视频播放
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                videoPlayerHelper.checkPlayDelayed(recyclerView, 300, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }
    /**
     * Two application-state checks and the level check each end the attempt with a toast. Only
     * when all three pass does the balance step run.
     */
    private void checkAndStartVideoCall(VideoUserData user) {
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
            return;
        }

        if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
            return;
        }
        VersionData versionData = MyApplication.getInstance().getVersionData();
        int videoChatMinVip = versionData != null ? versionData.getVideoChatMinVip() : 5;
        // This repeats the level check done in onVideoCallClick.
        if(MyApplication.getInstance().getUserInfo().getSex() == 1 && MyApplication.getInstance().getUserInfo().getVip() < videoChatMinVip){
            showToast(videoChatMinVip + "级即可解锁视频功能");
            return;
        }
        checkBalanceAndCall(user);
    }
    @SuppressLint("CheckResult")
    private void requestCameraPermission(VideoUserData user) {
        PermissionHelper.requestPermissions(this,
                "视频功能需要手机的相机权限",
                PermissionUtils.getCallPermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Permission alone is not enough here. If the beauty configuration has not
                        // finished initialising, a warning dialog is shown and no call is dialled.
                        if(!BeautyConfig.appConfig.isInitialized()){
                            NoChooseWarningDialog dialog = new NoChooseWarningDialog(getContext(), null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~");
                            dialog.show();
                            return;
                        }
                        // This dials the stored chatTargetId, not the user argument, so it relies
                        // on checkBalanceAndCall having set it first.
                        EaseCallKit.getInstance().startVideoCall(chatTargetId, null, VideoCallActivity.class, 2,11);
                    }

                    @Override
                    public void onDenied() {
                        // Confirming opens the app's system settings page so the camera permission
                        // can be granted by hand.
                        DialogUtils.showConfirmDialog(getActivity(),
                                "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？",
                                (dialog, which) -> {
                                    ClubUtil.openAppSettings(getActivity());
                                    dialog.dismiss();
                                }).show();
                    }
                });
    }
    /**
     * Requires a live server connection. For sex 1, a vip of 0 shows the recharge notice, and a
     * low balance shows the balance dialog. Both paths write "videoCallFailed" to the local store
     * and stop. For sex 2, video chat must be switched on in settings. Otherwise the camera
     * permission is requested.
     */
    public void checkBalanceAndCall(VideoUserData user) {
        if (!AdapterClient.getInstance().isConnected()) {
            Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                new RechargeNoticeDialog(getActivity(), () -> {
                    showRechargeDialog();
                }).show();
                //通话连接失败
                MyApplication.getInstance().getLocalStore().put("videoCallFailed", null);
                return;
            }
            //余额检测
            if (userInfo.getSex() == 1) {
                // Both values are strings parsed with Double.parseDouble, which throws on null or
                // non-numeric text. For example, a balance of "30" against a price of "50" gives
                // 30 < 50, so the dialog appears and no call starts.
                if (Double.parseDouble(userInfo.getAssetDiamond()) < Double.parseDouble(user.getVideoPrice())) {
                    String message = "为防止因余额不足至突然断线，钱包中预留至少"+ ClubUtil.toIntString(user.getVideoPrice())+"钻后发视频";
                    HoldPartyBalanceNotEnoughDialogFragment dialog = HoldPartyBalanceNotEnoughDialogFragment.newInstance(user.getVideoPrice(),message);
                    dialog.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    dialog.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                        @Override
                        public void onRecharge() {
                            RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                            rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                        }
                    });
                    MyApplication.getInstance().getLocalStore().put("videoCallFailed", null);
                    return;
                }
            }
            // This is set before the sex 2 setting check, so the stored target changes even when
            // that check then stops the call. For example, user id 42 gives "co.user.42".
            chatTargetId = String.format("%s%s","co.user.",user.getUserId());
            if (userInfo.getSex() == 2 && userInfo.getIsAcceptVideoChat() == 0) {
                showToast("请在设置页开启私聊视频开关");
                return;
            }
            requestCameraPermission(user);
        }
    }

    /**
     * refresh and reload both end here. The result comes back asynchronously through
     * showVideoUsers or showError.
     */
    public void refreshList() {
        presenter.loadVideoUsers();
    }

    /**
     * 刷新视频广场
     */
    public void refresh() {
        refreshList();
    }

    /**
     * 重新加载视频广场
     */
    public void reload() {
        refreshList();
    }
    
    @Override
    public void showError(String message) {
        showToast(message);
        // 停止刷新动画
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }
    
    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard means a fragment destroyed before initViews registered it is not
        // passed to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Every player is released after the fragment is torn down, so no video keeps playing once
        // the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }
    /**
     * With the default EventBus thread mode this runs on the posting thread, which is why the
     * dialog is built through runOnUiThread. Only events whose target equals chatTargetId show it.
     */
    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if(!TextUtils.isEmpty(event.getTargetId()) && event.getTargetId().equals(chatTargetId)){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonWarningDialog dialog = new CommonWarningDialog(getActivity(),
                            new CommonWarningDialog.OnWarningActionListener() {
                                @Override
                                public void onConfirm() {
                                    // chatTargetId is read when the user confirms, not when the
                                    // event arrived, so a newer call attempt in between changes
                                    // the chat that opens.
                                    ChatActivity.start(activity,chatTargetId, 11);
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "女生正在连麦中，不如先成为好友吧");
                    dialog.setConfirmLabel("打招呼");
                    dialog.show();
                }
            });
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses every laid-out player, and isVideoPlaying is left as it was
        // for the next onResume.
        pauseAllVideos();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(isInitialized) {
            resumeVideos();
        }
    }
}
