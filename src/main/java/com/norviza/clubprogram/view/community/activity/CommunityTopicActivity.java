/*
 * Shows the posts of one community topic as a paged list, with the topic's title, content and
 * background in a header and a toolbar that fades in as the list scrolls. The static enter methods
 * put the topic fields into the Intent, and initData reads them back, wires the adapter and asks
 * the presenter for the first page. onHomeDynamicList then replaces or appends rows depending on
 * the presenter's page index. Like, gift and reward taps record targetPosition so the presenter's
 * success callbacks update that same row. Voice posts play through one shared MediaPlayer, tracked
 * by voiceUrl, the saved row views and an AudioSensorBinder, and it is stopped in onPause and
 * released in onDestroy.
 */
package com.norviza.clubprogram.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.DemoHelper;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.RandTaskResult;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DynamicEvent;
import com.norviza.clubprogram.event.LuckGiftEvent;
import com.norviza.clubprogram.event.MessageRefreshEvent;
import com.norviza.clubprogram.presenter.community.CommunityContract;
import com.norviza.clubprogram.presenter.community.CommunityPresenter;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import com.norviza.clubprogram.utils.HttpProxyCacheUtil;
import app.util.PreferencesHelper;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.community.dialog.SkillUpdateDialogFragment;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社区话题列表
 */
public class CommunityTopicActivity extends BaseMvpActivity<CommunityPresenter> implements CommunityContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, MyDynamicAdapter.TopicItemClick {

    /**
     * Extra keys written by both enter methods and read in initData; a key changed in only one
     * place leaves the matching field null.
     */
    private static final String INTENT_TOPIC_ID = "topic_id";
    private static final String INTENT_TOPIC_TITLE = "topic_title";
    private static final String INTENT_TOPIC_CONTENT = "topic_content";
    private static final String INTENT_SUMMON_TYPE = "summon_type";
    private static final String INTENT_BACKGROUND = "background";
    /**
     * Request code for PublishDynamicActivity; onActivityResult only calls super, so the list
     * reloads through onEvent(DynamicEvent) or pull-to-refresh, not on return.
     */
    private static final int PUBLISH_DYNAMIC_REQUEST = 1;
    private MyDynamicAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; later pages reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<DynamicData> dynamicDataList = new ArrayList<>();
    private String topicId;
    private String topicTitle;
    private String topicContent;
    /**
     * Skill type of the topic as a string; onViewClicked treats "0" as a topic that needs no skill
     * check.
     */
    private String summonType;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String background;
    @BindView(R.id.iv_topic_background)
    ImageView ivTopicBackground;
    /**
     * Not bound by ButterKnife because it lives in the header view; initData looks it up after
     * inflating the header, so it is null before then.
     */
    TextView tvTopicTitle;
    @BindView(R.id.tv_publish_dynamic)
    TextView tvPublishDynamic;
    TextView tvTopicContent;
    private UserInfo userInfo;
    /**
     * Running sum of every onScrolled dy, in pixels; it drives the toolbar alpha.
     */
    private int mDistanceY;
    /**
     * Opaque toolbar colour whose RGB is reused at changing alpha while scrolling.
     */
    private int toolBgColor = Color.parseColor("#1B1D21");
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    // 礼物效果--------------开始
    @BindView(R.id.layout_prize)
    RelativeLayout layoutPrize;
    @BindView(R.id.tv_prize_rate)
    TextView tvPrizeRate;
    @BindView(R.id.tv_prize_diamond)
    TextView tvPrizeDiamond;
    @BindView(R.id.prizeAnimation)
    SVGAImageView prizeAnimation;
    @BindView(R.id.layout_prize_detail)
    LinearLayout layoutPrizeDetail;
    // 礼物效果--------------结束
    // 播放语音
    private String voiceUrl;
    /**
     * One player reused for every voice row; it is created lazily in playVoice, reset before each
     * new source and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Views of the row now playing, saved so stopVoicePlayAnimation can reset them without knowing
     * the row.
     */
    private LottieAnimationView voiceAnimation;
    private ImageView playingImageView;
    private AudioSensorBinder audioSensorBinder;
    /**
     * Adapter position of the row whose like, gift or reward request is pending; the success
     * callbacks read it back. rewardClick sets -1 when the post is not loaded, and then
     * adapter.getItem returns null and the callback returns.
     */
    private int targetPosition;
    /**
     * Handler for the delayed restart in playVoice; playVoice and onDestroy clear it so a pending
     * restart cannot run on a newer or released player.
     */
    private final Handler voiceHandler = new Handler();

