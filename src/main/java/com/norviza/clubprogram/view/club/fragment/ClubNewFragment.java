/*
 * Shows one club's page: a horizontally paged list of member videos, a marquee of videos, the
 * club's name and introduction, and a join or enter button. The button's look and its click action
 * depend on the user's sex value, membership, pending application and the club's open window. On
 * start it loads the club that the application holds, or else the first club of page 1. The
 * presenter's callbacks then fill clubData and redraw the buttons through showClubInfo. Clicks
 * lead to operateClubJoin or operateClubVisitor, which open the chat, open the face card screen,
 * show a dialog or ask the presenter to apply. Video playback is shared state: the snap helper and
 * the adapter set videoPlayer and targetPosition, and a delayed handler message decides whether to
 * start, pause or resume.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.DemoHelper;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.RechargeToJoinClubEvent;
import com.norviza.clubprogram.presenter.club.ClubNewContract;
import com.norviza.clubprogram.presenter.club.ClubNewPresenter;
import app.util.TimeUtils;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.GroupDetailsActivity;
import com.norviza.clubprogram.view.club.adapter.ClubVideoAdapter;
import com.norviza.clubprogram.view.club.adapter.MarqueeViewAdapter;
import com.norviza.clubprogram.view.club.dialog.ApplyClubDialog;
import com.norviza.clubprogram.view.club.dialog.JoinClubMessageDialogFragment;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.ClubControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xmarqueeview.XMarqueeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClubNewFragment extends BaseMvpFragment<ClubNewPresenter> implements ClubNewContract.View {

    @BindView(R.id.recycle_view_video)
    RecyclerView recycleViewVideo;
    @BindView(R.id.iv_club_badge)
    ImageView ivClubBadge;
    @BindView(R.id.tv_name_club)
    TextView tvNameClub;
    @BindView(R.id.tv_club_tip)
    TextView tvClubTip;
    @BindView(R.id.iv_appearance_card)
    ImageView ivAppearanceCard;
    @BindView(R.id.ll_video_look)
    LinearLayout llVideoLook;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.clubVideoMarquee)
    XMarqueeView clubVideoMarquee;
    @BindView(R.id.tv_boy_status)
    TextView tvBoyStatus;
    @BindView(R.id.tv_girl_join)
    TextView tvGirlJoin;
    @BindView(R.id.tv_girl_experience_Open)
    TextView tvGirlExperienceOpen;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    /**
     * Zero means no club is known yet; refreshData does nothing until getListSuccess or initView
     * sets a real id.
     */
    private int clubId = 0;
    /**
     * Full club record from the latest setClubData. It stays null until then, and operateClubJoin,
     * operateClubVisitor and setClubBasicInfo return early while it is null.
     */
    private ClubData clubData;

    private ClubVideoAdapter clubVideoAdapter;
    /**
     * Player of the current page. findSnapView and the adapter's play callback set it, and the
     * handler acts on it.
     */
    private ClubControlVideo videoPlayer;
    /**
     * Position last snapped to or tapped, while oldPosition is the one the handler last acted on.
     * A tap on item 2 when oldPosition is 1 starts item 2; a second tap on item 2 then toggles
     * pause and resume.
     */
    private int targetPosition;
    private int oldPosition;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment. Its messages
     * therefore run on that thread, so they can touch the player views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is ever sent, and only by the adapter's play callback, 500 ms after a
            // tap.
            if (msg.what == 0) {
                // A new position pauses every GSY player and starts the new one. The same position
                // toggles the current player between pause and resume.
                if (oldPosition != targetPosition) {
                    GSYVideoManager.onPause();
                    videoPlayer.startPlayLogic();
                } else {
                    if (videoPlayer.getGSYVideoManager().isPlaying()) {
                        videoPlayer.onVideoPause();
                    } else {
                        videoPlayer.onVideoResume(false);
                    }
                }
                // Recording the handled position is what makes a later tap on the same item toggle
                // instead of restart.
                oldPosition = targetPosition;
            }
        }
    };
    private UserInfo userInfo;

    public static ClubNewFragment newInstance() {
        return new ClubNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_new;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected ClubNewPresenter getPresenter() {
        return new ClubNewPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Needed for onEvent to receive RechargeToJoinClubEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setAdapter();
        // A club cached in the application goes straight to the detail request. Otherwise page 1
        // of the list is fetched, and getListSuccess picks its first club.
        ClubData newClubData = MyApplication.getInstance().getNewClubData();
        if (newClubData != null) {
            clubId = newClubData.getClubId();
            mPresenter.getClubDetail(clubId);
        } else {
            mPresenter.getClubList(1);
        }
        userInfo  = MyApplication.getInstance().getUserData();
        // 俱乐部成员点俱乐部名称进入俱乐部资料
        llTitle.setOnClickListener(v -> {
            // Group details open only for a club user whose type is not 4. Before clubData
            // arrives, the click does nothing.
            if (clubData != null && clubData.getClubUser() != null && clubData.getClubUser().getType() != 4) {
                GroupDetailsActivity.enterGroupDetailsActivity(mActivity, clubData);
            }
        });
        // Sex value 1 hides the appearance card; any other value shows it.
        if (userInfo.getSex()==1){
            ivAppearanceCard.setVisibility(View.GONE);
        }else {
            ivAppearanceCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared GSY manager stops whichever item is playing once the fragment leaves
        // the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an instance that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewVideo.setLayoutManager(linearLayoutManager);
        // Snaps one item per swipe. It is overridden to record the target position and to
        // auto-play whatever item settles in view.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {

            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The value from super is stored as is, including RecyclerView.NO_POSITION when no
                // target is found.
                int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                ClubNewFragment.this.targetPosition = targetPosition;
                return targetPosition;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                // Every call pauses all players first, so only the snapped item can play. That
                // item's control_video child becomes videoPlayer, and it starts only if visible.
                View snapView = super.findSnapView(layoutManager);
                if (snapView != null) {
                    GSYVideoManager.onPause();
                    ClubControlVideo viewById = snapView.findViewById(R.id.control_video);
                    videoPlayer = viewById;
                    if (viewById.getVisibility() == View.VISIBLE) {
                        viewById.startPlayLogic();
                    }
                }
                return snapView;
            }

        };
        pagerSnapHelper.attachToRecyclerView(recycleViewVideo);

        clubVideoAdapter = new ClubVideoAdapter();
        recycleViewVideo.setAdapter(clubVideoAdapter);
        // Child clicks treat the item as a UserInfo and open that user's homepage.
        clubVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo item = (UserInfo) adapter.getItem(position);
                UserHomepageActivity.enterUserHomepageActivity(ClubNewFragment.this, item.getUserId());
            }
        });
        // Taps on an item's player only store the player and position. The delayed message then
        // decides between start and toggle.
        clubVideoAdapter.setVideoPlayingClick((targetPosition, videoPlayer) -> {
            ClubNewFragment.this.videoPlayer = videoPlayer;
            ClubNewFragment.this.targetPosition = targetPosition;
            mHandler.sendEmptyMessageDelayed(0,500);
        });
    }

    @Override
    public void getListSuccess(List<ClubData> list) {
        DemoHelper.getInstance().setClubList(list);
        if (list.size() > 0) {
            clubId = list.get(0).getClubId();
            mPresenter.getClubDetail(clubId);
            showClubInfo(list.get(0));
        }
    }

    @Override
    public void setClubData(ClubData clubData) {
        // Replaces the whole record. Buttons, title, introduction and the member video list are
        // redrawn from it.
        this.clubData = clubData;
         showClubInfo(clubData);
        tvNameClub.setText(clubData.getName());
        tvClubTip.setText(clubData.getIntroduce());
        clubVideoAdapter.setNewData(clubData.getRandGirlList());
        // An empty video list leaves the marquee as it was.
        if (clubData.getRandVideoList().size() != 0) {
            // The marquee adapter is built and wired once. Later calls only hand it the new list.
            if (marqueeViewAdapter == null) {
                marqueeViewAdapter = new MarqueeViewAdapter(clubData.getRandVideoList(), mActivity);
                clubVideoMarquee.setAdapter(marqueeViewAdapter);
                marqueeViewAdapter.setMarqueeViewClick(new MarqueeViewAdapter.MarqueeViewClick() {
                    @Override
                    public void onGotoDetail(String userId) {
                        UserHomepageActivity.enterUserHomepageActivity(ClubNewFragment.this, userId);
                    }

                    @Override
                    public void onJoinClub() {
                        // Join from the marquee follows the same path as the join buttons.
                        operateClubJoin();
                    }
                });
            } else {
                marqueeViewAdapter.setData(clubData.getRandVideoList());
            }
        }
    }

    @Override
    public void setClubBasicInfo(ClubData clubData) {
        // Basic info is merged into the loaded record, field by field, so the video and marquee
        // lists are kept. It is ignored before setClubData has run.
        if (this.clubData == null) {
            return;
        }
        this.clubData.setClubUser(clubData.getClubUser());
        this.clubData.setOpen(clubData.getOpen());
        this.clubData.setApply(clubData.getApply());
        this.clubData.setIsFirstJoinClub(clubData.getIsFirstJoinClub());
        this.clubData.setClubUserType(clubData.getClubUserType());
        // The buttons are drawn from the incoming object, not from the merged record.
        showClubInfo(clubData);
    }
    /**
     * Sex 1 gets a single status button: enter when a club user exists, experience inside the open
     * window, join otherwise. Other users get the join text, and a non-member the experience
     * button inside the open window. An open record with clubId 0 counts as none. The window is inclusive in milliseconds: readyTime 1000
     * and endTime 2000 accept both 1000 and 2000.
     */
    private void showClubInfo(ClubData clubData){
          if (userInfo.getSex()==1){
            tvGirlJoin.setVisibility(View.GONE);
            tvGirlExperienceOpen.setVisibility(View.GONE);
            tvBoyStatus.setVisibility(View.VISIBLE);
            if (clubData.getClubUser() != null) {
                tvBoyStatus.setBackgroundResource(R.mipmap.club_btn_club_button_enter);
            } else {
                if (clubData.getOpen() != null && clubData.getOpen().getClubId() != 0) {
                    long readyTime = clubData.getOpen().getReadyTime();
                    long endTime = clubData.getOpen().getEndTime();
                    long currentTime = System.currentTimeMillis();
                    if (currentTime >= readyTime && currentTime <= endTime) {
                        tvBoyStatus.setVisibility(View.VISIBLE);
                        tvBoyStatus.setBackgroundResource(R.mipmap.club_btn_club_button_experience);
                    }else {
                        tvBoyStatus.setBackgroundResource(R.mipmap.club_btn_club_button_join);
                    }
                }else {
                    tvBoyStatus.setBackgroundResource(R.mipmap.club_btn_club_button_join);
                }
            }
        } else {
            tvBoyStatus.setVisibility(View.GONE);
            tvGirlJoin.setVisibility(View.VISIBLE);
            tvGirlExperienceOpen.setVisibility(View.GONE);
            // For other sex values, a club user of type 4 falls through to the non-member path,
            // the same as having no club user.
            if (clubData.getClubUser() != null &&clubData.getClubUser().getType()!=4) {
                tvGirlJoin.setText("进入俱乐部");
            } else {
                if (clubData.getOpen() != null && clubData.getOpen().getClubId() != 0) {
                    long readyTime = clubData.getOpen().getReadyTime();
                    long endTime = clubData.getOpen().getEndTime();
                    long currentTime = System.currentTimeMillis();
                    if (currentTime >= readyTime && currentTime <= endTime) {
                        tvGirlExperienceOpen.setVisibility(View.VISIBLE);
                    }

                } else {
                    tvGirlExperienceOpen.setVisibility(View.GONE);
                }
                // Join text by application status. Status 1 shows the pending text unless expired,
                // and status 3 always shows the retry text. Any other status shows the retry text
                // once expired and the apply text before. For example, status 2 with a past
                // expireTime shows the retry text.
                if (clubData.getApply() != null) {
                    if (clubData.getApply().getStatus() == 1) {
                        if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
                            tvGirlJoin.setText("未通过，请重新提交");
                        } else {
                            tvGirlJoin.setText("审核中");
                        }
                    } else if (clubData.getApply().getStatus() == 3) {
                        tvGirlJoin.setText("未通过，请重新提交");
                    } else {
                        if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
                            tvGirlJoin.setText("未通过，请重新提交");
                        } else {
                            tvGirlJoin.setText("申请加入俱乐部");
                        }
                    }
                } else {
                    tvGirlJoin.setText("申请加入俱乐部");
                }
            }

        }
    }
    @Override
    public void applySuccess(ApplyData applyData) {

        // A sex-1 user on a first join goes straight into the chat. Everyone else gets a toast,
        // and an apply message goes to the id formed from the fixed prefix and clubData's user id.
        if (userInfo.getSex() == 1) {
            if (clubData.getIsFirstJoinClub() == 1) {
                enterClubDetail(clubData);
            } else {
                showToast("申请成功");
                MessageUtil.sendApplyMessage("申请加入你的俱乐部","co.user."+clubData.getUserId());
            }

        } else {
            showToast("申请成功");
            MessageUtil.sendApplyMessage("申请加入你的俱乐部","co.user."+clubData.getUserId());
        }
        // After 500 ms, the basic info is fetched again so setClubBasicInfo redraws the buttons
        // with the new application state.
        Handler handler = new Handler();
        handler.postDelayed(() -> mPresenter.getClubBasicInfo(String.valueOf(clubData.getClubId())), 500);
    }


    @Override
    public void visitorJoinSuccess() {
            // A successful visitor join opens the chat at once and then refreshes basic info the
            // same way as applySuccess.
            enterClubDetail(clubData);
        Handler handler = new Handler();
        handler.postDelayed(() -> mPresenter.getClubBasicInfo(String.valueOf(clubData.getClubId())), 500);
    }

    /**
     * Refreshes only the basic info, and only once a club id is known.
     */
    public void refreshData(){
        if (clubId!=0){
            mPresenter.getClubBasicInfo(String.valueOf(clubId));
        }
    }

    private void operateClubJoin() {
        if (clubData == null) {
            return;
        }
        // The order of checks matters. First, sex 2 without isSucBeauty goes to the face screen.
        // Then sex 1 with any club user enters, and sex 2 with a club user not of type 4 enters.
        // Only then do the apply branches run.
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        if (allUserData.getIsSucBeauty() == 0 && allUserData.getUserInfo().getSex() == 2) {
            enterFaceView();
            return;
        }
        if((allUserData.getUserInfo().getSex() == 1&&clubData.getClubUser()!=null)){
            enterClubDetail(clubData);
            return;
        }
        if (allUserData.getUserInfo().getSex() == 2 && clubData.getClubUser() != null &&clubData.getClubUser().getType()!=4) {
            enterClubDetail(clubData);
            return;
        }
        // The branches below read the cached userInfo, while the checks above read the
        // application's full user data.
        if (userInfo.getSex() == 1) {
            // With vip of 2 or more, a first join applies at once with a fixed message. Otherwise
            // an open record leads to a visitor join only inside its window. With readyTime 1000,
            // endTime 2000 and a current time of 2500, nothing happens at all.
            if (userInfo.getVip() >= 2 ) {
                if (clubData.getIsFirstJoinClub() == 1) {
                    mPresenter.applyJoinClubOpen(clubData.getClubId(), "申请加入");
                } else {
                    if (clubData.getOpen() != null && clubData.getOpen().getClubId() != 0) {
                        long readyTime = clubData.getOpen().getReadyTime();
                        long endTime = clubData.getOpen().getEndTime();
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= readyTime && currentTime <= endTime) {
                            mPresenter.applyJoinClubVisitor(clubId);
                        }
                    } else if (clubData.getApply() != null) {
                        if (clubData.getApply().getStatus() == 1) {
                            if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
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
                // Below vip 2, the open window allows a visitor join. With no open record, the
                // apply dialog is shown without a click listener.
                if (clubData.getOpen() != null && clubData.getOpen().getClubId() != 0) {
                    long readyTime = clubData.getOpen().getReadyTime();
                    long endTime = clubData.getOpen().getEndTime();
                    long currentTime = System.currentTimeMillis();
                    if (currentTime >= readyTime && currentTime <= endTime) {
                        mPresenter.applyJoinClubVisitor(clubId);
                    }

                } else {
                    ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                    applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                }
            }

        } else {

          // Other sex values see the apply dialog, whose click leads on to the message dialog. The
          // one exception is a status 1 application not yet expired, which only shows a toast.
          if (clubData.getApply() != null) {
                if (clubData.getApply().getStatus() == 1) {
                    if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
                        ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                        applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                        applyClubDialog.setApplyClubDialogClick(() -> showJoinClubMessage());
                    } else {
                        showToast("已申请，请等待通过");
                    }
                } else {
                    ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                    applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
                    applyClubDialog.setApplyClubDialogClick(() -> showJoinClubMessage());
                }
            } else {
                ApplyClubDialog applyClubDialog = ApplyClubDialog.newInstance(null);
                applyClubDialog.show(getChildFragmentManager(), "ApplyClubDialog");
              applyClubDialog.setApplyClubDialogClick(() -> showJoinClubMessage());
            }
        }


    }
    /**
     * The typed message goes to applyJoinClubOpen and the dialog closes. The result comes back
     * through applySuccess.
     */
    private void showJoinClubMessage(){
        JoinClubMessageDialogFragment joinClubMessageDialogFragment = JoinClubMessageDialogFragment.newInstance();
        joinClubMessageDialogFragment.setEditNameClick(new JoinClubMessageDialogFragment.EditNameClick() {
            @Override
            public void onEditNameClick(String message) {
                mPresenter.applyJoinClubOpen(clubData.getClubId(), message);
                joinClubMessageDialogFragment.dismiss();
            }
        });
        joinClubMessageDialogFragment.show(getChildFragmentManager(), "JoinClubMessageDialogFragment");
    }

    /*****
     * 游客模式
     */
    private void operateClubVisitor() {
        // Sex 1 users never take this path; their single button goes through operateClubJoin.
        if ( userInfo.getSex() == 1) {
            return;
        }
        if (clubData == null) {
            return;
        }
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        if (allUserData.getIsSucBeauty() == 0 && allUserData.getUserInfo().getSex() == 2) {
            enterFaceView();
            return;
        }
        // Here any club user enters the chat, whatever its type, unlike the join path.
        if (clubData.getClubUser() != null) {
            enterClubDetail(clubData);
            return;
        }
        // A visitor join is sent only inside the inclusive open window. Outside it, or with no
        // open record, the user sees the open-day toast.
        if (clubData.getOpen() != null && clubData.getOpen().getClubId() != 0) {
            long readyTime = clubData.getOpen().getReadyTime();
            long endTime = clubData.getOpen().getEndTime();
            long currentTime = System.currentTimeMillis();
            if (currentTime >= readyTime && currentTime <= endTime) {
                mPresenter.applyJoinClubVisitor(clubId);
                return;
            }
        }
        showToast("请在开放日尝试");

    }

    private void enterClubDetail(ClubData clubData) {
        // The chat is keyed by the club's Easemob group id, and the whole club record goes along
        // to ChatActivity.
        String easemobGroupId = clubData.getEasemobGroupId();
        ChatActivity.enterChatActivity(mActivity, easemobGroupId, clubData);
    }

    /**
     * Null until the first setClubData call with a non-empty video list.
     */
    private MarqueeViewAdapter marqueeViewAdapter;


    /*****
     * 进入颜值测试界面
     */
    private void enterFaceView() {
        // Opens FaceCardActivity. operateClubJoin and operateClubVisitor send sex 2 users here
        // until isSucBeauty is set.
        Intent intent = new Intent(getActivity(), FaceCardActivity.class);
        this.startActivity(intent);
    }

    @OnClick({R.id.iv_appearance_card, R.id.tv_boy_status, R.id.tv_girl_join,R.id.tv_girl_experience_Open})
    public void onViewClicked(View view) {
        // Both status buttons share operateClubJoin, since only one of them is visible at a time.
        // The experience button takes the visitor path.
        switch (view.getId()) {
        case R.id.iv_appearance_card:
            enterFaceView();
            break;
        case R.id.tv_girl_experience_Open:
            operateClubVisitor();
            break;
        case R.id.tv_boy_status:
        case R.id.tv_girl_join:
            operateClubJoin();
            break;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(RechargeToJoinClubEvent event) {
        // Only an event without a user id triggers an application, and it is sent with the same
        // fixed message as a first join.
        if (event.getUser_id() == null) {
            mPresenter.applyJoinClubOpen(clubData.getClubId(), "申请加入");
        }
    }
}
