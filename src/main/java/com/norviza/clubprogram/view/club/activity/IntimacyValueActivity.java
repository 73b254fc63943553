/*
 * Shows the intimacy page between the current user and one target user. A caller opens it through
 * start, which packs both avatar URLs and the target user id into the Intent. initData reads them
 * back, loads the two avatars and asks the presenter for that user's data. The presenter is
 * created in createPresenter and is used in initData, so it must already exist when initData runs.
 * When an IntimacyData arrives, showIntimacyData fills in the value text and the item titles,
 * switches each unlocked item to its enabled look, and rebuilds the list of rule lines.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.IntimacyData;

import presenter.IntimacyView;
import presenter.IntimacyV2PresenterImpl;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TitleBarController;

/**
 * Works as the IntimacyView for IntimacyV2PresenterImpl. Results come back through
 * showIntimacyData, and errors through showMessage.
 */
public class IntimacyValueActivity extends BaseMvpActivity<IntimacyV2PresenterImpl> implements IntimacyView {
    /**
     * Bound views are filled in by IntimacyValueActivity_ViewBinding. The five items are voice,
     * picture, video, good friend and close friend, and each one uses four views: a container, an
     * icon, a title text and a status image.
     */
    @BindView(R.id.img_avatar_other)
    ImageView otherAvatarImg;
    @BindView(R.id.img_intimacy_level)
    ImageView intimacyLevelImg;
    @BindView(R.id.tv_intimacy_value)
    TextView intimacyValueTv;
    @BindView(R.id.img_avatar_me)
    ImageView myAvatarImg;
    @BindView(R.id.view_voice)
    FrameLayout voiceView;
    @BindView(R.id.img_voice_icon)
    ImageView voiceIconImg;
    @BindView(R.id.tv_voice_word)
    TextView voiceWordTv;
    @BindView(R.id.img_voice_status)
    ImageView voiceStatusImg;
    @BindView(R.id.view_pic)
    FrameLayout picView;
    @BindView(R.id.img_pic_icon)
    ImageView picIconImg;
    @BindView(R.id.tv_pic_word)
    TextView picWordTv;
    @BindView(R.id.img_pic_status)
    ImageView picStatusImg;
    @BindView(R.id.view_video)
    FrameLayout videoView;
    @BindView(R.id.img_video_icon)
    ImageView videoIconImg;
    @BindView(R.id.tv_video_word)
    TextView videoWordTv;
    @BindView(R.id.img_video_status)
    ImageView videoStatusImg;
    @BindView(R.id.view_good_friend)
    FrameLayout goodFriendView;
    @BindView(R.id.img_good_friend_icon)
    ImageView goodFriendIconImg;
    @BindView(R.id.tv_good_friend_word)
    TextView goodFriendWordTv;
    @BindView(R.id.img_good_friend_status)
    ImageView goodFriendStatusImg;
    @BindView(R.id.view_close_friend)
    FrameLayout closeFriendView;
    @BindView(R.id.img_close_friend_icon)
    ImageView closeFriendIconImg;
    @BindView(R.id.tv_close_friend_word)
    TextView closeFriendWordTv;
    @BindView(R.id.img_close_friend_status)
    ImageView closeFriendStatusImg;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;

    /**
     * These values come from the Intent extras. Each one is null if the activity was started
     * without the matching extra, for example by a path other than start.
     */
    private String myAvatar, othersAvatar,targetUserId;

