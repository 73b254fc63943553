/*
 * Binds song-order posts. Each row shows the singer's avatar and badges, a thank-you line naming
 * who ordered which song, the recording's duration and play state, gift and comment counters, and
 * a box of hot comments. convert fills the fixed views and then calls initItems, which rebuilds
 * the comment box from the hot comment list on every bind. The item's isPlaying flag chooses
 * between a pause icon with a running Lottie animation and a play icon with it stopped, so the
 * host flips that flag and rebinds the row. Voice, gift, tv_pub and avatar taps are registered as
 * child clicks.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SongDynamicBean;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;

import java.util.List;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

public class KTVDynamicAdapter extends BaseQuickAdapter<SongDynamicBean, BaseViewHolder> {

    public KTVDynamicAdapter() {
        super(R.layout.item_ktv_dynamic);
    }

    /**
     * Clears the container and refills it with one inflated comment view per list entry; userId is
     * the post author's id, used to mark that author's own comments.
     */
    private void initItems(FlexboxLayout container, List<SongOrderCommentData> items, String userId) {
        // Rows are recycled, so the previous item's comments must be removed first or they would
        // pile up.
        container.removeAllViews();
        for (final SongOrderCommentData item : items) {
            // Inflated with attachToRoot false so the container supplies layout params, then added
            // explicitly at the end of the loop.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, container, false);
            AvatarFrameView avatarFrameView = itemView.findViewById(R.id.view_avatar);
            avatarFrameView.bindAvatar(item.getUserBox().getAvatar(), null, item.getUserBox().getSex(), item.getUserBox().getVip());
            avatarFrameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final, so each avatar opens its own comment author's
                    // page.
                    UserHomepageActivity.openHomepageFrom(mContext, item.getUserId(), 5);
                }
            });
            TextView userName = itemView.findViewById(R.id.tv_user_name);
            TextView tvUserIcon = itemView.findViewById(R.id.tv_comment_user_icon);
            TextView time = itemView.findViewById(R.id.tv_user_time);
            TextView tvDynamic = itemView.findViewById(R.id.tv_dynamic);
            LinearLayout layoutGift = itemView.findViewById(R.id.layout_gift);
            TextView tvGiftDetail = itemView.findViewById(R.id.tv_gift_detail);
            FrameLayout layoutVoice = itemView.findViewById(R.id.layout_voice);
            TextView tvDuration = itemView.findViewById(R.id.tv_duration);

            userName.setText(item.getUserBox().getNickname());
            tvUserIcon.setVisibility(userId.equals(item.getUserId()) ? View.VISIBLE : View.GONE);
            time.setVisibility(View.GONE);
            // Content type 2 shows only the voice box, with no duration or click set here; type 3
            // holds gift JSON; any other type is plain text.
            if (item.getContentType() == 2) {
                tvDynamic.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
            } else if (item.getContentType() == 3) {
                tvDynamic.setVisibility(View.GONE);
                layoutVoice.setVisibility(View.GONE);
                layoutGift.setVisibility(View.VISIBLE);
                try {
                    GiftTemplateData giftTemplateData = new Gson().fromJson(item.getContent(), GiftTemplateData.class);
                    tvGiftDetail.setText(String.format("%sx%s  %s", giftTemplateData.getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                tvDynamic.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                tvDynamic.setText(item.getContent());
            }
            container.addView(itemView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SongDynamicBean item) {
        ((AvatarFrameView) helper.getView(R.id.view_avatar))
                .bindAvatar(item.getAvatar(), item.getAvatarFrame(), item.getSex(), item.getVip());
        // The recording URL carries its length in the duration query parameter, e.g.
        // ...mp3?duration=15 shows as 15''.
        Uri uri = Uri.parse(item.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        LottieAnimationView vAnimView = helper.getView(R.id.iv_voice);
        // Sex 1 gets the VIP badge from the vip level; any other value gets the charm badge from
        // the charm level.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.img_user_level, ClubUtil.getVipBadgeIcon(item.getVip()));
        } else {
            helper.setImageResource(R.id.img_user_level, ClubUtil.getCharmIcon(item.getCharmLevel()));
        }
        helper.setImageResource(R.id.img_singer_level, ClubUtil.getSingerLevelIcon(item.getSingerLevel()));
        helper.setGone(R.id.layout_voice, true);
        helper.setText(R.id.tv_duration, String.format("%s''", duration));
        helper.setText(R.id.tv_order_num, "已接单:" + ClubUtil.formatCount(item.getOrderTimes()));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getIpLocationName()));
        helper.setText(R.id.tv_dynamic, "感谢" + item.getOrderNickname() + "点唱《" + item.getSongName() + "》一首~");
        //语音播放控制
        if (item.isPlaying()) {
            if (TextLengthUtils.isBlankText(item.getVoiceMsgSkin())) {
                ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                vAnimView.setAnimation("voicenew.json");
                vAnimView.playAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_male);
                    vAnimView.setAnimation("voice_anim_male.json");
                    vAnimView.playAnimation();
                } else {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_female);
                    vAnimView.setAnimation("voice_anim_female.json");
                    vAnimView.playAnimation();
                }
            }
        } else {
            if (TextLengthUtils.isBlankText(item.getVoiceMsgSkin())) {
                ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                vAnimView.setAnimation("voicenew.json");
                vAnimView.cancelAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_male);
                    vAnimView.setAnimation("voice_anim_male.json");
                    vAnimView.cancelAnimation();
                } else {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_female);
                    vAnimView.setAnimation("voice_anim_female.json");
                    vAnimView.cancelAnimation();
                }
            }
        }
        // The champion marker appears only when the flag equals exactly 1.
        if (item.getIsVoiceChampion() == 1) {
            helper.setGone(R.id.img_call_talent, true);
        } else {
            helper.setGone(R.id.img_call_talent, false);
        }
        // A zero count shows the word for comment instead of 0.
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "评论");
        TextView tvGift = helper.getView(R.id.tv_gift);
        // Gift color and icon switch on isSendGift == 1; the label shows the received diamond
        // amount only when it parses above zero, e.g. "12.5" is shown while "0" falls back to the
        // send-gift label.
        tvGift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        tvGift.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "送礼");
        tvGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is hidden whenever the version-match check returns true.
        helper.setGone(R.id.tv_gift, !ClubUtil.isYingyongbaoVersionMatch(mContext));
        helper.addOnClickListener(R.id.tv_gift);
        // The comment box appears with at least one hot comment; the view-all link with the full
        // comment count appears only with three or more.
        helper.setGone(R.id.layout_comment, item.getHotCommentList().size() > 0);
        initItems((FlexboxLayout) helper.getView(R.id.flexBoxLayout_comment), item.getHotCommentList(), item.getUserId());
        helper.setGone(R.id.tv_comment_count, item.getHotCommentList().size() >= 3 ? true : false);
        helper.setText(R.id.tv_comment_count, "查看全部" + item.getCommentCount() + "条评论");
        //点击事件
        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.tv_pub);
        helper.addOnClickListener(R.id.view_avatar);
    }
}