    /**
     * 进入社区话题页
     */
    public static void enterCommunityTopicActivity(Fragment mContext, String topicId, String topicTitle, String topicContent, String summonType, String background) {
        // Fragment variant: builds the Intent from the host activity but starts it through the
        // fragment.
        Intent starter = new Intent(mContext.getActivity(), CommunityTopicActivity.class);
        starter.putExtra(INTENT_TOPIC_ID, topicId);
        starter.putExtra(INTENT_TOPIC_TITLE, topicTitle);
        starter.putExtra(INTENT_TOPIC_CONTENT, topicContent);
        starter.putExtra(INTENT_SUMMON_TYPE, summonType);
        starter.putExtra(INTENT_BACKGROUND, background);
        mContext.startActivity(starter);
    }

    /**
     * 进入社区话题页
     */
    public static void enterCommunityTopicActivity(Activity mContext, String topicId, String topicTitle, String topicContent, String summonType, String background) {
        // Same extras as the Fragment variant; both must stay in step with the keys read in
        // initData.
        Intent starter = new Intent(mContext, CommunityTopicActivity.class);
        starter.putExtra(INTENT_TOPIC_ID, topicId);
        starter.putExtra(INTENT_TOPIC_TITLE, topicTitle);
        starter.putExtra(INTENT_TOPIC_CONTENT, topicContent);
        starter.putExtra(INTENT_SUMMON_TYPE, summonType);
        starter.putExtra(INTENT_BACKGROUND, background);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_topic;
    }