    /**
     * The extra keys used here must match the keys that initData reads: "myAvatar", "othersAvatar"
     * and "targetUserId".
     */
    public static void start(Context context, String myAvatar, String othersAvatar,String targetUserId) {
        Intent intent = new Intent(context, IntimacyValueActivity.class);
        intent.putExtra("myAvatar", myAvatar);
        intent.putExtra("othersAvatar", othersAvatar);
        intent.putExtra("targetUserId", targetUserId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intimacy_value;
    }

    /**
     * Calls super first, then sets the status bar mode and the title. It then moves the title bar
     * down so that it sits below the status bar.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        ClubUtil.setStatusBarMode(this,true);
        new TitleBarController(this).setTitle("心动值");
        FrameLayout titleView = findViewById(R.id.include_title);
        // The top margin equals the status bar height. For example, with a 72 px status bar the
        // title bar starts at y = 72 and is dimen_44 tall.
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        // place the title bar below the status bar
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusBarHeight, 0, 0);
        titleView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // Reading the extras here means the values are taken from whichever Intent started the
        // activity.
        myAvatar = getIntent().getStringExtra("myAvatar");
        othersAvatar = getIntent().getStringExtra("othersAvatar");
        targetUserId = getIntent().getStringExtra("targetUserId");

        ImageLoader.loadSmall(myAvatarImg, myAvatar);
        ImageLoader.loadSmall(otherAvatarImg, othersAvatar);
        // The request uses the target id alone. Nothing is shown for the level, value or items
        // until showIntimacyData runs.
        presenter.getIntimacyData(targetUserId);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected IntimacyV2PresenterImpl createPresenter() {
        return new IntimacyV2PresenterImpl();
    }

    @Override
    public void showIntimacyData(IntimacyData data) {
        // Builds the line from the label, the value converted by ClubUtil.parseFloorInt, and the
        // "°C" suffix.
        intimacyValueTv.setText("心动值: " + ClubUtil.parseFloorInt(data.getIntimacy()) + "°C");
        voiceWordTv.setText(data.getVoiceMsgTitle());
        picWordTv.setText(data.getImageMsgTitle());
        videoWordTv.setText(data.getVideoMsgTitle());
        goodFriendWordTv.setText(data.getFriendTitle());
        closeFriendWordTv.setText(data.getCloseFriendTitle());
        // Each unlocked flag only applies the enabled background, the pink title colour, the
        // enabled icon and the enabled status image. Items whose flag is false keep the look they
        // had before this call.
        if (data.getFriendUnlock()) {
            ImageLoader.loadResource(intimacyLevelImg, R.mipmap.icon_intimacy_level_two_big);
            goodFriendView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            goodFriendWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResource(goodFriendIconImg, R.mipmap.icon_intimacy_activity_good_friend_enable);
            ImageLoader.loadResource(goodFriendStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        // This check runs after the friend check, so its level image wins. When both flags are
        // true, intimacyLevelImg ends up showing level_three_big, not level_two_big.
        if (data.getCloseFriendUnlock()) {
            ImageLoader.loadResource(intimacyLevelImg, R.mipmap.icon_intimacy_level_three_big);
            closeFriendView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            closeFriendWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResource(closeFriendIconImg, R.mipmap.icon_intimacy_activity_close_friend_enable);
            ImageLoader.loadResource(closeFriendStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        // The voice, picture and video items follow the same pattern but never change
        // intimacyLevelImg. That image depends only on the two friend flags.
        if (data.getVoiceMsgUnlock()) {
            voiceView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            voiceWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResource(voiceIconImg, R.mipmap.icon_intimacy_activity_voice_enable);
            ImageLoader.loadResource(voiceStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getImageMsgUnlock()) {
            picView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            picWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResource(picIconImg, R.mipmap.icon_intimacy_activity_pic_enable);
            ImageLoader.loadResource(picStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }
        if (data.getVideoMsgUnlock()) {
            videoView.setBackgroundResource(R.drawable.bg_intimacy_activity_item_enable);
            videoWordTv.setTextColor(Color.parseColor("#FF56AB"));
            ImageLoader.loadResource(videoIconImg, R.mipmap.icon_intimacy_activity_video_enable);
            ImageLoader.loadResource(videoStatusImg, R.mipmap.icon_intimacy_activity_status_enable);
        }

        // The old rule lines are cleared first so that a second call replaces them instead of
        // adding duplicates.
        layoutTips.removeAllViews();

        // A null or empty rule list leaves layoutTips empty after the clear above.
        if (data.getRuleDescList() != null && data.getRuleDescList().size() > 0) {
            for (String ruleDesc : data.getRuleDescList()) {
                // The view is inflated with attachToRoot false so that it takes its layout params
                // from layoutTips. The cast needs item_initmacy_rule's root to be a TextView.
                // addView then attaches it, one view per rule, in list order.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_initmacy_rule,
                        layoutTips, false);
                textView.setText(ruleDesc);
                layoutTips.addView(textView);
            }
        }
    }

    /**
     * Presenter messages are shown as a toast.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
