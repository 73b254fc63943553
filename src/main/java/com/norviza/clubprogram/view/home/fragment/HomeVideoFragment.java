/*
 * Shows one member's profile from the UserInfo passed in the arguments: a looping video with a
 * cover, or a still image, plus location, VIP or charm badges, age and city, and an action button
 * whose label follows the member's club state. initView reads the argument and calls refreshView,
 * so the bound views must already exist. Later changes to the same userInfo re-render only the
 * button; they come from EventBus events and from presenter and dialog callbacks. Playback starts
 * in onResume only while the hosting MainActivity is on tab index 0, and it pauses in onPause.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.ClubListEvent;
import com.norviza.clubprogram.event.HomeListMemberEvent;
import com.norviza.clubprogram.presenter.club.ApplyContract;
import com.norviza.clubprogram.presenter.club.ApplyPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.home.dialog.GuideDetailDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.FirstRechargeDialogFragment;
import com.norviza.clubprogram.widget.HomeControlVideo;
import com.norviza.clubprogram.widget.SendGiftDialogFragment;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVideoFragment extends BaseMvpFragment<ApplyPresenter> implements ApplyContract.View, SendGiftDialogFragment.ISendGiftSuccessListener, GuideDetailDialogFragment.IConfirmClick {

    /**
     * Argument key under which newInstance stores the UserInfo and initView reads it back.
     */
    private static final String USER_DATA = "user_data";

    @BindView(R.id.videoPlayer)
    HomeControlVideo videoPlayer;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    @BindView(R.id.im_user_appearance)
    ImageView imUserAppearance;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.tv_user_location)
    TextView tvUserLocation;
    @BindView(R.id.layout_user_location)
    LinearLayout layoutUserLocation;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;
    @BindView(R.id.tv_user_charm)
    TextView tvUserCharm;
    @BindView(R.id.layout_user_charm)
    FrameLayout layoutUserCharm;
    @BindView(R.id.tv_user_face)
    TextView tvUserFace;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.tv_user_online)
    TextView tvUserOnline;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.layout_authentication)
    FrameLayout layoutAuthentication;


    /**
     * Separate from mHandler; used only by onResume to delay the start of playback.
     */
    private Handler handler;

    private Bundle mBundle;

    /**
     * Profile on screen; its club flags (join, apply, invite) are changed in place by events and
     * callbacks so the button can be redrawn without reloading.
     */
    private UserInfo userInfo;

    /**
     * Set by ClubListEvent and never cleared, so every later refreshAuthenticationView keeps the
     * banner hidden.
     */
    private boolean isFirstRecharge;

    /**
     * Message 0 toggles playback: it pauses if the shared GSY manager reports playing, otherwise
     * it resumes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (videoPlayer.getGSYVideoManager().isPlaying()) {
                    videoPlayer.onVideoPause();
                } else {
                    videoPlayer.onVideoResume(false);
                }
            }
        }
    };


    @Override
    protected ApplyPresenter getPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    /**
     * Passing the profile as a Serializable argument lets the framework restore it with the
     * fragment. Without this factory, mBundle is null and userInfo stays null.
     */
    public static HomeVideoFragment newInstance(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        HomeVideoFragment fragment = new HomeVideoFragment();
        bundle.putSerializable(USER_DATA, userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here pairs with unregistration in onDestroy, not onDestroyView, so events
        // can arrive between the two.
        EventBus.getDefault().register(this);
        handler = new Handler();

        mBundle = getArguments();
        if (mBundle != null) {
            userInfo = (UserInfo) mBundle.getSerializable(USER_DATA);
        }

        refreshView();

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap queues its own toggle after 500 ms, so two quick taps queue a pause and
                // then a resume, which cancel out.
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        });
    }


    @Subscribe
    public void onEvent(HomeListMemberEvent event) {
        // Only events for the displayed user apply. Status 1 marks an invitation pending and
        // status 2 marks membership; any other status changes no flag but still redraws the
        // button.
        if (event.getUserId().equals(userInfo.getUserId())) {
            if (event.getStatus() == 1) {
                userInfo.setIsInviteClub(1);
            } else if (event.getStatus() == 2) {
                userInfo.setIsJoinClub(1);
            }
            refreshAddFriendView();
        }
    }

    @Subscribe
    public void onEvent(ClubListEvent event) {
        isFirstRecharge = true;
        layoutAuthentication.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // A tap's toggle still queued would reach the player after unbinding has cleared it.
        mHandler.removeMessages(0);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the parent's activity is MainActivity; autoplay happens only when its
        // current index is 0.
        if (getParentFragment() != null && getParentFragment().getActivity() != null &&
                ((MainActivity) getParentFragment().getActivity()).getCurrentIndex() == 0) {
            // The null check covers views that were unbound before the 200 ms delay ran out.
            handler.postDelayed(() -> {
                if (videoPlayer != null) {
                    videoPlayer.startPlayLogic();
                }
            }, 200);
        }

        // Re-evaluated on every resume because the current user's club may have changed meanwhile.
        refreshAuthenticationView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    private void refreshView() {
        // A hidden identity overrides all media: the player is hidden and a fixed placeholder
        // image is shown.
        if (userInfo.getIsHideIdentity() == 1) {
            videoPlayer.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            imUserAppearance.setVisibility(View.VISIBLE);
            imUserAppearance.setImageResource(R.mipmap.club_bg_main_face_secrecy);
        } else {
            // The media type is chosen by substring: a beautyVideo string containing "mp4" plays
            // as video; otherwise the same string is loaded as an image. "widthFit" in it selects
            // the default show type instead of full.
            if (userInfo.getBeautyVideo().contains("mp4")) {
                if (userInfo.getBeautyVideo().contains("widthFit")) {
                    // setShowType is a static call on GSYVideoType, not a setting on this player.
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                } else {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                }
                imUserAppearance.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                videoPlayer.setUp(userInfo.getBeautyVideo(), true, "");
                videoPlayer.setLooping(true);
                videoPlayer.setImagescaleType(userInfo.getBeautyVideo());
                ImageView coverImage = videoPlayer.getmCoverImage();
                // Without a cover URL, the cover is loaded from the video URL through
                // showVideoToImage.
                if (userInfo.getBeautyCover() != null) {
                    ImageLoader.showBigImage(coverImage, userInfo.getBeautyCover());
                } else {
                    ImageLoader.showVideoToImage(coverImage, userInfo.getBeautyVideo());
                }
            } else {
                videoPlayer.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                imUserAppearance.setVisibility(View.VISIBLE);
                ImageLoader.showBigImage(imUserAppearance, userInfo.getBeautyVideo());
            }
        }
        // The location row needs both an unhidden position and a non-zero location bar id.
        if (userInfo.getIsHidePosition() == 0 && userInfo.getLocationBarId() != 0) {
            layoutUserLocation.setVisibility(View.VISIBLE);
            tvUserLocation.setText(userInfo.getLocationBarName());
        } else {
            layoutUserLocation.setVisibility(View.GONE);
        }
        // For sex 1, vip 3 renders "VIP3" and the face tag follows certification. Other members
        // get the charm badge only when charmValue is above 99; its label uses
        // CommonUtil.getCharmLevel.
        if (userInfo.getSex() == 1) {
            layoutUserVip.setVisibility(View.VISIBLE);
            tvUserRank.setText(String.format("VIP%s", String.valueOf(userInfo.getVip())));

            layoutUserCharm.setVisibility(View.GONE);
            if (userInfo.getIsBeautyCertification() == 1) {
                tvUserFace.setVisibility(View.VISIBLE);
            } else {
                tvUserFace.setVisibility(View.GONE);
            }
        } else {
            layoutUserCharm.setVisibility(userInfo.getCharmValue() > 99 ? View.VISIBLE : View.GONE);
            tvUserCharm.setText(String.format("魅力%s", String.valueOf(CommonUtil.getCharmLevel(userInfo.getCharmValue()))));
        }
        tvUserName.setText(userInfo.getNickname());
        // An age of 0 is shown as 18. The city is added only when the position isn't hidden and
        // cityName doesn't contain "null"; the two-space separator stays even when the city is
        // empty.
        if (userInfo.getIsHidePosition() == 1) {
            tvUserAge.setText(String.format("%s  %s", userInfo.getAge() != 0 ? userInfo.getAge() + "岁" : "18岁",
                    ""));
        } else {
            tvUserAge.setText(String.format("%s  %s", userInfo.getAge() != 0 ? userInfo.getAge() + "岁" : "18岁",
                    !userInfo.getCityName().contains("null") ? userInfo.getCityName() : ""));
        }

        refreshAddFriendView();
    }

    /**
     * The banner can show only for a current user of sex 1 without a club and before any
     * ClubListEvent. isCheckVersion forces it hidden, and for other sexes its visibility is left
     * as it was.
     */
    private void refreshAuthenticationView() {
        if (CommonUtil.isCheckVersion(mActivity)) {
            layoutAuthentication.setVisibility(View.GONE);
        } else {
            UserData userData = MyApplication.getInstance().getAllUserData();
            if (userData.getUserInfo().getSex() == 1) {
                if (userData.getClub() != null) {
                    layoutAuthentication.setVisibility(View.GONE);
                } else {
                    layoutAuthentication.setVisibility(isFirstRecharge ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    private void refreshAddFriendView() {
        // Accounts matched by isAteenService always show the contact label. Otherwise the button
        // hides once the member has joined; if not, the label goes by priority: a pending
        // application beats a pending invitation, which beats the plain invite label.
        if (CommonUtil.isAteenService(userInfo.getUserId())) {
            tvAddFriend.setVisibility(View.VISIBLE);
            tvAddFriend.setText("联系客服");
        } else {
            if (userInfo.getIsJoinClub() == 1) {
                tvAddFriend.setVisibility(View.GONE);
            } else {
                if (userInfo.getIsApplyClub() == 1) {
                    tvAddFriend.setText("同意申请");
                    tvAddFriend.setVisibility(View.VISIBLE);
                } else if (userInfo.getIsInviteClub() == 1) {
                    tvAddFriend.setText("等待同意");
                    tvAddFriend.setVisibility(View.VISIBLE);
                } else {
                    tvAddFriend.setText("邀请加入");
                    tvAddFriend.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick({R.id.im_authentication_detail, R.id.layout_authentication, R.id.tv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The guide dialog reports its confirm through onConfirmClick, which opens the
            // recharge dialog.
            case R.id.im_authentication_detail:
                GuideDetailDialogFragment mDialog = new GuideDetailDialogFragment();
                mDialog.setConfirmClick(this);
                mDialog.show(getChildFragmentManager(), "GuideDetailDialogFragment");
                break;
            case R.id.layout_authentication:
                new FirstRechargeDialogFragment().show(getChildFragmentManager(), "FirstRechargeDialogFragment");
                break;
            // A current user of sex 1 without a club gets the recharge dialog instead. A pending
            // application is confirmed through the presenter, which ends in confirmSuccess. An
            // invited member does nothing here; otherwise the gift dialog sends the invitation to
            // the current user's club and ends in onSendGiftSuccess.
            case R.id.tv_add_friend:
                // For accounts matched by isAteenService, the button opens their homepage instead
                // of any club action.
                if (CommonUtil.isAteenService(userInfo.getUserId())) {
                    UserHomepageActivity.enterUserHomepageActivity(this, userInfo.getUserId());
                } else {
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    if (userData.getUserInfo().getSex() == 1) {
                        if (userData.getClub() == null) {
                            new FirstRechargeDialogFragment().show(getChildFragmentManager(), "firstRecharge");
                            return;
                        }
                    }
                    if (userInfo.getIsJoinClub() == 0) {
                        if (userInfo.getIsApplyClub() == 1) {
                            mPresenter.confirmApply(userInfo.getClubApplyId());
                        } else {
                            if (userInfo.getIsInviteClub() == 1) {
                                return;
                            }
                            SendGiftDialogFragment giftDialog = SendGiftDialogFragment.newInstance(1, userInfo.getUserId(),
                                    userData.getClub() != null ? userData.getClub().getClubId() : 0);
                            giftDialog.setSendGiftSuccessListener(this);
                            giftDialog.show(getChildFragmentManager(), "SendGiftDialogFragment");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void setList(List<ApplyData> list) {

    }

    /**
     * Marking the invitation pending switches the button to its waiting label before the chat
     * message goes to the "co.user." prefixed id.
     */
    @Override
    public void onSendGiftSuccess(GiftTemplateData data) {
        showToast("邀请成功");
        userInfo.setIsInviteClub(1);
        refreshAddFriendView();
        MessageUtil.sendApplyMessage("邀请你加入俱乐部", "co.user." + userInfo.getUserId());
    }

    /**
     * Runs after confirmApply succeeds; setting the join flag makes refreshAddFriendView hide the
     * button.
     */
    @Override
    public void confirmSuccess() {
        showToast("同意加入俱乐部");
        userInfo.setIsJoinClub(1);
        refreshAddFriendView();
    }

    @Override
    public void onConfirmClick() {
        new FirstRechargeDialogFragment().show(getChildFragmentManager(), "FirstRechargeDialogFragment");
    }
}