    @Override
    protected void initView() {
        super.initView();
        // Registration is paired with the unregister in onDestroy; both @Subscribe handlers depend
        // on it.
        EventBus.getDefault().register(this);
        userInfo = MyApplication.getInstance().getUserData();
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            // userInfo is used without a null check, so a logged-in user is assumed. Users whose
            // sex value is 2 always see the fixed label; others see the server title when version
            // data exists.
            tvPublishDynamic.setText(userInfo.getSex() != 2 ? versionData.getIndexTitleButton() : "发布");
        } else {
            tvPublishDynamic.setText("发布");
        }
    }

    @Override
    protected void initData() {
        CommonUtil.hideStatusBar(this, true);
        // Missing extras leave these null; topicId goes unchecked into every list request and into
        // addTopicHeat.
        topicId = getIntent().getStringExtra(INTENT_TOPIC_ID);
        topicTitle = getIntent().getStringExtra(INTENT_TOPIC_TITLE);
        topicContent = getIntent().getStringExtra(INTENT_TOPIC_CONTENT);
        summonType = getIntent().getStringExtra(INTENT_SUMMON_TYPE);
        background = getIntent().getStringExtra(INTENT_BACKGROUND);
        // 初始化adapter
        adapter = new MyDynamicAdapter(dynamicDataList, false, true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Keeps the header shown alongside the empty view, so an empty topic still shows its title
        // and content.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.layout_no_comment, recycleView);
        // The adapter calls onLoadMoreRequested on reaching the bottom, and initData and refresh
        // call it directly; the presenter's page index decides which page is fetched.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setTopicItemClick(this);
        // 添加headerView
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_community_topic_header, recycleView, false);
        tvTopicTitle = headerView.findViewById(R.id.tv_topic_title);
        tvTopicContent = headerView.findViewById(R.id.tv_topic_content);
        adapter.addHeaderView(headerView);
        // 加载第一页
        onLoadMoreRequested();
        initScrollListener();
        // The refresh indicator is handed to the presenter; this class never clears it itself.
        mPresenter.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before loading makes onHomeDynamicList replace the list
                // instead of appending.
                mPresenter.setPageIndex(1);
                onLoadMoreRequested();
            }
        });
        // The header views exist only after the inflation above, so these calls must stay after
        // it.
        tvTopicTitle.setText(topicTitle);
        tvTopicContent.setText(topicContent);
        // 加载背景图
        ImageLoader.showImage(ivTopicBackground, background);
        // 增加话题热门度
        mPresenter.addTopicHeat(topicId);
    }

    @Override
    protected void onClick() {

    }


    @Override
    protected CommunityPresenter getPresenter() {
        return new CommunityPresenter();
    }

    @Override
    public void getListSuccess(List<ClubData> clubDataList) {

    }

    @Override
    public void onTopicList(List<TopicData> topicDataList) {

    }

    @Override
    public void onHomeDynamicList(List<DynamicData> dynamicDataList) {
        // An empty page only ends paging through loadMoreEnd; the rows already shown are left as
        // they are.
        if (dynamicDataList.isEmpty()) {//没有数据时
            adapter.loadMoreEnd();
        } else {//有数据时
            // Page index 1 means a first load or refresh, so the list is replaced; any later page
            // is appended to the end.
            if (mPresenter.getPageIndex() == 1) {
                adapter.setNewData(dynamicDataList);
            } else {
                adapter.addData(dynamicDataList);
            }
            // Re-arms load-more so reaching the bottom again requests the next page.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onHomeTopDynamicList(List<DynamicData> dynamicDataList) {

    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(this, "登录信息已过期，请重新登录");
    }

    @Override
    public void onSummonUser(List<UserInfo> dataList) {

    }

    @Override
    public void onPraiseSuccess() {
        // Reads the row recorded when the like was sent; a null item ends here.
        DynamicData dynamicData = adapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsLike(1);
        // setData replaces that row and redraws it, so the like shows without a reload.
        adapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void getRandTaskSuccess(RandTaskResult randTaskResult) {

    }

    @Override
    public void applySuccess(ApplyData applyData) {

    }

    @Override
    public void onRewardSuccess() {
        DynamicData dynamicData = adapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsReward(1);
        // Adds one locally, matching the single reward unit rewardClick sends.
        dynamicData.setRewardCount(dynamicData.getRewardCount() + 1);
        adapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void onTopicItemClick(TopicData dataBean) {

    }

    @OnClick({R.id.tv_back, R.id.tv_publish_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_publish_dynamic:
                UserInfo userData = MyApplication.getInstance().getUserData();
                // Users with sex value 2 whose certification value is not 1 are stopped before any
                // skill check.
                if (userData.getSex() == 2 && userData.getIsCommunityCertification() != 1) {//女性未通过社区真人认证审核
                    showToast("真人认证审核通过后，解锁全部功能");
                } else {
                    boolean isCreateSkill = true;
                    // For those users on a topic whose summonType is not "0", the topic type must
                    // be among the user's on-shelf skill types. For example, summonType "3"
                    // matches the list [1, 3] through String.valueOf(3).
                    if (userData.getSex() == 2 && !"0".equals(summonType)) {//女性判断是否已通过该技能
                        List<Integer> summonTypeList = MyApplication.getInstance().getAllUserData().getSkillCheck().getSummonTypeListOnShelves();
                        // A null list counts as empty, so the user gets the skill dialog.
                        if (summonTypeList == null) {
                            summonTypeList = new ArrayList<>();
                        }
                        boolean find = false;
                        for (int i = 0; i < summonTypeList.size(); i++) {
                            if (this.summonType.equals(String.valueOf(summonTypeList.get(i)))) {
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            isCreateSkill = false;
                        }
                    }
                    if (isCreateSkill) {//跳转发布动态页面
                        // Passes the topic so the publish screen posts into it.
                        PublishDynamicActivity.enterPublishDynamicActivity(this, new TopicData(topicId, topicTitle, topicContent, summonType), PUBLISH_DYNAMIC_REQUEST);
                    } else {//弹出创建技能对话框
                        // On confirm, the callback opens SkillApplyActivity; the dialog arguments
                        // are passed as they stand.
                        SkillUpdateDialogFragment skillUpdateDialogFragment = SkillUpdateDialogFragment.newInstance(2, summonType, 0, "0", 0);
                        skillUpdateDialogFragment.show(getSupportFragmentManager(), "SkillUpdateDialogFragment");
                        skillUpdateDialogFragment.setSkillConfirmCallBack(new SkillUpdateDialogFragment.SkillConfirmCallBack() {
                            @Override
                            public void onSkillConfirmSuccess(int skillType, int appointId) {
                                startActivity(new Intent(CommunityTopicActivity.this, SkillApplyActivity.class));
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        // Opens the detail screen for the tapped post by its dynamic id.
        CommunityDetailActivity.start(this, dynamicData.getDynamicId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        // A null item means there is no post at this position, so the click is ignored.
        if (dynamicData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar://点击头像
                UserHomepageActivity.enterUserHomepageActivity(this, dynamicData.getUserId());
                break;
            case R.id.tv_like://点赞
                // Compares the logged-in user id with the post author, so users cannot like their
                // own posts.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己点赞");
                    return;
                }
                // An already-liked post does nothing; there is no unlike path here.
                if (dynamicData.getIsLike() == 1) {
                    return;
                }
                // Stored before the request so onPraiseSuccess updates this row.
                targetPosition = position;
                mPresenter.praiseDynamic(dynamicData.getDynamicId(), dynamicData.getUserId());
                break;
            case R.id.tv_gift://送礼
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                targetPosition = position;
                String toUserId = dynamicData.getUserId();
                // The boolean is true when giver and author have the same sex value; the same
                // comparison is repeated in the callback for the message and contact steps.
                GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithGuard(toUserId, dynamicData.getDynamicId(), 2, dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex(), false);
                giftDialogFragment.setGiftSendCallback(new GiftDialogFragment.GiftSendCallback() {
                    @Override
                    public void onSendGift(GiftTemplateData giftTemplateData, int number, GiftSendData giftSendData) {
                        showToast("送礼成功");
                        // 通知消息列表更新
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        // 修改动态互动标记
                        if (dynamicData.getIsSendGift() == 0) {
                            dynamicData.setIsSendGift(1);
                        }
                        // Adds price × count to the post's received total. For example, a price of
                        // 10 and a number of 3 give "30", which getTotalDiamondAdd then combines
                        // with the existing receiveDiamond.
                        String receiveDiamondAdd = CommonUtil.multiply(String.valueOf(giftTemplateData.getDiamond()), String.valueOf(number));
                        receiveDiamondAdd = CommonUtil.getTotalDiamondAdd(dynamicData.getReceiveDiamond(), receiveDiamondAdd);
                        dynamicData.setReceiveDiamond(receiveDiamondAdd);
                        // Redraws the row with the gift flag and new total.
                        adapter.setData(targetPosition, dynamicData);
                        boolean isSameSex = dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserData().getSex();
                        String text = "有人在你的动态里赠送了礼物，快去看看吧";
                        // Notifies the author through MessageUtil; the conversation id is built
                        // with the same prefix as in the accost case.
                        MessageUtil.sendInteractiveMessage(text, "co.user." + toUserId, isSameSex);
                        // 保存会话联系人
                        if (!isSameSex) {
                            // Only for pairs with different sex values: looks up the author in the
                            // cached contact map by user id.
                            MemberData memberData = DemoHelper.getInstance().getContactList().get(dynamicData.getUserId());
                            // When the sender's sex value is 1 and no contact exists, the
                            // presenter also records a talk relation before the contact is saved;
                            // memberData is then non-null, so the next block is skipped.
                            if (MyApplication.getInstance().getUserData().getSex() == 1 && memberData == null) {
                                mPresenter.talkRelation(dynamicData.getUserId());
                                memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                            // For other senders, only the local contact is saved.
                            if (memberData == null) {
                                memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(), dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getCharmValue(), dynamicData.getUserBox().getVip());
                                DemoHelper.getInstance().saveContact(memberData);
                            }
                        }
                    }

                    @Override
                    public void onClose() {
                        // Closing the gift dialog through this callback opens the recharge dialog.
                        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                giftDialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.iv_accost://向TA撩一下
                // Blocks users with sex value 2 only when certification is exactly 0, while
                // publishing requires exactly 1.
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    // 女性认证
                    showToast("请先完成认证");
                    return;
                }
                ChatActivity.enterChatActivity(this, "co.user." + dynamicData.getUserId());
                break;
            case R.id.layout_voice:
                // The audio address is kept in the photo field; a value equal to the text "null"
                // means there is nothing to play.
                if ("null".equals(dynamicData.getPhoto())) {
                    return;
                }
                // Looked up inside the clicked child, so the animation and icon belong to this
                // row.
                LottieAnimationView lottieAnimationView = view.findViewById(R.id.iv_voice);
                ImageView imageView = view.findViewById(R.id.iv_voice_control);
                // Tapping the same URL while it plays stops it; any other case starts this clip
                // and replaces whatever is playing.
                if (mediaPlayer != null && dynamicData.getPhoto().equals(voiceUrl) && mediaPlayer.isPlaying()) {
                    stopPlaying();
                } else {
                    voiceUrl = dynamicData.getPhoto();
                    playVoice(dynamicData.getPhoto(), lottieAnimationView, imageView);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The second argument is null; the page fetched is whatever the presenter's index holds.
        mPresenter.getHomeDynamicList(topicId, null);
    }

    @Override
    public void visitorJoinSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打赏点击
     */
    public void rewardClick(String toUserId, String dynamicId) {
        if (MyApplication.getInstance().getUserData().getUserId().equals(toUserId)) {
            showToast("不能对自己打赏");
            return;
        }
        // Stays -1 when the id is not among the loaded posts, so onRewardSuccess finds no item and
        // returns.
        targetPosition = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Matches by dynamic id over the loaded data; TextUtils.equals also handles null ids.
            if (TextUtils.equals(dynamicId, adapter.getData().get(i).getDynamicId())) {
                targetPosition = i;
                break;
            }
        }
        // The explanation shows once per install. The flag is saved before the dialog, so
        // cancelling still suppresses it later, and later taps reward directly.
        if (!PreferencesHelper.getBoolean("isPraiseNoticeShow")) {//打赏说明
            PreferencesHelper.saveboolean("isPraiseNoticeShow", true);
            // The text "diamond" marks where the icon goes.
            String text = "打赏消耗" + "2" + "diamond" + "，是否打赏";
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan dynamicDrawableSpan = new ImageSpan(drawable);
            // 用钻石图标替换占位文字
            int index = text.indexOf("diamond");
            // The span covers the seven characters of "diamond". Here index is 5, after the four
            // Chinese characters and "2", so the span runs from 5 to 12.
            style.setSpan(dynamicDrawableSpan, index, index + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment(style, "确定", R.drawable.pink_button_gradient_shape_bg);
            commonDialogFragment.show(getSupportFragmentManager(), "CommonDialogFragment");
            commonDialogFragment.setDialogConfirmCallBack(() -> {
                // In the first-time path, the reward is sent only on confirm, always as one unit.
                mPresenter.rewardDynamic(dynamicId, 1, toUserId);
            });
        } else {
            mPresenter.rewardDynamic(dynamicId, 1, toUserId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; the player is kept for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        // 注销事件通知
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops a pending delayed restart before the player is released, so it cannot run against
        // null.
        voiceHandler.removeCallbacksAndMessages(null);
        if (audioSensorBinder != null) {
            // Reset and nulled here, so no binder outlives the screen.
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            // Stop, then release, then null; a later play would have to create a new player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @Subscribe
    public void onEvent(DynamicEvent event) {
        // Any DynamicEvent reloads from page 1 and replaces the list.
        mPresenter.setPageIndex(1);
        onLoadMoreRequested();
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event) {
        // Lucky-gift display is done by CommonUtil on the prize overlay views bound above.
        CommonUtil.showBackDiamondGift(this, layoutPrize, tvPrizeRate, tvPrizeDiamond, prizeAnimation, layoutPrizeDetail, event);
    }

    private void initScrollListener() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates dy and is never reset in this class, so it follows the total scroll
                // offset.
                mDistanceY += dy;
                // Fade distance in pixels from dimen_84.
                int height = getResources().getDimensionPixelOffset(R.dimen.dimen_84);
                if (mDistanceY <= height) {
                    // Alpha ramps linearly with distance. At half the height, scale is 0.5 and
                    // alpha is 127 after truncation; past the height the opaque colour is used.
                    float scale = (float) mDistanceY / height;
                    float alpha = (255 * scale);
                    toolbar.setBackgroundColor(Color.argb((int) alpha, Color.red(toolBgColor), Color.green(toolBgColor), Color.blue(toolBgColor)));
                } else {
                    toolbar.setBackgroundColor(toolBgColor);
                }
            }
        });
    }

    /**
     * 播放语音
     */
    private void playVoice(String url, LottieAnimationView lottieAnimationView, ImageView imageView) {
        // Cancels a pending restart so two quick taps don't both start a clip.
        voiceHandler.removeCallbacksAndMessages(null);
        // The player opens the caching proxy's URL, not the raw one.
        String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(url);
        Uri uri = Uri.parse(proxyUrl);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startVoice(uri, lottieAnimationView, imageView);
        } else {
            // If audio is playing, it stops, resets the old row and waits 500 ms before reset and
            // start. If stopped or new, it resets at once, because setDataSource needs an idle
            // player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopVoicePlayAnimation();
                // 延时500毫秒后重新播放
                voiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // reset returns the player to idle, which setDataSource requires.
                        mediaPlayer.reset();
                        startVoice(uri, lottieAnimationView, imageView);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();
                startVoice(uri, lottieAnimationView, imageView);
            }
        }
        // startVoice above runs before the new binder exists, so setVoiceMode reaches the previous
        // binder or nothing. The new binder replaces the old one on each call.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
        }
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    /**
     * 播放录音
     *
     * @param uri
     */
    public void startVoice(Uri uri, LottieAnimationView lottieAnimationView, ImageView imageView) {
        // 设置语音模式
        if (audioSensorBinder != null) {
            audioSensorBinder.setVoiceMode();
        }
        try {
            mediaPlayer.setDataSource(CommunityTopicActivity.this, uri);
            // prepareAsync returns at once; playback and the animation begin in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // The animation starts only when audio actually starts, so the icon never
                    // shows pause for a clip that failed to prepare.
                    startVoicePlayAnimation(lottieAnimationView, imageView);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On natural end, the row icon goes back to play and the sensor binder is
                    // dropped.
                    stopVoicePlayAnimation();
                }
            });
        } catch (Exception e) {
            // Failures are only logged; the row icon is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 停止播放语音
     */
    private void stopPlaying() {
        // Stops only a playing player; the instance stays for playVoice to reset and reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayAnimation();
            mediaPlayer.stop();
        }
    }

    /**
     * 播放音频
     */
    public void startVoicePlayAnimation(LottieAnimationView lottieAnimationView, ImageView imageView) {
        // Remembers this row's views so the next stop resets the right row.
        playingImageView = imageView;
        voiceAnimation = lottieAnimationView;
        // 语音动画
        voiceAnimation.playAnimation();
        // 设置暂停按钮
        playingImageView.setImageResource(R.mipmap.club_icon_main_voice_suspend);
    }

    /**
     * 停止播放音频
     */
    public void stopVoicePlayAnimation() {
        // Cancels only a running animation.
        if (voiceAnimation != null && voiceAnimation.isAnimating()) {
            voiceAnimation.cancelAnimation();
        }
        // 设置播放按钮
        playingImageView.setImageResource(R.mipmap.club_icon_main_voice_play);
        // Reset and nulled so the next playVoice builds a fresh binder.
        if (audioSensorBinder != null) {
            audioSensorBinder.reset();
            audioSensorBinder = null;
        }
    }

    @Override
    public void onVoiceClick(String url, LottieAnimationView lottieAnimationView, ImageView imageView) {
        // Voice taps reported by the adapter follow the same toggle rule as the layout_voice
        // click.
        if (mediaPlayer != null && url.equals(voiceUrl) && mediaPlayer.isPlaying()) {
            stopPlaying();
        } else {
            voiceUrl = url;
            playVoice(voiceUrl, lottieAnimationView, imageView);
        }
    }
}
