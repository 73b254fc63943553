/*
 * Shows one user's homepage, chosen by the targetId extra, and lets the viewer chat, call, block,
 * report, set a remark, open guard, gift and house pages, and play voice clips. initData reads the
 * extras, works out whether the page is the viewer's own, and asks the ProfilePresenter for the
 * profile. The answer arrives in showUserProfile, which builds the tab pager, the title fade, the
 * action buttons and the header, then asks for guard, gift and singer data. One MediaPlayer serves
 * the voice intro, dynamic voice posts and the singer recording; playingVoiceUrl records which
 * clip is loaded, so a second tap on the same clip pauses it. Voice and video calls pass a chain
 * of checks before EaseCallKit starts them, and EventBus events, registered in initData and
 * unregistered in onDestroy, refresh the viewer's own edits and trigger calls and dialogs.
 */
package com.norviza.clubprogram.view.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.NewcomerData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.GuardDetailActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.club.dialog.CallConfirmDialog;
import com.norviza.clubprogram.view.club.dialog.DialogPushVoiceCallFemaleDialogFragment;
import com.norviza.clubprogram.view.community.adapter.CommunityViewPager;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.AccostsReplyDialogFragment;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.view.my.fragment.SkillFragment;
import com.norviza.clubprogram.view.my.fragment.UserDataFragment;
import com.norviza.clubprogram.view.my.fragment.UserDynamicFragment;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RemovableView;
import com.yj.videoshow.utils.SquareImageView;

import app.chat.ConversationCache;
import app.contract.ProfilePresenter;
import app.contract.ProfileView;
import app.dialog.SkillHelpDialog;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.VideoCacheFactory;

import beauty.BeautyConfig;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.LuckyBoxWinnerDialog;
import dialog.NoChooseWarningDialog;
import dialog.RechargeNoticeDialog;

import app.event.AvatarChangedEvent;
import event.CardAuthEvent;
import app.event.RelationChangeEvent;
import event.RemarkVisibilityEvent;
import com.norviza.clubprogram.event.LuckGiftEvent;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import videomanager.PlayerManager;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户主页界面
 */
public class UserHomepageActivity extends BaseMvpActivity<ProfilePresenter> implements ProfileView, View.OnClickListener {

    /**
     * Set to this in initData and used as the Context for the clipboard, the media data source,
     * dialogs and starting other screens; it is null before initData runs.
     */
    Activity activity;

    /**
     * The target's info from the loaded profile; null until showUserProfile, so listeners that
     * read it expect the profile to have arrived.
     */
    private UserInfo userInfo;

