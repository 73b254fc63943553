/*
 * Binds top-level comment rows. Each row shows the author's identity and badges, a gift button, a
 * body that depends on the content type, and a nested list of second-level comments. For every
 * bound row, convert builds a fresh CommentSecondAdapter for that row's sub-list and wires its
 * click callbacks. Sub-comment taps and long presses are forwarded to an OnCommentActionListener
 * along with the parent's position, while photo and avatar taps on sub-comments open screens
 * directly. setCurrentUserId must be called before any row binds, and setActionListener before any
 * sub-comment is tapped.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class CommentDetailAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Compared with each comment's user id to show the "own comment" marker. It is also passed to
     * every nested CommentSecondAdapter.
     */
    private String currentUserId;
    /**
     * Receives sub-comment clicks and long presses from the nested lists; see the listeners
     * attached in convert.
     */
    private OnCommentActionListener actionListener;

    public CommentDetailAdapter(List<CommentData> data) {
        super(R.layout.item_comment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.addOnClickListener(R.id.layout_avatar);
        // A sex value of 1 selects the boy avatar frame, and any other value selects the girl
        // frame.
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ?
                R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        // When the identity is hidden, a fixed placeholder is shown instead of the user's avatar.
        if (item.getIsHideIdentity() == 1) {
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource
                    (R.mipmap.club_icon_my_atavar_secrecy);
        } else {
            ImageLoader.loadThumb((ImageView) helper.getView(R.id.iv_avatar), item
                    .getUserBox().getAvatar());
        }
        // The marker is shown only when this comment's author is the current user.
        helper.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));
        LottieAnimationView animVoice = (LottieAnimationView) helper.getView(R.id.iv_voice);
        ImageView ivVoiceControl = helper.getView(R.id.iv_voice_control);
        // For sex 2, the charm badge is shown and both VIP views are hidden. For every other
        // value, the VIP badge and VIP avatar are shown instead.
        if (item.getUserBox().getSex() == 2) {
            // A blank voiceMsgSkin falls back to the default voice animation and play icon.
            // Otherwise a sex-specific animation and icon are used.
            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                animVoice.setAnimation("voicenew.json");
                ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                animVoice.setAnimation("voice_anim_female.json");
                ivVoiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            // The charm badge appears only for a non-zero charm value. Its background is chosen
            // from that value by ClubUtil.getCharmIcon.
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox()
                    .getCharmValue()));
        } else {
            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                animVoice.setAnimation("voicenew.json");
                ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                animVoice.setAnimation("voice_anim_male.json");
                ivVoiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            helper.setGone(R.id.layout_user_charm, false);
            // The VIP badge is visible only for a non-zero vip level.
            helper.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            if (!ClubUtil.isYingyongbaoVersionMatch(mContext)) {
                helper.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item
                        .getUserBox().getVip()));
            }
            helper.setGone(R.id.iv_vip_icon, true);
            ClubUtil.setVipAvatar((ImageView) helper.getView(R.id.iv_vip_icon),
                    item.getUserBox().getVip());
        }
        helper.setGone(R.id.tv_user_time, false);
        helper.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getUserBox()
                .getIpLocationName()));
        // getReceiveDiamond must hold numeric text, since parseDouble throws on anything else. For
        // example, "12" shows 12, while "0" shows the 送礼 label.
        helper.setText(R.id.tv_comment_gift, Double.parseDouble(item.getReceiveDiamond()) > 0 ?
                String.valueOf(item.getReceiveDiamond()) : "送礼");
        helper.addOnClickListener(R.id.tv_comment_gift);
        TextView tvGift = helper.getView(R.id.tv_comment_gift);
        // An isSendGift value of 1 gives the gold color and the selected gift icon. Any other
        // value gives the muted color and the normal icon.
        tvGift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        tvGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap
                .rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        helper.setGone(R.id.tv_comment_gift, !ClubUtil.isYingyongbaoVersionMatch(mContext));
        // Content type 2 shows the voice layout, type 3 shows the gift layout, and every other
        // type shows the text body plus an optional photo. Each branch sets all three layouts, so
        // a recycled row never keeps the wrong one visible.
        if (item.getContentType() == 2) {
            //语音
            helper.setGone(R.id.tv_dynamic, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.layout_gift, false);
            // When the content is the literal string "null", the duration text and the voice click
            // registration are both skipped.
            if (!"null".equals(item.getContent())) {
                helper.setText(R.id.tv_duration, String.format("%s''", Uri.parse(item.getContent())
                        .getQueryParameter("duration")));
                helper.addOnClickListener(R.id.layout_voice);
            }
            helper.setGone(R.id.iv_comment_url, false);
        } else if (item.getContentType() == 3) {
            //礼物
            helper.setGone(R.id.tv_dynamic, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_gift, true);
            // The gift content is JSON parsed by Gson and rendered as name x count followed by the
            // diamond value. If parsing fails, the stack trace is printed and tv_gift_detail keeps
            // whatever text it already had.
            try {
                GiftTemplateData giftTemplateData = new Gson()
                        .fromJson(item.getContent(), GiftTemplateData.class);
                helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", giftTemplateData
                        .getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData
                        .getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setGone(R.id.iv_comment_url, false);
        } else {
            helper.setGone(R.id.tv_dynamic, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_gift, false);
            TextView tvDynamic = helper.getView(R.id.tv_dynamic);
            // Comment types 2, 3 and 5 prefix the content with a colored "comment on target's like
            // / reward / gift" header. Type 1 shows the content alone, and any other type leaves
            // the text unchanged.
            switch (item.getCommentType()) {
                case 1:
                    tvDynamic.setText(item.getContent());
                    break;
                case 2:
                    // The four offsets fall on piece boundaries. For a three-character nickname
                    // they are 0, 4, 7 and 12: " 评论 " covers 0–4, the nickname covers 4–7, the
                    // five-character " 的点赞：" covers 7–12, and the content starts at 12.
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的点赞：" + item.getContent(),
                            0, 4, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
                case 3:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的打赏：" + item.getContent(),
                            0, 4, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
                case 5:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的礼物：" + item.getContent(),
                            0, 4, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
            }

            // The photo view is shown and made clickable only when a photo URL exists, and it is
            // hidden otherwise.
            if (!TextLengthUtils.isBlankText(item.getPhoto())) {
                helper.setGone(R.id.iv_comment_url, true);
                helper.addOnClickListener(R.id.iv_comment_url);
                ImageLoader.loadSmallWithPlaceholder((ImageView) helper.getView(R.id.iv_comment_url),
                        item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
            } else {
                helper.setGone(R.id.iv_comment_url, false);
            }
        }

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycleView);
        // This clears any child views left in the reused RecyclerView before a new adapter and
        // layout manager are attached for this comment.
        recyclerView.removeAllViews();
        // A new sub-adapter is built on every bind, so the nested list always reflects this item's
        // getSecondCommentList.
        CommentSecondAdapter commentNormalAdapter = new CommentSecondAdapter(item
                .getSecondCommentList(), currentUserId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(commentNormalAdapter);
        commentNormalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // helper.getAdapterPosition is read when the click happens, not at bind time, so
                // the reported parent position follows later inserts or removals.
                actionListener.onCommentClick(helper.getAdapterPosition(), (CommentData) adapter
                        .getItem(position));
            }
        });
        commentNormalAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                actionListener.onCommentLongClick(helper.getAdapterPosition(), position, (CommentData) adapter
                        .getItem(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        commentNormalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CommentData replyData = (CommentData) adapter.getItem(position);
                // These ids are registered as child-click views inside CommentSecondAdapter, which
                // is why their taps arrive here.
                switch (view.getId()) {

                    case R.id.iv_comment_url:
                        VideoActivity.startWithUrl(mContext, replyData.getPhoto());
                        break;
                    case R.id.layout_avatar:
                        // The source argument 5 is passed through unchanged to openHomepageFrom.
                        UserHomepageActivity
                                .openHomepageFrom(mContext, replyData.getUserId(), 5);
                        break;

                }
            }
        });


    }

    public void setActionListener(OnCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Implemented by the screen to handle taps and long presses on second-level comments. It
     * receives the parent comment's adapter position along with the tapped reply.
     */
    public interface OnCommentActionListener {

        /**
         * 单击二级评论
         *
         * @param commentPosition 一级评论位置
         */
        void onCommentClick(int commentPosition, CommentData commentData);

        /**
         * 长按二级评论
         *
         * @param followPosition 一级评论位置
         * @param replyPosition  二级评论位置
         */
        void onCommentLongClick(int followPosition, int replyPosition, CommentData replyText);

    }
}