    @BindView(R.id.iv_avatar)
    SquareImageView ivAvatar;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_vip_new)
    ImageView ivVipNew;
    @BindView(R.id.iv_interact)
    ImageView ivInteract;

    // 当前查看的是否为自己的主页
    private boolean isSelf;

    // 我的个人信息
    private UserInfo selfInfo;

    /**
     * Stays null until showUserProfile. updateVoiceIcon and the blacklist action check for null; most
     * other users of it run only after the profile has arrived.
     */
    private UserData userData;

    /**
     * Target's sex from the profile; the code's own comments treat 1 as male and 2 as female, and
     * this value picks which header, auth, guard and gift parts appear.
     */
    private int targetSex;

    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_user_remark)
    TextView tvUserRemark;
    @BindView(R.id.tv_voice_auth)
    ImageView imgVoiceAuth;
    @BindView(R.id.tv_card_auth)
    ImageView imgCardAuth;
    @BindView(R.id.tv_auth_title)
    TextView tvAuthTitle;

    // 正在播放的语音url
    private String playingVoiceUrl;

    // 正在播放的语音动画控件
    private LottieAnimationView voiceAnimView;

    /**
     * Animation of the header voice intro; starting any other clip pauses it.
     */
    @BindView(R.id.anim_play_voice)
    LottieAnimationView animPlayVoice;

    // 语音播放状态图片
    private ImageView voiceControlImg;

    /**
     * Play or pause icon of the header voice intro, redrawn by updateVoiceIcon whichever clip
     * stops.
     */
    @BindView(R.id.iv_voice_control_out)
    ImageView iv_voice_control_out;

    @BindView(R.id.layout_record_intro)
    LinearLayout layoutRecordIntro;
    // 录音信息
    @BindView(R.id.layout_record)
    FrameLayout layoutRecord;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;

    /**
     * True only when opened through openHomepageAccost; setupActionViews then shows the accost
     * reply button in place of the chat buttons.
     */
    private boolean fromAccost = false;

    @BindView(R.id.view_accosts)
    FrameLayout viewAccosts;

    @BindView(R.id.btn_boy_chat)
    FrameLayout btnBoyChat;
    @BindView(R.id.btn_girl_chat)
    FrameLayout btnGirlChat;
    @BindView(R.id.btn_phone)
    FrameLayout btnPhone;
    @BindView(R.id.btn_video)
    FrameLayout btnVideo;

    @BindView(R.id.view_block_info)
    LinearLayout viewBlockInfo;

    @BindView(R.id.tv_dynamic_1)
    TextView tvDynamic1;
    @BindView(R.id.tv_skill)
    TextView tvTabSkill;

    @BindView(R.id.layout_auth)
    LinearLayout layoutAuth;  // 实名认证 + 声音认证
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    private SkillFragment skillFragment;

    @BindView(R.id.layout_union_code)
    LinearLayout layoutUnionCode;

    @BindView(R.id.tv_user_union_code)
    TextView tvUserUnionCode;

    @BindView(R.id.tv_location_out)
    TextView tvLocationOut;  // 地区信息

    @BindView(R.id.tv_charm)
    TextView tvCharm;   // 魅力值

    @BindView(R.id.tv_rich)
    TextView tvRich;  // 富豪值

    @BindView(R.id.tv_nick_name)
    GradientTextView tvNickName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;

    @BindView(R.id.img_close_window)
    ImageView closeWindowImg;

    @BindView(R.id.ll_interact)
    LinearLayout llInteract;
    @BindView(R.id.view_user_info)
    LinearLayout userInfoLayout;

    // 标题栏，向上滑动时修改透明度
    @BindView(R.id.user_title_container)
    RelativeLayout userTitleContainer;

    private Runnable pendingRunnable;
    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Voice skin of the singer card, set in showSingerInfo; when blank, updateSingerVoiceIcon uses
     * the default icons and animation.
     */
    private String voiceMsgSkin;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    // 传递进来的数据 targetId是目标id
    private String targetId;
    /**
     * Entry source from the from extra, 0 when absent; it is passed on to chat, both call types
     * and the gift wall detail.
     */
    private int fromSource = 0;

    @BindView(R.id.layout_user_charm)
    FrameLayout layoutUserCharm;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;

    @BindView(R.id.iv_voice_talent)
    ImageView voiceTalentImg;
    @BindView(R.id.iv_video_girl)
    ImageView videoGirlImg;

    @BindView(R.id.img_guard_female_avatar)
    ImageView guardFemaleAvatarImg;
    @BindView(R.id.img_guard_male_avatar)
    ImageView guardMaleAvatarImg;

    @BindView(R.id.tv_guard_time)
    TextView guardTimeTv;
    @BindView(R.id.tv_guard_enter)
    TextView guardEnterTv;
    @BindView(R.id.view_guard)
    LinearLayout guardView;
    @BindView(R.id.tv_gift_wall_all)
    TextView giftWallAllTv;
    @BindView(R.id.tv_gift_wall_send)
    TextView giftWallSendTv;
    @BindView(R.id.tv_gift_wall_received)
    TextView giftWallReceivedTv;
    @BindView(R.id.tv_gift_wall_rank)
    TextView giftWallRankTv;
    @BindView(R.id.tv_gift_detail)
    TextView giftDetailTV;
    @BindView(R.id.view_gift_wall)
    LinearLayout giftWallView;
    @BindView(R.id.divider_gift_wall)
    View giftWallDividerView;
    @BindView(R.id.divider_singer_info)
    View singerInfoDivider;
    @BindView(R.id.view_singer_info)
    LinearLayout singerInfoLayout;
    @BindView(R.id.divider_user_auth)
    View authDividerView;
    @BindView(R.id.layout_charm_rich)
    LinearLayout layout_charm_rich;
    @BindView(R.id.view_house)
    FrameLayout houseView;
    @BindView(R.id.img_house)
    ImageView houseImg;
    @BindView(R.id.img_skill_help)
    ImageView skillHelpImg;

    @BindView(R.id.video_item_player)
    MultiSampleVideo videoPlayer;
    @BindView(R.id.ll_tab_scroll)
    LinearLayout llTabScroll;
    @BindView(R.id.ll_fragment)
    RelativeLayout llFragment;
    @BindView(R.id.view_float_video)
    RemovableView floatVideoView;
    @BindView(R.id.ll_online_status_container)
    LinearLayout llOnlineStatusContainer;
    private UserDataFragment userDataFragment;
    private UserDynamicFragment dynamicFragment;
    private UserDynamicFragment videoDynamicFragment;
    private CommunityViewPager viewPagerAdapter;
    /**
     * Pager pages: all dynamics at index 0, video dynamics at index 1 and, when setupActionViews
     * appends it, the skill page at index 2, matching the tab indexes used by selectTab.
     */
    private List<Fragment> fragments;

    @BindView(R.id.tv_video_dynamic)
    TextView tvVideoDynamic;

    /**
     * Guard data from showGuardInfo; both guard click cases in onClick return early while it is
     * null.
     */
    private GuardInfoData guardInfo;

    /**
     * 初始化 ViewPager 并绑定 Fragment
     */
    private void setupViewPager() {
        // A new list on each call; showUserProfile calls this only when the
        // in-delete-relation-block flag is not 1, and setupActionViews may append the skill page
        // afterward.
        fragments = new ArrayList<>();

        // 个人动态 Fragment（全部动态、视频动态）
        dynamicFragment = UserDynamicFragment.newInstance(0, userData);
        fragments.add(dynamicFragment);

        // Same userData as index 0; only the first argument differs, 1 for the video-dynamics
        // page.
        videoDynamicFragment = UserDynamicFragment.newInstance(1, userData);
        fragments.add(videoDynamicFragment);

        viewPagerAdapter = new CommunityViewPager(getSupportFragmentManager(), 1, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // The pager's child at this index is measured and its height copied to the pager;
                // when no such child exists yet, the height stays as it was.
                View view = viewPager.getChildAt(position);
                if (view == null) {
                    return;
                }
                int h = view.getMeasuredHeight();

                // The cast requires the pager's parent in the layout to be a LinearLayout; any
                // other parent type would throw ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                params.height = h;
                viewPager.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps two pages on each side alive, so all three tab fragments stay created once built.
        viewPager.setOffscreenPageLimit(2);
    }


    @Override
    protected void initView() {
    }


    /**
     * Nothing opens when the version data's check level is 2; otherwise only the targetId extra is
     * sent, so fromSource stays 0 and fromAccost false.
     */
    public static void openHomepage(Context context, String targetId) {
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    /**
     * 带来源标识打开用户主页
     * @param context 上下文
     * @param targetId 目标用户ID
     * @param fromSource 进入方式来源
     */
    public static void openHomepageFrom(Context context, String targetId, int fromSource) {
        // Same check-level test as openHomepage; the from extra becomes fromSource in initData.
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("from", fromSource);
        context.startActivity(intent);
    }

    /**
     * 从搭讪打开用户主页
     * @param targetId 目标用户ID
     * @param fromAccost 是否从搭讪进入
     */
    public static void openHomepageAccost(Context context, String targetId, boolean fromAccost) {
        // Same check-level test; the accost extra makes setupActionViews show the accost reply
        // button instead of the chat buttons.
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        Intent intent = new Intent(context, UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("accost", fromAccost);
        context.startActivity(intent);
    }

    /**
     * 从Fragment打开用户主页（带来源参数）
     * @param fragment Fragment
     * @param targetId 目标用户ID
     * @param fromSource 进入方式来源
     */
    public static void openHomepageFromFragmentSource(Fragment fragment, String targetId, int fromSource) {
        // The intent's context is the fragment's activity, so the fragment must be attached; the
        // start goes through the fragment itself.
        if (MyApplication.getInstance().getVersionData().getCheckLevel() == 2) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("from", fromSource);
        fragment.startActivity(intent);
    }

    /**
     * The name most screens open the homepage by; the same as openHomepage.
     */
    public static void enterUserHomepageActivity(Context context, String targetId) {
        // Delegates, so the check-level test applies here too.
        openHomepage(context, targetId);
    }

    public static void enterUserHomepageActivity(Fragment fragment, String targetId) {
        // Goes through openHomepageFromFragment, which starts the page without the check-level
        // test that the Context overload applies.
        openHomepageFromFragment(fragment, targetId);
    }

    public static void openHomepageFromFragment(Fragment fragment, String targetId) {
        // Starts the page whatever the check level, with only the targetId extra.
        Intent intent = new Intent(fragment.getActivity(), UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        fragment.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        // Listeners are attached before any profile exists, so each one reads userInfo or userData
        // only when tapped.
        layoutUnionCode.setOnClickListener(this::copyUnionCode);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs the profile loaded, since it reads userData; the last argument tells the
                // dialog whether the target is already in the viewer's blacklist (flag 1).
                final UserMoreDialogFragment dialog = UserMoreDialogFragment.newInstanceWithBlacklist(false, "举报", true, userData.getUserInfo().getIsInMyBlacklist() == 1);
                dialog.setActionListener(new UserMoreDialogFragment.UserMoreActionListener() {
                    @Override
                    public void onFirstClick() {
                        // 举报
                        ReportActivity.startReport(activity, userInfo.getUserId(), userInfo.getSex(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getUserId(), 4);
                    }

                    @Override
                    public void onBlacklistClick() {
                        if (userData == null) {
                            return;
                        }
                        // Flag 1 means already blacklisted: removal goes straight to the
                        // presenter's unfollowUser and is answered by onOperationSuccess; adding
                        // first asks for confirmation, then calls followUser, answered by
                        // onSuccess.
                        if (userData.getUserInfo().getIsInMyBlacklist() == 1) {
                            // 直接移除黑名单
                            mPresenter.unfollowUser(userData.getUserInfo().getUserId());
                        } else {
                            // Only the dialog's onConfirm sends the request; cancel leaves
                            // everything unchanged.
                            new CommonWarningDialog(UserHomepageActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                                @Override
                                public void onConfirm() {
                                    mPresenter.followUser(userData.getUserInfo().getUserId());
                                }

                                @Override
                                public void cancel() {
                                }
                            }, "拉黑后Ta将无法与你发消息，且不会看见对方的动态。").show();
                        }
                    }

                    @Override
                    public void onSecondClick() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "UserMoreDialogFragment");
            }
        });
        tvCompile.setOnClickListener(this::openEditInfo);
        tvUserRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks apply only to other users; on one's own page the tap is ignored, and
                // bindUserInfo hides the label there anyway.
                if (isSelf) {
                    return;
                }
                // Opens the editor with the current remark, a maximum length of 8 characters, and
                // the given title and hint.
                showRemarkEditor(userInfo.getRemark(),"备注名", 8, "请输入");
            }
        });
        tvBack.setOnClickListener(this::onBackClicked);
        tvDynamic1.setOnClickListener(this::onDynamicTabClicked);
        tvVideoDynamic.setOnClickListener(this::onVideoTabClicked);
        tvTabSkill.setOnClickListener(this::onSkillTabClicked);
        // 进入私聊
        btnBoyChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btnBoyChat checks the viewer's certification first; btnGirlChat below opens the
                // chat without that check.
                if (MyApplication.getInstance().needsCertification()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                // Conversation ids are the target's user id with the co.user. prefix; calls below
                // use the same prefix.
                ChatActivity.startChat(activity, "co.user." + userInfo.getUserId(), fromSource);
            }
        });
        btnGirlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.startChat(activity, "co.user." + userInfo.getUserId(), fromSource);
            }

        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 语音，视频聊天前先停止语音播放
                pauseVoice();
                // Passes no skill data, so the confirm dialog and the call use the target's plain
                // voice price instead of a skill price.
                startSkillVoiceCall(null);
            }
        });
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 语音，视频聊天前先停止语音播放
                pauseVoice();
                // startVideoCall runs its checks before any confirm dialog appears.
                startVideoCall();
            }
        });

        viewAccosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads userInfo, which exists only after showUserProfile; setupActionViews is
                // what makes this button visible.
                AccostsReplyDialogFragment accostsReplyDialogFragment = AccostsReplyDialogFragment.newInstance(userInfo.getUserId(), userInfo.getAvatar(), userInfo.getNickname(), ClubUtil.formatIpLocation(userInfo.getIpLocationName()), userInfo.getVip());
                accostsReplyDialogFragment.show(getSupportFragmentManager(), "SummonReplyDialogFragment");
                // Set after show; back presses and outside taps then no longer dismiss the dialog.
                accostsReplyDialogFragment.setCancelable(false);
                accostsReplyDialogFragment.setReplyListener(new AccostsReplyDialogFragment.ReplyListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSent() {
                        // A sent reply posts RelationChangeEvent with 1 and this targetId for any
                        // subscribers.
                        EventBus.getDefault().post(new RelationChangeEvent(1, targetId));
                    }
                });
            }
        });

        // 关闭视频浮窗
        closeWindowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the player before hiding the float, so the avatar video stops instead
                // of playing hidden.
                videoPlayer.release();
                floatVideoView.setVisibility(View.GONE);
            }
        });

        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target's video avatar in VideoActivity with type 1.
                VideoActivity.startWithUrlType(UserHomepageActivity.this, userInfo.getVideoAvatar(), 1);
            }
        });

        // 跳转到礼物墙详情
        giftDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early before the profile has arrived; the extras carry the target's
                // avatar, name and id plus the entry source.
                if (userInfo == null) {
                    return;
                }
                Intent intent = new Intent(UserHomepageActivity.this, UserGiftWallDetailActivity.class);
                intent.putExtra("avatar", userInfo.getAvatar());
                intent.putExtra("name", userInfo.getNickname());
                intent.putExtra("source", fromSource);
                intent.putExtra("targetUserId", userInfo.getUserId());
                startActivity(intent);
            }
        });
    }

    private void onSkillTabClicked(View view) {
        // Index 2 is the skill page; its tab is visible only when setupActionViews adds that page.
        selectTab(2);
    }

    private void onVideoTabClicked(View view) {
        selectTab(1);
    }

    private void onDynamicTabClicked(View view) {
        selectTab(0);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openEditInfo(View view) {
        // Editing applies only to one's own page; setupActionViews also hides the button on
        // others' pages.
        if (!isSelf) {
            return;
        }
        Intent intent = new Intent(UserHomepageActivity.this, EditPersonalInfoActivity.class);
        startActivity(intent);
    }

    private void openCertificationCard(View view) {
        // Reached from the ID-card badge on one's own page, set up in bindUserInfo.
        startActivity(new Intent(this, CertificationCardActivity.class));
    }

    private void copyUnionCode(View view) {
        // Copies the shown ID text without its ID: prefix, so a label reading ID:123456 puts
        // 123456 on the clipboard.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", tvUserUnionCode.getText().toString().replace("ID:", ""));
        //将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        showToast("复制成功");
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before any early return, so events arrive even when no profile is loaded;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Must be set before anything uses activity, including styleTabView and the listener
        // callbacks.
        activity = this;
        ClubUtil.setStatusBarLight(this, true);

        targetId = getIntent().getStringExtra("targetId");
        // Both take defaults when the extra is absent: fromAccost false here, fromSource 0 below.
        fromAccost = getIntent().getBooleanExtra("accost", false);

        // 获取进入方式来源
        fromSource = getIntent().getIntExtra("from", 0);

        // Without a targetId nothing is requested, isSelf stays false and the page keeps its
        // unfilled layout.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        selfInfo = MyApplication.getInstance().getUserInfo();
        // When there is no logged-in user info, nothing is requested, isSelf stays false and the
        // guard click listeners are never attached.
        if (selfInfo == null) {
            return;
        }
        // Own page when the logged-in id equals targetId; this is set before the load is requested
        // so showUserProfile sees the right value.
        this.isSelf = selfInfo.getUserId().equals(targetId);

        // The answer comes back through showUserProfile, which builds the rest of the page.
        mPresenter.loadUserData(targetId);

        tvVideoDynamic.setVisibility(View.VISIBLE);

        // The underline comes from the u tag parsed by Html.fromHtml; the >> is part of the
        // visible text.
        guardEnterTv.setText(Html.fromHtml("<u>守护她>></u>"));
        // Both guard views route to onClick, where they do nothing until guardInfo has arrived.
        guardEnterTv.setOnClickListener(this);
        guardMaleAvatarImg.setOnClickListener(this);
    }

    /**
     * The stored remark uses the text null for no remark; any remark containing null opens an
     * empty editor, and saveRemark turns an empty submission back into that same text.
     */
    private void showRemarkEditor(String remarkContent, String title, int max, String hints) {
        // 备注内容为 "null" 时，输入框置空
        if (remarkContent.contains("null")) {
            remarkContent = "";
        }
        // The submit listener is set after showDialog; saveRemark receives the entered text.
        EditTextInfoDialogFragment fragment = new EditTextInfoDialogFragment(remarkContent, title);
        fragment.setMaxLength(max);
        fragment.setHint(hints);
        fragment.showDialog(getSupportFragmentManager());
        fragment.setSubmitListener(this::saveRemark);
    }

    private void saveRemark(String s) {
        // An empty entry is sent as the text null, which onRemarkSaved shows as 未设置 and
        // bindUserInfo treats as no remark.
        if (TextUtils.isEmpty(s)) {
            s = "null";
        }
        mPresenter.setRemark(targetId, s);
    }
    // ====================================声音播放=============================================
    MediaPlayer mediaPlayer;

    /**
     * A new binder is made on each playVoice call; stopVoicePlayback and onDestroy release it and
     * clear the field.
     */
    private AudioSensorBinder audioSensorBinder;

    /**
     * 播放语音
     * @param path 语音地址
     */
    private void playVoice(String path, LottieAnimationView lottieAnimView, ImageView controlView) {
        // The path is replaced by the proxy URL that the shared video cache returns for it before
        // being parsed.
        Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(path));
        // The single player is created on the first clip and reused for every later one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            prepareVoicePlayer(uri, lottieAnimView, controlView);
        } else {
            // When a clip is playing: stop it, reset the visuals at once, then reset and prepare
            // 500 ms later; the delayed task rechecks the field because onDestroy may have
            // released and nulled the player meanwhile.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayback();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer == null) {
                            return;
                        }
                        mediaPlayer.reset();
                        prepareVoicePlayer(uri, lottieAnimView, controlView);
                    }
                }, 500);
            } else {
                // A stopped or finished MediaPlayer has to be reset to the idle state before
                // setDataSource can be called again.
                mediaPlayer.reset();
                prepareVoicePlayer(uri, lottieAnimView, controlView);
            }
        }
        // A new AudioSensorBinder is tied to the player on each call; the cast holds because
        // activity is this AppCompatActivity.
        audioSensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
    }

    public void prepareVoicePlayer(Uri uri, LottieAnimationView lottieAnimView, ImageView controlView) {
        // Any binder left from an earlier clip is reset before the new data source is loaded.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
        }
        try {
            // The player must be idle here; playVoice creates or resets it before calling.
            mediaPlayer.setDataSource(activity, uri);
            // prepareAsync returns at once; playback and the playing visuals start in
            // VoicePreparedListener.onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this, lottieAnimView, controlView));
            // When a clip ends on its own, the icons and animation return to their paused look.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayback();
                }
            });
        } catch (Exception e) {
            // A failed data source or prepare is only logged, leaving nothing playing and the
            // icons unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Runs on the UI thread once a clip has started; it records the clip's animation and icon
     * views so stopVoicePlayback resets the ones that belong to the clip playing.
     */
    public void onVoicePrepared(LottieAnimationView lottieAnimView, ImageView controlView) {
        voiceAnimView = lottieAnimView;
        voiceAnimView.playAnimation();
        if (controlView != null) {
            voiceControlImg = controlView;
            // false draws the playing-state icon; updateVoiceIcon draws nothing before the profile
            // arrives.
            updateVoiceIcon(controlView, false);
        }

    }

    /**
     * Resets the visuals and releases the sensor binder but leaves the MediaPlayer alone; callers
     * stop or reset the player themselves.
     */
    public void stopVoicePlayback() {
        if (voiceAnimView != null && voiceAnimView.isAnimating()) {
            voiceAnimView.pauseAnimation();
        }
        if (voiceControlImg != null) {
            updateVoiceIcon(voiceControlImg, true);
        }

        // The header voice-intro icon and animation are reset every time, whichever clip was
        // playing.
        updateVoiceIcon(iv_voice_control_out, true);
        animPlayVoice.pauseAnimation();

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    public void playDynamicVoice(DynamicData data, LottieAnimationView lottieAnimView, ImageView controlView) {
        // The post's voice URL comes from getPhoto; tapping the clip that is playing pauses it,
        // and any other tap starts it and resets the header intro's look.
        if (mediaPlayer != null && data.getPhoto().equals(playingVoiceUrl) && mediaPlayer.isPlaying()) {
            pauseVoice();
        } else {
            playingVoiceUrl = data.getPhoto();
            playVoice(data.getPhoto(), lottieAnimView, controlView);
            updateVoiceIcon(iv_voice_control_out, true);
            animPlayVoice.pauseAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the views that register this activity as listener: voice intro recording and
        // playback, house, skill help and the two guard views.
        switch (v.getId()) {
            case R.id.layout_record_intro:  // 声音介绍录制
                // Recording needs the viewer's voice open flag; with 0 only a toast is shown.
                if (selfInfo.getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return;
                }
                VoiceRecordActivity.launchForResult(this, 0);
                break;
            case R.id.layout_record: // 播放录音
                // A second tap on the intro while it plays pauses it; any other tap loads the
                // intro, replacing whatever clip was playing.
                if (mediaPlayer != null
                && userInfo.getVoiceIntroduce().equals(playingVoiceUrl)
                && mediaPlayer.isPlaying()) {
                    pauseVoice();
                    iv_voice_control_out.setVisibility(View.VISIBLE);
                    updateVoiceIcon(iv_voice_control_out, true);
                    animPlayVoice.pauseAnimation();
                } else {
                    playingVoiceUrl = userInfo.getVoiceIntroduce();
                    // 播放声音
                    playVoice(userInfo.getVoiceIntroduce(), animPlayVoice, null);
                }
                break;
            case R.id.img_house:
                Intent houseIntent = new Intent(this, HouseWebviewActivity.class);
                // The house page receives only the target id.
                houseIntent.putExtra("targetId", targetId);
                startActivity(houseIntent);
                break;
            case R.id.img_skill_help:
                // 技能说明
                new SkillHelpDialog(UserHomepageActivity.this).show();
                break;
            case R.id.tv_guard_enter:
                // 进入守护详情
                if (guardInfo == null) {
                    return;
                }
                // Opens guard detail for this target with the target's avatar, once guard data has
                // arrived.
                Intent guardIntent = new Intent(this, GuardDetailActivity.class);
                guardIntent.putExtra("targetId", targetId);
                guardIntent.putExtra("avatar", userInfo.getAvatar());
                startActivity(guardIntent);
                break;
            case R.id.img_guard_male_avatar:
                if (guardInfo == null) {
                    return;
                }
                // With guarding on (showGuard 1): no guardian id opens guard detail, an anonymous
                // guardian does nothing, one's own page opens guard detail, and otherwise the
                // guardian's homepage opens; with guarding off, guard detail opens.
                if (guardInfo.getShowGuard() == 1) {
                    if (TextLengthUtils.isBlankText(guardInfo.getUserId())) {
                        Intent guardIntent1 = new Intent(this, GuardDetailActivity.class);
                        guardIntent1.putExtra("targetId", targetId);
                        guardIntent1.putExtra("avatar", userInfo.getAvatar());
                        startActivity(guardIntent1);
                    } else if (guardInfo.getIsAnonymous() == 1) {
                        // 匿名守护者不能跳转到其主页
                    } else if (selfInfo.getUserId().equals(userData.getUserInfo().getUserId())) {
                        Intent guardIntent2 = new Intent(this, GuardDetailActivity.class);
                        guardIntent2.putExtra("targetId", targetId);
                        guardIntent2.putExtra("avatar", userInfo.getAvatar());
                        startActivity(guardIntent2);
                    } else {
                        // Goes through openHomepage, so the check-level test applies to the
                        // guardian's page.
                        openHomepage(this, guardInfo.getUserId());
                    }
                } else {
                    Intent guardIntent3 = new Intent(this, GuardDetailActivity.class);
                    guardIntent3.putExtra("targetId", targetId);
                    guardIntent3.putExtra("avatar", userInfo.getAvatar());
                    startActivity(guardIntent3);
                }
                break;
        }

    }

    /**
     * Called from showUserProfile, and every call adds another offset listener.
     */
    private void setupAppBarFade() {
        // Base color of the title bar; only its alpha changes with scrolling, starting fully
        // transparent.
        int colorBase = Color.parseColor("#1B1D21");

        // 滑动阈值：在此距离内从透明渐变到完全不透明
        int scrollThreshold = this.getResources().getDimensionPixelOffset(R.dimen.dimen_144);

        // 标题栏向上滑动时修改透明度
        userTitleContainer.setBackgroundColor(Color.argb((int) (0 / (float) scrollThreshold * 255), Color.red(colorBase), Color.green(colorBase), Color.blue(colorBase)));
        // Alpha is the scroll distance divided by the threshold, times 255: with a 432 px
        // threshold, an offset of -216 gives 0.5 and alpha 127, and past 432 px the bar is fully
        // opaque.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and negative when scrolled up, so its
                // absolute value is the distance scrolled.
                int absVerticalOffset = Math.abs(verticalOffset);
                if (absVerticalOffset <= scrollThreshold) {
                    // 计算当前滑动位置对应的透明度，从透明0到完全不透明255
                    float alpha = absVerticalOffset / (float) scrollThreshold;
                    int currentAlpha = (int) (alpha * 255);

                    // 保持RGB值不变，只改变透明度
                    userTitleContainer.setBackgroundColor(Color.argb(currentAlpha,
                    Color.red(colorBase),
                    Color.green(colorBase),
                    Color.blue(colorBase)));
                } else {
                    // 超过阈值后保持完全不透明
                    userTitleContainer.setBackgroundColor(colorBase);
                }
            }
        });
    }

    // 切换Tab
    private void selectTab(int index) {
        // Styles the three tab labels, then moves the pager; ViewPager clamps an index past its
        // last page, so index 2 reaches the skill page only when that page was appended.
        styleTabView(tvDynamic1, index == 0);
        styleTabView(tvVideoDynamic, index == 1);
        styleTabView(tvTabSkill, index == 2);
        // 自己的技能页面显示说明图标
        if (index == 2 && isSelf) {
            skillHelpImg.setVisibility(View.VISIBLE);
        } else {
            skillHelpImg.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Selected tabs get 16sp white text with the underline drawable below; unselected ones get
     * 14sp dimmer text, and resource 0 removes the bottom drawable.
     */
    private void styleTabView(TextView target, boolean activated) {
        // 选中tab的样式
        float textSize = activated ? 16f : 14f;
        int textColor = activated ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.white_transparency_sixty_color);
        // 仅选中时显示下划线
        int underlineResId = activated ? R.drawable.shape_user_tab_underline : 0;

        // The one-argument setTextSize takes the size in sp.
        target.setTextSize(textSize);
        target.setTextColor(textColor);
        target.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, underlineResId);
    }

    @Override
    public void onDestroy() {
        // Unregisters events, releases the sensor binder, stops, releases and nulls the player so
        // a pending delayed prepare in playVoice finds null, then releases the video player before
        // super.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        userDataFragment = null;
        dynamicFragment = null;
        if (videoPlayer != null) {
            videoPlayer.release();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because of the else, a pending runnable is removed only when no clip is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseVoice();
        } else if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        // The video avatar pauses with the page and resumes in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume(false);
    }

    private void updateVoiceIcon(ImageView voiceIv, boolean isPause) {
        // Draws nothing until the profile has arrived, since the icon set depends on it.
        if (userData == null) {
            return;
        }
        // The choice depends on the target's voice skin and sex, not on the clip: a blank skin
        // gives the default icons, otherwise sex 1 gets the male VIP icons and any other value the
        // female ones; isPause true draws the play icon, false the pause icon.
        if (TextLengthUtils.isBlankText(userData.getUserInfo().getVoiceMsgSkin())) {
            if (isPause) {
                ImageLoader.loadResource(voiceIv, R.mipmap.club_icon_main_voice_play);
            } else {
                ImageLoader.loadResource(voiceIv, R.mipmap.club_icon_main_voice_suspend);
            }
        } else {
            if (isPause) {
                if (userData.getUserInfo().getSex() == 1) {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_play_male);

                } else {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_play_female);
                }
            } else {
                if (userData.getUserInfo().getSex() == 1) {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_pause_male);

                } else {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_pause_female);
                }
            }
        }
    }

    // 延迟开始播放视频头像
    private void playVideoDelayed(){
            // Posted on the player view, so it runs on the UI thread 500 ms later, after
            // playVideoAvatar has configured the player.
            videoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoPlayer.startPlayLogic();
            }
        }, 500);
    }

    private void pauseVoice() {
        // Does nothing unless a clip is playing; the visuals reset before the stop, and the
        // stopped player is reset later by playVoice.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayback();
            mediaPlayer.stop();
        }
    }

    /**
     * 更新歌手作品声音播放图标
     * @param isPause 是否暂停状态
     */
    private void updateSingerVoiceIcon(boolean isPause) {
        // Looks up the singer card's views each time; isPause true shows the pause icon and runs
        // the animation, false shows the play icon and stops it, the opposite sense of
        // updateVoiceIcon's flag.
        ImageView voiceIv = findViewById(R.id.iv_voice_control);
        LottieAnimationView animView = findViewById(R.id.iv_voice);
        if (isPause) {
            if (TextLengthUtils.isBlankText(voiceMsgSkin)) {
                ImageLoader.loadResource(voiceIv, R.mipmap.icon_square_voice_pause);
                // 默认的声音动画
                animView.setAnimation("voicenew.json");
                animView.playAnimation();
            } else {
                // With a skin, the target's sex picks the male (1) or female icons and animation;
                // userInfo must already be loaded.
                if (userInfo.getSex() == 1) {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_pause_male);
                    animView.setAnimation("voice_anim_male.json");
                    animView.playAnimation();
                } else {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_pause_female);
                    animView.setAnimation("voice_anim_female.json");
                    animView.playAnimation();
                }
            }
        } else {
            if (TextLengthUtils.isBlankText(voiceMsgSkin)) {
                ImageLoader.loadResource(voiceIv, R.mipmap.icon_square_voice_play);
                // 默认的声音动画
                animView.setAnimation("voicenew.json");
                animView.pauseAnimation();
            } else {
                if (userInfo.getSex() == 1) {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_play_male);
                    animView.setAnimation("voice_anim_male.json");
                    animView.pauseAnimation();
                } else {
                    ImageLoader.loadResource(voiceIv, R.mipmap.icon_voice_status_vip_play_female);
                    animView.setAnimation("voice_anim_female.json");
                    animView.pauseAnimation();
                }
            }
        }
    }


    // ====================================ProfileView=============================================

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadError() {

    }

    // 拉黑成功
    @Override
    public void onSuccess() {

        showToast("添加成功");
        // Updates the local flag so the next more-menu shows the blacklisted state without
        // reloading.
        userData.getUserInfo().setIsInMyBlacklist(1);
    }

    @Override
    public void onRemarkSaved(String remarkNew) {
        // The text null stands for a cleared remark and is shown as 未设置; the conversation cache
        // receives the raw value either way.
        if ("null".equals(remarkNew)) {
            tvUserRemark.setText("未设置");
        } else {
            tvUserRemark.setText(remarkNew);
        }
        ConversationCache.getInstance().updateRemark(targetId, remarkNew);
    }

    @Override
    public void showSingerInfo(SingerInfoBean singerInfo) {
        // Requested from showUserProfile; a null result leaves the singer section hidden.
        if (singerInfo == null) {
            return;
        }
        singerInfoDivider.setVisibility(View.VISIBLE);
        singerInfoLayout.setVisibility(View.VISIBLE);
        voiceMsgSkin = singerInfo.getVoiceMsgSkin();
        // The length comes from the duration query parameter of the recording URL, so a URL ending
        // in ?duration=15 shows 15''; a missing parameter formats as null''.
        String voiceTime = Uri.parse(singerInfo.getSongRecording()).getQueryParameter("duration");
        LinearLayout viewBg = findViewById(R.id.view_background);
        ImageView imgUserLevel = findViewById(R.id.img_user_level);
        // A singer with sex 1 gets the male background and a VIP badge; any other gets the female
        // background and a charm-level badge.
        if (singerInfo.getSex() == 1) {
            viewBg.setBackgroundResource(R.mipmap.bg_ktv_item_male);
            imgUserLevel.setImageResource(ClubUtil.getVipBadgeIcon(singerInfo.getVip()));
        } else {
            viewBg.setBackgroundResource(R.mipmap.bg_ktv_item_female);
            imgUserLevel.setImageResource(ClubUtil.getCharmIcon(singerInfo.getCharmLevel()));
        }

        // 歌手等级
        ImageView imgSingerLevel = findViewById(R.id.img_singer_level);
        imgSingerLevel.setImageResource(ClubUtil.getSingerLevelIcon(singerInfo.getSingerLevel()));

        FrameLayout layoutVoice = findViewById(R.id.layout_voice);
        layoutVoice.setVisibility(View.VISIBLE);
        TextView tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setText(String.format("%s''", voiceTime));

        // 头像，作品封面
        ImageView coverImg = findViewById(R.id.img_cover);
        ImageView avatarImg = findViewById(R.id.img_avatar);
        // getSongList is loaded as the cover image here and opened as a video by the cover click
        // below.
        ImageLoader.loadDefault(coverImg, singerInfo.getSongList());
        ImageLoader.loadDefault(avatarImg, singerInfo.getAvatar());

        TextView tvOrderNum = findViewById(R.id.tv_order_num);
        TextView tvNameNew = findViewById(R.id.tv_name);
        TextView tvLocation = findViewById(R.id.tv_location);
        TextView tvSongName = findViewById(R.id.tv_song_name);
        TextView tvDiamondNum = findViewById(R.id.tv_diamond_number);
        tvOrderNum.setText("已接单:" + ClubUtil.formatCount(singerInfo.getOrderTimes()));
        tvNameNew.setText(singerInfo.getNickname());
        tvLocation.setText(ClubUtil.formatIpLocation(singerInfo.getIpLocationName()));
        tvSongName.setText("Ta的作品：" + singerInfo.getSongName());
        tvDiamondNum.setText(String.valueOf(singerInfo.getSongOrderPrice()));
        // 声音状态
        updateSingerVoiceIcon(false);
        // 通话达人标识
        ImageView imgTalent = findViewById(R.id.img_call_talent);
        if (singerInfo.getIsVoiceChampion() == 1) {
            imgTalent.setVisibility(View.VISIBLE);
        } else {
            imgTalent.setVisibility(View.GONE);
        }

        coverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.startWithUrlType(UserHomepageActivity.this, singerInfo.getSongList(), 0);
            }
        });
        layoutVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the intro: tapping the recording while it plays pauses it;
                // otherwise it replaces the current clip and the header intro's look is reset.
                if (mediaPlayer != null && singerInfo.getSongRecording().equals(playingVoiceUrl) && mediaPlayer.isPlaying()) {
                    pauseVoice();
                } else {
                ImageView voiceIv = findViewById(R.id.iv_voice_control);
                LottieAnimationView animView = findViewById(R.id.iv_voice);
                playingVoiceUrl = singerInfo.getSongRecording();
                // 播放声音
                playVoice(singerInfo.getSongRecording(), animView, voiceIv);
                updateVoiceIcon(iv_voice_control_out, true);
                animPlayVoice.pauseAnimation();
                }

            }
        });
        TextView tvGiftNew = findViewById(R.id.tv_confirm);
        tvGiftNew.setOnClickListener(new View.OnClickListener() {
            private void showRechargeDialog() {
                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onClick(View v) {
                // Ordering a song from oneself is refused first; then male non-VIP viewers get the
                // recharge notice, and only the remaining viewers see the order dialog.
                if (userInfo.getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                    showToast("不能自己点唱");
                    return;
                }
                // 男性非Vip弹窗且不能点唱
                if (MyApplication.getInstance().getUserInfo().getSex() == 1
                && MyApplication.getInstance().getUserInfo().getVip() == 0) {
                    new RechargeNoticeDialog(UserHomepageActivity.this, () -> showRechargeDialog()).show();
                    return;
                }
                // Long.parseLong needs a numeric user id, otherwise it throws
                // NumberFormatException.
                PubSongDialogFragment pubSongDialogFragment = PubSongDialogFragment.newInstance(Long.parseLong(userInfo.getUserId()), singerInfo.getSongList(), singerInfo.getSongOrderPrice());
                pubSongDialogFragment.show(getSupportFragmentManager(), "PubSongDialogFragment");
                pubSongDialogFragment.setCancelable(false);
                // Both result callbacks are empty, so the order's outcome changes nothing on this
                // page.
                pubSongDialogFragment.setListener(new PubSongDialogFragment.PubSongListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });
        TextView tvReport = findViewById(R.id.tv_report);
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startReport(activity, userInfo.getUserId(), userInfo.getSex(), userInfo.getAvatar(), userInfo.getNickname(), userInfo.getUserId(), 4);
            }
        });
    }

    @Override
    public void showGuardInfo(GuardInfoData guardInfoData) {
        // Requested only after showUserProfile, so userData is already set here.
        guardInfo = guardInfoData;
        ImageLoader.loadDefault(guardFemaleAvatarImg, userData.getUserInfo().getAvatar());

        // 显示守护信息
        guardView.setVisibility(View.VISIBLE);
        // Showing the guard block moves the user-info block down by 36 dp; the cast needs that
        // block's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userInfoLayout.getLayoutParams();
        params.topMargin = ClubUtil.dpToPx(this, 36);
        userInfoLayout.setLayoutParams(params);

        // Guarding on with no guardian id shows the unknown-guard icon and no day count; anonymous
        // shows the anonymous icon with days; otherwise the guardian's avatar with days, so 30
        // days reads 心动守护30天. Guarding off shows the closed icon and hides the entry.
        if (guardInfoData.getShowGuard() == 1) {
            if (TextLengthUtils.isBlankText(guardInfoData.getUserId())) {
                ImageLoader.loadResource(guardMaleAvatarImg, R.mipmap.icon_guard_unknow);
            } else if (guardInfoData.getIsAnonymous() == 1) {
                ImageLoader.loadResource(guardMaleAvatarImg, R.mipmap.icon_no_name_guard);
                guardTimeTv.setText("心动守护" + guardInfoData.getTotalGuardDays() + "天");
            } else {
                ImageLoader.loadDefault(guardMaleAvatarImg, guardInfoData.getAvatar());
                guardTimeTv.setText("心动守护" + guardInfoData.getTotalGuardDays() + "天");
            }
            if (selfInfo.getSex() == 2) {
                // 女性不显示守护入口
                guardEnterTv.setVisibility(View.GONE);
            } else {
                guardEnterTv.setVisibility(View.VISIBLE);
            }
        } else {
            guardEnterTv.setVisibility(View.GONE);
            ImageLoader.loadResource(guardMaleAvatarImg, R.mipmap.icon_guard_close);
        }
    }

    @Override
    public void showGiftInfo(BaseGiftInfoData giftInfoData) {

        // A null result leaves the wall hidden; the all-gifts count reads unlocked/total, such as
        // 12/40.
        if (giftInfoData != null) {
            giftWallView.setVisibility(View.VISIBLE);
            giftWallDividerView.setVisibility(View.VISIBLE);
            giftWallAllTv.setText(giftInfoData.getUnlockedGiftTemplateCount() + "/" + giftInfoData.getTotalGiftTemplateCount());
            giftWallSendTv.setText(String.valueOf(giftInfoData.getSentGiftCount()));
            giftWallReceivedTv.setText(String.valueOf(giftInfoData.getReceivedGiftCount()));
            // Rank 0 shows 未上榜; any other rank is shown with 名 appended, so 5 reads 5名.
            if (giftInfoData.getGiftCollectionRank() == 0) {
                giftWallRankTv.setText("未上榜");
            } else {
                giftWallRankTv.setText(giftInfoData.getGiftCollectionRank() + "名");
            }
        }
    }

    @Override
    public void showDynamics(List<DynamicData> data, boolean hasMore) {
    }

    @Override
    public void showUserProfile(final UserData data) {
        // Every part built from the profile starts here; the fields are set first because each
        // helper below reads userData, userInfo or targetSex.
        llFragment.setVisibility(View.VISIBLE);
        this.targetSex = data.getUserInfo().getSex();
        this.userData = data;
        this.userInfo = data.getUserInfo();
        // On one's own page the fresh profile replaces the stored one, with the current session
        // token written into it first so the saved copy keeps that token.
        if (isSelf) {
            // 保留当前登录token后保存
            String token = selfInfo.getToken();
            data.getUserInfo().setToken(token);
            MyApplication.getInstance().saveUserData(data);
        } else {
            // For other users, the conversation cache's member entry is refreshed from this
            // profile, along with the avatar frame and name-color flag.
            MemberData memberData = new MemberData(data.getUserInfo().getUserId(), data.getUserInfo().getNickname(), data.getUserInfo().getAvatar(), data.getUserInfo().getSex(), data.getUserInfo().getCharmValue(), data.getUserInfo().getVip(), 0);
            ConversationCache.getInstance().updateMember(memberData, data.getUserInfo().getAvatarFrame(), data.getUserInfo().getNicknameChangeColor());
        }
        // 被拉黑时不初始化动态列表
        if (data.getInDeleteRelationBlock() != 1) {
            setupViewPager();
        }
        // 向上滑动，标题栏背景逐渐显示
        setupAppBarFade();
        // Must follow setupViewPager, because it appends the skill page to fragments and then
        // notifies the adapter; when the pager was skipped, fragments is null and no skill page is
        // added.
        setupActionViews();
        // 个人信息头像，昵称
        bindUserInfo();
        // Guard and gift data are requested only for targets with sex 2; singer info is requested
        // for every target.
        if (targetSex == 2) {
            mPresenter.loadGuardInfo(data.getUserInfo().getUserId());
            mPresenter.loadGiftInfo(data.getUserInfo().getUserId());
        }
        mPresenter.loadSingerInfo(targetId);
    }

    private void setupActionViews() {
        // Block flag 1 hides every interaction and shows the block notice; the voice animation and
        // chat-button setup in the else branch are then skipped too.
        if (userData.getInDeleteRelationBlock() == 1) {
            llInteract.setVisibility(View.GONE);
            ivInteract.setVisibility(View.GONE);
            btnBoyChat.setVisibility(View.GONE);
            btnGirlChat.setVisibility(View.GONE);
            viewAccosts.setVisibility(View.GONE);
            viewBlockInfo.setVisibility(View.VISIBLE);
        } else {
            viewBlockInfo.setVisibility(View.GONE);
            if (isSelf) {
                ivMore.setVisibility(View.GONE);
                tvCompile.setVisibility(View.VISIBLE);
                llInteract.setVisibility(View.GONE);
                ivInteract.setVisibility(View.GONE);
            } else {
                // 使用ivMore跳转到举报
                ivMore.setVisibility(View.VISIBLE);
                tvCompile.setVisibility(View.GONE);

                llInteract.setVisibility(View.VISIBLE);
                ivInteract.setVisibility(View.VISIBLE);
            }
            // The header voice animation follows the target's voice skin: blank uses
            // voicenew.json, otherwise sex 1 picks the male asset and any other the female one.
            if (TextLengthUtils.isBlankText(userData.getUserInfo().getVoiceMsgSkin())) {
                // 使用默认动画
                animPlayVoice.setAnimation("voicenew.json");
            } else {
                if (userData.getUserInfo().getSex() == 1) {
                    animPlayVoice.setAnimation("voice_anim_male.json");
                } else {
                    animPlayVoice.setAnimation("voice_anim_female.json");
                }
            }
            updateVoiceIcon(iv_voice_control_out, true);

            // From an accost only the accost reply button shows; otherwise the buttons depend on
            // both sexes.
            if (fromAccost) {
                btnBoyChat.setVisibility(View.GONE);
                btnGirlChat.setVisibility(View.GONE);
                viewAccosts.setVisibility(View.VISIBLE);
            } else {
                viewAccosts.setVisibility(View.GONE);
                // Male viewer, female target: girl chat and phone, plus video when her video is
                // open, but a target whose id is the string 3 gets boy chat alone. Male viewer,
                // male target: no boy chat. Other viewers: no video, and boy chat only for a male
                // target.
                if (selfInfo.getSex() == 1) {
                    // 自己是男性，判断对方是否女性
                    if (targetSex == 2) {
                        if (!"3".equals(userInfo.getUserId())) {
                            btnGirlChat.setVisibility(View.VISIBLE);
                            btnPhone.setVisibility(View.VISIBLE);

                            if (userInfo.getIsVideoOpen() == 1) {
                                btnVideo.setVisibility(View.VISIBLE);
                            } else {
                                btnVideo.setVisibility(View.GONE);
                            }
                        } else {
                            btnBoyChat.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btnBoyChat.setVisibility(View.GONE);
                    }
                } else{
                    btnVideo.setVisibility(View.GONE);
                    if (targetSex == 1) {
                        // 女性看男性，显示私聊按钮
                        btnBoyChat.setVisibility(View.VISIBLE);
                    } else {
                        btnBoyChat.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Skill tab: hidden for male targets; shown on one's own page, and on another's page
        // unless the viewer's sex is 2. Each time it shows, a SkillFragment is appended when the
        // pager exists.
        if (userInfo.getSex() == 1) {
            // 男性用户不显示技能
            tvTabSkill.setVisibility(View.GONE);
        } else {
            if (isSelf) {
                tvTabSkill.setVisibility(View.VISIBLE);
                skillFragment = SkillFragment.newInstance(true, targetId);
                if (fragments != null) {
                    fragments.add(skillFragment);
                }
            } else {
                if (selfInfo.getSex() == 2) {
                    tvTabSkill.setVisibility(View.GONE);
                } else {
                    tvTabSkill.setVisibility(View.VISIBLE);
                    skillFragment = SkillFragment.newInstance(false, targetId);
                    if (fragments != null) {
                        fragments.add(skillFragment);
                    }
                }
            }
        }
        // Makes the pager pick up the appended skill page.
        if (viewPagerAdapter != null) {
            viewPagerAdapter.notifyDataSetChanged();
        }
        // The house entry always shows on one's own page, and on others' pages only when their
        // house status is 1.
        if (!isSelf) {
            if (userInfo.getOpenHouseStatus() == 1) {
                houseView.setVisibility(View.VISIBLE);
                houseImg.setOnClickListener(this);
            } else {
                houseView.setVisibility(View.GONE);
            }
        } else {
            houseView.setVisibility(View.VISIBLE);
            houseImg.setOnClickListener(this);
        }
        // The help icon starts hidden; selectTab shows it on the skill tab of one's own page.
        skillHelpImg.setVisibility(View.GONE);
        skillHelpImg.setOnClickListener(this);
    }

    private void bindUserInfo() {
        ImageLoader.loadDefault(ivAvatar, userInfo.getAvatar());
        if (isSelf) {
            if (targetSex == 2) {
                // The text null marks a missing voice intro; then the record prompt shows instead
                // of the player.
                if (!"null".equals(userInfo.getVoiceIntroduce())) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    layoutRecord.setVisibility(View.VISIBLE);
                    // 点击播放声音
                    layoutRecord.setOnClickListener(this);
                    // Reads the duration query parameter, so ?duration=8 is shown as 8''.
                    String voiceTime = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", voiceTime));
                } else {
                    layoutRecord.setVisibility(View.GONE);
                    layoutRecordIntro.setVisibility(View.VISIBLE);
                    layoutRecordIntro.setOnClickListener(this);
                }

                layoutAuth.setVisibility(View.VISIBLE);
                authDividerView.setVisibility(View.VISIBLE);

                layoutAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 认证点击，进入编辑资料页面
                        startActivity(new Intent(activity, EditPersonalInfoActivity.class));
                    }
                });

                if (userInfo.getIsIdCardCertification() == 1) {
                    ImageLoader.loadResource(imgCardAuth, R.mipmap.card_auth_ok);
                } else {
                    ImageLoader.loadResource(imgCardAuth, R.mipmap.card_auth_nok);
                }
                imgCardAuth.setOnClickListener(this::openCertificationCard);

                // Status 2 shows the in-review badge and 3 the approved badge; status 1, any other
                // value or no skill check shows the not-approved badge.
                if (userData.getSkillCheck() != null) {
                    switch (userData.getSkillCheck().getSkillCheckStatus()) {
                        case 1:
                            ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_nok);
                            break;
                        case 2:
                            // 审核中
                            ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_doing);
                            break;
                        case 3:
                            // 审核通过
                            ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_ok);
                            break;
                        default:
                            ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_nok);
                    }
                } else {
                    ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_nok);
                }

                imgVoiceAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 审核中或已通过时不再进入录制
                        SkillStatus skillData = MyApplication.getInstance().getAllUserData().getSkillCheck();
                        // Reads the application's stored user data, which showUserProfile saved
                        // for one's own page; status 2 or 3 blocks recording again.
                        if (skillData != null && (skillData.getSkillCheckStatus() == 2 || skillData.getSkillCheckStatus() == 3)) {
                            return;
                        }
                        VoiceRecordActivity.launchForResult(activity, 1);
                    }
                });
            } else {
                layoutRecordIntro.setVisibility(View.GONE);
                layoutRecord.setVisibility(View.GONE);
                layoutAuth.setVisibility(View.GONE);
                authDividerView.setVisibility(View.GONE);
            }
            // The remark label is never shown on one's own page.
            tvUserRemark.setVisibility(View.GONE);
        } else {
            // On another's page the intro player shows only when a male viewer (1) views a female
            // target (2) who has an intro.
            if (targetSex == 2) {
                if (selfInfo.getSex() == 1) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    if (!"null".equals(userInfo.getVoiceIntroduce())) {
                        layoutRecord.setVisibility(View.VISIBLE);
                        layoutRecord.setOnClickListener(this);
                        String voiceTime = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                        tvRecordTime.setText(String.format("%s''", voiceTime));
                    } else {
                        layoutRecord.setVisibility(View.GONE);
                    }
                } else {
                    layoutRecord.setVisibility(View.GONE);

                }
            } else {
                layoutRecord.setVisibility(View.GONE);
            }
            // The remark label shows only between users of different sex who have a talk relation
            // (1); a remark containing null shows the 备注名 placeholder.
            if (selfInfo.getSex() != userInfo.getSex()) {
                if (userInfo.getIsTalkRelation() == 1) {
                    // 显示备注名
                    tvUserRemark.setVisibility(View.VISIBLE);
                    if (userInfo.getRemark().contains("null")) {
                        tvUserRemark.setText("备注名");
                    } else {
                        tvUserRemark.setText(userInfo.getRemark());
                    }
                } else {
                    tvUserRemark.setVisibility(View.GONE);
                }
            } else {
                tvUserRemark.setVisibility(View.GONE);
            }
            // 实名认证，声音认证标志
            if (targetSex == 2) {
                // Clears any compound drawable on the auth title on other users' pages.
                tvAuthTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                layoutAuth.setVisibility(View.VISIBLE);
                authDividerView.setVisibility(View.VISIBLE);
                if (userInfo.getIsIdCardCertification() == 1) {
                    ImageLoader.loadResource(imgCardAuth, R.mipmap.card_auth_ok);
                } else {
                    ImageLoader.loadResource(imgCardAuth, R.mipmap.card_auth_nok);
                }
                // Others' voice badge comes from isVoiceOpen, while one's own page uses the skill
                // check status.
                if (userInfo.getIsVoiceOpen() == 1) {
                    ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_ok);
                } else {
                    ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_nok);
                }
            } else {
                layoutAuth.setVisibility(View.GONE);
                authDividerView.setVisibility(View.GONE);
            }
        }
        if (targetSex == 2) {
            voiceTalentImg.setVisibility(View.VISIBLE);
            voiceTalentImg.setImageResource(userInfo.getIsVoiceChampion() == 1 ? R.mipmap.icon_call_talent_enable : R.mipmap.icon_call_talent_disable);
            if (userInfo.getIsVideoOpen() == 1) {
                videoGirlImg.setVisibility(View.VISIBLE);
            } else {
                videoGirlImg.setVisibility(View.GONE);
            }

        } else {
            voiceTalentImg.setVisibility(View.GONE);
            videoGirlImg.setVisibility(View.GONE);
        }
        if (userInfo.getNicknameChangeColor() == 1) {
            tvNickName.startGradient();
        }
        tvNickName.setText(userInfo.getRealNickName());
        tvUserUnionCode.setText(String.format("ID:%s", userInfo.getUniqueCode()));
        // 地区信息
        tvLocationOut.setText(ClubUtil.formatIpLocation(userInfo.getIpLocationName()));

        // Charm and wealth are filled only when isYingyongbaoVersionMatch is false; wealth is
        // total consumed diamonds times 10, so 1234 gives 12340 before compact formatting.
        if (!ClubUtil.isYingyongbaoVersionMatch(this)) {
            tvCharm.setText(ClubUtil.formatCompactNumber(userInfo.getNewCharmValue()));
            String riFormat = ClubUtil.multiplyDecimal(userInfo.getTotalConsumeDiamond(), "10");
            tvRich.setText(ClubUtil.formatCompactNumber(riFormat));
        }
        // Female targets show the charm badge and hide the online status; male targets show the
        // VIP badge area, with its image set only when the version match is false, and a male icon
        // before the age.
        if (targetSex == 2) {
            layoutUserCharm.setVisibility(View.VISIBLE);
            layoutUserCharm.setBackgroundResource(ClubUtil.getCharmIcon(userInfo.getCharmLevel()));

            // 女性用户隐藏在线状态
            llOnlineStatusContainer.setVisibility(View.GONE);
        } else {
            layoutUserVip.setVisibility(View.VISIBLE);
            if (!ClubUtil.isYingyongbaoVersionMatch(this)) {
                layoutUserVip.setBackgroundResource(ClubUtil.getVipBadgeIcon(userInfo.getVip()));
            }
            tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_user_man, 0, 0, 0);
        }
        // With a video avatar the float is shown, the player built, and playback started 500 ms
        // later; without one the float stays hidden.
        if (!TextLengthUtils.isBlankText(userInfo.getVideoAvatar())) {
            floatVideoView.setVisibility(View.VISIBLE);
            playVideoAvatar(userInfo.getVideoAvatar(), userInfo.getVideoAvatarCover());
            playVideoDelayed();
        } else {
            floatVideoView.setVisibility(View.GONE);
        }
    }

    private void playVideoAvatar(String videoUrl, String poster) {
        // Touch is off, the video is cached while playing and starts once prepared; onPrepared
        // mutes it through the PlayerManager for the view's key, so the avatar plays silently.
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(videoUrl).setCacheWithPlay(true)
                .setShowFullAnimation(false).setNeedLockFull(true)
                .setPlayTag("UserHomepageActivity")
                .setStartAfterPrepared(true)
                .setRotateViewAuto(true)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        PlayerManager.getManager(videoPlayer.getKey()).setNeedMute(true);
                    }
                }).build(videoPlayer);
        videoPlayer.loadVideo(videoUrl, poster);
    }

    @Override
    public void showSelfInfo(UserInfo userInfo) {
    }

    @Override
    public void showPlatformStatus(ForwardPlatformStatusData data, int actionId) {
    }

    public void showVideoCallConfirm() {
        // The dialog shows the target's video price to male viewers and the fixed text 24 to all
        // others.
        CallConfirmDialog confirmDialog = CallConfirmDialog.newVideoInstance(selfInfo.getSex() == 1 ? userInfo.getVideoPrice() : "24", true);
        confirmDialog.setListener(new CallConfirmDialog.CallConfirmListener() {
            private void showRechargeDialog() {
                new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onConfirm() {
                // Checks in order: server connection, male non-VIP (recharge notice), male balance
                // below the video price (balance dialog), then a female viewer with video chat
                // off; only after all of them does the camera permission request start.
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 男性用户vip是否为0
                if (selfInfo.getSex() == 1 && selfInfo.getVip() == 0) {
                    new RechargeNoticeDialog(UserHomepageActivity.this, () -> showRechargeDialog()).show();
                    MyApplication.getInstance().getLocalStore().trackEvent("videoCallFailed", null);
                    return;
                }
                // 余额不足时提示充值
                if (selfInfo.getSex() == 1 &&
                Double.parseDouble(selfInfo.getAssetDiamond()) < Double.parseDouble(userInfo.getVideoPrice())) {
                    // Balance and price are compared as doubles, so 100 diamonds against a price
                    // of 150 stops here; both money refusals log videoCallFailed.
                    HoldPartyBalanceNotEnoughDialogFragment dialog = HoldPartyBalanceNotEnoughDialogFragment.newInstance(userInfo.getVideoPrice(), "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.toIntString(userInfo.getVideoPrice()) + "钻后发视频");
                    dialog.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                    dialog.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                        @Override
                        public void onRecharge() {
                            new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
                        }
                    });
                    MyApplication.getInstance().getLocalStore().trackEvent("videoCallFailed", null);
                    return;
                }
                if (selfInfo != null && selfInfo.getSex() == 2 && selfInfo.getIsAcceptVideoChat() == 0) {
                    showToast("请在设置页开启私聊视频开关");
                    return;
                }
                requestCameraAndCall();

            }
        });
        confirmDialog.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    @SuppressLint("CheckResult")
    private void requestCameraAndCall() {
        // On grant, the beauty setup must be initialized before the video call starts; on denial,
        // the dialog offers to open the app settings.
        PermissionHelper.requestPermission(this, "视频功能需要手机的相机权限", PermissionUtils.getCallPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // 美颜未就绪时不能发起视频
                if (!BeautyConfig.appConfig.isInitialized()) {
                    new NoChooseWarningDialog(UserHomepageActivity.this, null, "抱歉美颜功能未能正常启动，请尝试关闭应用后台重新进入，开启美颜后再发起视频哦~").show();
                    return;
                }
                // Starts the video call to the co.user.-prefixed id, passing the entry source.
                EaseCallKit.getInstance().startVideoCall("co.user." + userInfo.getUserId(), null, VideoCallActivity.class, 1, fromSource);
            }

            @Override
            public void onDenied() {
                DialogUtils.showConfirm(UserHomepageActivity.this, "去申请权限", "相机权限被你禁止了，无法完成视频功能，是否要去重新设置？", (dialog, which) -> {
                    ClubUtil.openAppSettings(UserHomepageActivity.this);
                    dialog.dismiss();
                }).show();
            }
        });
    }

    public void showVoiceCallConfirm(SkillData skillData) {
        // The price shown is the skill's voice price when a skill is given; otherwise the target's
        // voice price for male viewers and the text 24 for others.
        CallConfirmDialog confirmDialog = CallConfirmDialog.newInstance(skillData != null ? String.valueOf(skillData.getVoicePrice()) : (selfInfo.getSex() == 1 ? userInfo.getVoicePrice() : "24"));
        confirmDialog.setListener(new CallConfirmDialog.CallConfirmListener() {
            private void showRechargeDialog() {
                new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onConfirm() {
                // Same connection and male VIP checks as video; male viewers also need diamonds of
                // at least the target's voice price from userInfo, viewers who are not male cannot
                // call a male non-VIP target, and the viewer's own isAvi must not be 0.
                if (!AdapterClient.getInstance().isConnected()) {
                    Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 男性用户vip是否为0
                if (selfInfo.getSex() == 1 && selfInfo.getVip() == 0) {
                    new RechargeNoticeDialog(UserHomepageActivity.this, () -> showRechargeDialog()).show();
                    MyApplication.getInstance().getLocalStore().trackEvent("voiceCallFailed", null);
                    return;
                }
                if (selfInfo.getSex() == 1) {
                    // 余额不足时提示充值
                    if (Double.parseDouble(selfInfo.getAssetDiamond()) < Double.parseDouble(userInfo.getVoicePrice())) {
                        HoldPartyBalanceNotEnoughDialogFragment dialog = HoldPartyBalanceNotEnoughDialogFragment.newInstance(userInfo.getVoicePrice(), "为防止因余额不足至突然断线，钱包中预留至少" + ClubUtil.toIntString(userInfo.getVoicePrice()) + "钻后发连麦");
                        dialog.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                        dialog.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                            @Override
                            public void onRecharge() {
                                new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
                            }
                        });
                        MyApplication.getInstance().getLocalStore().trackEvent("voiceCallFailed", null);
                        return;
                    }
                } else if (userData != null && userData.getUserInfo() != null && userData.getUserInfo().getSex() == 1 && userData.getUserInfo().getVip() == 0) {
                    // 女性不能与非VIP男用户连麦
                    showToast("非VIP男用户无法接受连麦");
                    return;
                }
                if (selfInfo != null && selfInfo.getIsAvi() == 0) {
                    showToast("请在设置页开启私聊连麦开关");
                    return;
                }
                // A skill call sends the skill id, name and price as call attributes with type 8;
                // a plain call sends no attributes with type 1.
                if (skillData != null) {
                    // 技能连麦附带技能信息
                    Map<String, Object> attrMap = new HashMap<>();
                    attrMap.put("chatSkillId", skillData.getChatSkillId());
                    attrMap.put("chatSkillName", skillData.getChatSkillName());
                    attrMap.put("chatSkillPrice", skillData.getVoicePrice());
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + userInfo.getUserId(), attrMap, VoiceCallActivity.class, 8, fromSource);
                } else {
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + userInfo.getUserId(), null, VoiceCallActivity.class, 1, fromSource);
                }
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "VoiceCallConfirmDialog");
    }

    @SuppressLint("CheckResult")
    private void requestMicAndCall(SkillData skillData) {
        // Voice calls ask for the microphone before the confirm dialog, whereas video asks for the
        // camera only after confirmation.
        PermissionHelper.requestPermission(this, "录音功能需要手机的麦克风权限", PermissionUtils.getAudioPermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                showVoiceCallConfirm(skillData);
            }

            @Override
            public void onDenied() {
                DialogUtils.showConfirm(UserHomepageActivity.this, "去申请录音权限", "录音权限被你禁止了，无法连麦，是否要去重新设置？", (dialog, which) -> {
                    ClubUtil.openAppSettings(UserHomepageActivity.this);
                    dialog.dismiss();
                }).show();
            }
        });
    }

    @Override
    public void showProfileWithFollow(UserData userData, boolean isFollow) {
    }

    @Override
    public void showProfileLoadFailed() {
    }

    // 移出黑名单成功
    @Override
    public void onOperationSuccess() {
        showToast("移除成功");
        // Clears the local flag so the next more-menu offers blacklisting again.
        userData.getUserInfo().setIsInMyBlacklist(0);
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    // 实名认证完成
    @Subscribe
    public void onEvent(CardAuthEvent event) {
        // Only the viewer's own page reacts, switching the card badge to verified.
        if (!isSelf) {
            return;
        }
        ImageLoader.loadResource(imgCardAuth, R.mipmap.card_auth_ok);
    }


    @Subscribe
    public void onEvent(AvatarChangedEvent event) {
        if (!isSelf) {
            return;
        }
        // Type 1 sets the avatar, 2 the nickname, 4 the age, 5 the location and 7 the voice intro;
        // other types are ignored.
        switch (event.getType()) {
            case 1:
                // 更新头像
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.loadDefault(ivAvatar, event.getValue());
                    }
                });

                break;
            case 2:
                // These cases set text directly; a plain @Subscribe delivers on the posting
                // thread, so they rely on the event being posted from the main thread.
                tvNickName.setText(event.getValue());
                break;
            case 4:
                tvAge.setText(event.getValue());
                break;
            case 5:
                tvLocationOut.setText(event.getValue());
                break;
            case 7:
                // 语音介绍
                userInfo.setVoiceIntroduce(selfInfo.getVoiceIntroduce());
                // The new intro is taken from the stored selfInfo, not the event value; if it is
                // the text null, the views stay as they were.
                if (!"null".equals(userInfo.getVoiceIntroduce())) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    layoutRecord.setVisibility(View.VISIBLE);
                    layoutRecord.setOnClickListener(this);
                    String voiceTime = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", voiceTime));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it shows a dialog; viewers whose sex is 2 ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewcomerData newcomerData) {
        // 女性用户不处理
        if (MyApplication.getInstance().getUserInfo().getSex() == 2) {
            return;
        }
        // Only dialog type 1 opens the push dialog; joining starts a voice call to the newcomer's
        // co.user.-prefixed id.
        if (newcomerData.getDialogType() == 1) {
            DialogPushVoiceCallFemaleDialogFragment dialog = new DialogPushVoiceCallFemaleDialogFragment();
            dialog.setNewcomerData(newcomerData);
            dialog.setJoinListener(new DialogPushVoiceCallFemaleDialogFragment.VoiceCallJoinListener() {
                @Override
                public void onJoin() {
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + newcomerData.getUserId(), null, VoiceCallActivity.class, 9, 12, true);
                }
            });
            dialog.show(getSupportFragmentManager(), "DialogPushVoiceCallFemaleDialogFragment");
        }
    }

    /**
     * Overrides whatever visibility bindUserInfo chose for the remark label, on any page.
     */
    @Subscribe
    public void onEvent(RemarkVisibilityEvent remarkVisibilityEvent) {
        // 控制备注名展示隐藏
        tvUserRemark.setVisibility(remarkVisibilityEvent.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(SkillData skillData) {
        // A posted SkillData starts a skill voice call through the same checks as the phone
        // button.
        startSkillVoiceCall(skillData);

    }

    /**
     * 发起语音连麦
     */
    private void startSkillVoiceCall(SkillData skillData) {
        // Checks in order: profile loaded, the target's voice flag for male viewers, the target's
        // isAvi, then MyApplication's isReady and hasUnreadMessages; only then come the microphone
        // permission and the confirm dialog.
        if (userInfo == null) {
            return;
        }
        if (selfInfo.getSex() == 1 && userInfo.getIsVoiceOpen() == 0) {
            showToast("对方暂未认证连麦技能，先说点什么吧");
            return;
        }
        if (userInfo.getIsAvi() == 0) {
            showToast("对方暂已关闭连麦功能，请和对方沟通开通");
            return;
        }
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
            return;
        }
        if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
            return;
        }
        requestMicAndCall(skillData);
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
        // Shows the winner dialog with the diamond amount converted to text.
        LuckyBoxWinnerDialog luckyBoxWinnerDialog = new LuckyBoxWinnerDialog(this, String.valueOf(event.getDiamond()));
        luckyBoxWinnerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    /**
     * 开始视频通话
     */
    private void startVideoCall() {
        if (userInfo == null) {
            return;
        }
        if (selfInfo.getSex() == 1 && userInfo.getIsVideoOpen() == 0) {
            showToast("对方暂未认证视频女神，先说点什么吧");
            return;
        }
        VersionData appVersionData = MyApplication.getInstance().getVersionData();
        // Male viewers need a VIP level of at least this minimum, 5 when no version data exists;
        // with minimum 5, VIP 4 gets the toast 5级即可解锁视频功能.
        int videochatVip = appVersionData != null ? appVersionData.getVideoChatMinVip() : 5;  // 无配置时默认5级
        // 男性达到等级才能发起视频
        if (selfInfo.getSex() == 1 && (selfInfo.getVip() < videochatVip)) {
            showToast(videochatVip + "级即可解锁视频功能");
            return;
        }
        // 对方已关闭视频功能时，不可发起通话
        if (userInfo.getIsAcceptVideoChat() == 0) {
            showToast("对方暂已关闭视频功能，请和对方沟通开通");
            return;
        }
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
            return;
        }
        if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
            return;
        }
        showVideoCallConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results on one's own page count: request 121 refreshes the voice intro from
        // selfInfo, and 120 marks the voice badge as in review.
        if (resultCode == Activity.RESULT_OK && isSelf) {
            if (requestCode == 121) {
                // 更新语音介绍显示状态
                userInfo.setVoiceIntroduce(selfInfo.getVoiceIntroduce());
                if (!"null".equals(userInfo.getVoiceIntroduce())) {
                    layoutRecordIntro.setVisibility(View.GONE);
                    layoutRecord.setVisibility(View.VISIBLE);
                    layoutRecord.setOnClickListener(this);
                    String voiceTime = Uri.parse(userInfo.getVoiceIntroduce()).getQueryParameter("duration");
                    tvRecordTime.setText(String.format("%s''", voiceTime));
                }
            } else if (requestCode == 120) {
                 // 声音认证审核中
                 ImageLoader.loadResource(imgVoiceAuth, R.mipmap.voice_auth_doing);
            }
        }
    }
}
