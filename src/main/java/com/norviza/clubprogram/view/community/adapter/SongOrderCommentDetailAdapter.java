/*
 * Binds one top-level comment row: the author's avatar frame, name, voice animation chosen by sex,
 * charm or VIP badges, location, gift button and body. The body depends on content type: 2 is
 * voice, 3 is gift JSON, and anything else is text with an optional photo. Each bind also builds a
 * fresh SongOrderCommentSecondAdapter for the row's nested replies and routes its clicks and long
 * clicks to the CommentActionListener, along with this row's adapter position. The owner must call
 * setCurrentUserId before rows are bound and setListener before replies are tapped, because both
 * fields are dereferenced without null checks.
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
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class SongOrderCommentDetailAdapter extends BaseQuickAdapter<SongOrderCommentData, BaseViewHolder> {
    /**
     * Receives reply clicks and long clicks; it is dereferenced inside the nested adapter's
     * callbacks, so it must be set before any reply is tapped.
     */
    private CommentActionListener listener;

    /**
     * Compared with each comment's user ID to show the own-comment marker, and passed to every
     * nested reply adapter.
     */
    private String currentUserId;

    public SongOrderCommentDetailAdapter(List<SongOrderCommentData> data) {
        super(R.layout.item_comment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SongOrderCommentData item) {
        // Registers the avatar frame so taps reach whatever OnItemChildClickListener the owner
        // sets on this adapter.
        holder.addOnClickListener(R.id.layout_avatar);
        // Sex 1 gets the boy frame; every other value, including 0 and 2, gets the girl frame.
        holder.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        holder.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        ImageLoader.loadThumb((ImageView) holder.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        // setGone(id, true) makes the view VISIBLE and false makes it GONE, so the marker appears
        // only on the current user's own comments; currentUserId must be non-null here.
        holder.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));

        LottieAnimationView ivVoice = (LottieAnimationView) holder.getView(R.id.iv_voice);
        ImageView ivVoiceControl = (ImageView) holder.getView(R.id.iv_voice_control);


        // Sex 2 shows the charm badge and hides VIP; every other sex value goes to the else branch
        // and shows VIP instead. In both branches a blank voice skin falls back to the default
        // animation and play icon.
        if (item.getUserBox().getSex() == 2) {
            // 女用户
            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                ivVoice.setAnimation("voicenew.json");
                ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                ivVoice.setAnimation("voice_anim_female.json");
                ivVoiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            holder.setGone(R.id.iv_vip_icon, false);
            holder.setGone(R.id.layout_user_vip, false);
            // The charm badge shows only for a nonzero charm value, but its background is set even
            // when it is hidden.
            holder.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            holder.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            // 男用户

            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                ivVoice.setAnimation("voicenew.json");
                ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                ivVoice.setAnimation("voice_anim_male.json");
                ivVoiceControl.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            holder.setGone(R.id.layout_user_charm, false);
            holder.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            // The VIP badge background is assigned only when the version check returns false.
            if (!ClubUtil.isYingyongbaoVersionMatch(mContext)) {
                holder.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            // The VIP avatar overlay is shown for every author whose sex is not 2, and
            // setVipAvatar receives the raw VIP level.
            holder.setGone(R.id.iv_vip_icon, true);
            ClubUtil.setVipAvatar((ImageView) holder.getView(R.id.iv_vip_icon), item.getUserBox().getVip());
        }
        holder.setGone(R.id.tv_user_time, false);
        // 显示地区
        holder.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getUserBox().getIpLocationName()));
        // A blank receiveDiamond stays 0; otherwise it is parsed as a double, and a non-numeric
        // string throws NumberFormatException out of convert.
        double diamondCount = 0;
        if (!TextLengthUtils.isBlankText(item.getReceiveDiamond())) {
            diamondCount = Double.parseDouble(item.getReceiveDiamond());
        }
        // The raw string is shown only when the parsed amount is positive: "12.5" shows 12.5,
        // while "0" or a blank value shows the 送礼 label.
        holder.setText(R.id.tv_comment_gift, diamondCount > 0 ? String.valueOf(item.getReceiveDiamond()) : "送礼");
        // 打赏按钮
        holder.addOnClickListener(R.id.tv_comment_gift);
        TextView tvCommentGift = holder.getView(R.id.tv_comment_gift);

        // isSendGift 1 gives gold text with the selected gift icon; any other value gives dim text
        // with the unselected icon.
        tvCommentGift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        tvCommentGift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s :
                R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is hidden whenever the version check returns true.
        holder.setGone(R.id.tv_comment_gift, !(ClubUtil.isYingyongbaoVersionMatch(mContext)));
        if (item.getContentType() == 2) {
            // 语音评论
            holder.setGone(R.id.tv_dynamic, false);
            holder.setGone(R.id.layout_voice, true);
            holder.setGone(R.id.layout_gift, false);
            // Content is a URI whose duration query parameter becomes the label, so duration=15
            // shows 15''. If the parameter is absent, getQueryParameter returns null and the label
            // reads null''. A literal "null" string skips both the label and the voice click
            // target.
            if (!"null".equals(item.getContent())) {
                String duration = Uri.parse(item.getContent()).getQueryParameter("duration");
                holder.setText(R.id.tv_duration, String.format("%s''", duration));
                holder.addOnClickListener(R.id.layout_voice);
            }

            holder.setGone(R.id.iv_comment_url, false);
        } else if (item.getContentType() == 3) {
            // 礼物评论
            holder.setGone(R.id.tv_dynamic, false);
            holder.setGone(R.id.layout_voice, false);
            holder.setGone(R.id.layout_gift, true);
            // On a parse failure the error is logged, and tv_gift_detail is cleared.
            try {
                Gson gson = new Gson();
                // Content is JSON for GiftTemplateData; a name of Rose, a count of 3 and a diamond
                // value of 30 format as Rosex3  30. Null content makes fromJson return null, which
                // also lands in the catch.
                GiftTemplateData data = gson.fromJson(item.getContent(), GiftTemplateData.class);
                holder.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(),
                        data.getGiftCount(), data.getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
                holder.setText(R.id.tv_gift_detail, "");
            }
            holder.setGone(R.id.iv_comment_url, false);
        } else {
            holder.setGone(R.id.tv_dynamic, true);
            holder.setGone(R.id.layout_voice, false);
            holder.setGone(R.id.layout_gift, false);
            TextView tvDynamic = holder.getView(R.id.tv_dynamic);
            // Comment types other than 1, 2, 3 and 5 leave tv_dynamic's text unchanged.
            switch (item.getCommentType()) {
                case 1:
                    tvDynamic.setText(item.getContent());
                    break;
                case 2:
                    // The span offsets grow with the nickname length, so a three-character
                    // nickname passes 0, 4, 6 and 12. Cases 3 and 5 use the same arithmetic.
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan("评论 " + item.getTargetNickname() + " 的点赞：" + item.getContent(),
                            0, 4, item.getTargetNickname().length() + 3,
                            item.getTargetNickname().length() + 4 + 5)
                    );
                    break;
                case 3:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的打赏：" + item.getContent(),
                            0, 4, item.getTargetNickname().length() + 3,
                            item.getTargetNickname().length() + 4 + 5)
                    );
                    break;
                case 5:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan("评论 " + item.getTargetNickname() + " 的礼物：" + item.getContent(),
                            0, 4, item.getTargetNickname().length() + 3,
                            item.getTargetNickname().length() + 4 + 5)
                    );
                    break;
            }
            // The photo thumbnail and its click target appear only for a non-blank photo URL, with
            // a placeholder shown while it loads.
            if (!TextLengthUtils.isBlankText(item.getPhoto())) {
                holder.setGone(R.id.iv_comment_url, true);
                holder.addOnClickListener(R.id.iv_comment_url);
                ImageLoader.loadSmallWithPlaceholder((ImageView) holder.getView(R.id.iv_comment_url), item.getPhoto(),
                        R.mipmap.club_bg_picture_preload_06);
            } else {
                holder.setGone(R.id.iv_comment_url, false);
            }
        }
        RecyclerView recyclerView = holder.getView(R.id.recycleView);
        // A new reply adapter is built on every bind and captures currentUserId as it is at that
        // moment, so a later setCurrentUserId call reaches replies only after the row is rebound.
        recyclerView.removeAllViews();
        BaseQuickAdapter<SongOrderCommentData, BaseViewHolder> commentSecondAdapter = new SongOrderCommentSecondAdapter(item.getSecondLevelComments(), currentUserId);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(commentSecondAdapter);
        commentSecondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the outer row's current adapter position together with the tapped reply.
                listener.onCommentClick(holder.getAdapterPosition(), (SongOrderCommentData) adapter.getItem(position));
            }
        });
        commentSecondAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the outer row position, the reply's index in the nested list and the
                // reply itself. Returning false leaves the long press unconsumed, so Android may
                // also deliver the item click when the finger lifts.
                listener.onCommentLongClick(holder.getAdapterPosition(), position, (SongOrderCommentData) adapter.getItem(position));
                return false;
            }
        });
        commentSecondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SongOrderCommentData data = (SongOrderCommentData) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_avatar:
                        // Avatar taps open the reply author's homepage, passing the fixed value 5.
                        UserHomepageActivity.openHomepageFrom(mContext, data.getUserId(), 5);
                        break;
                    case R.id.iv_comment_url:
                        // Photo taps open VideoActivity with the reply's photo URL.
                        VideoActivity.startWithUrl(mContext, data.getPhoto());
                        break;
                }
            }
        });
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Implemented by the owner and registered through setListener. The first position argument is
     * always the top-level row's adapter position.
     */
    public interface CommentActionListener {
        void onCommentClick(int position, SongOrderCommentData comment);

        void onCommentLongClick(int position, int childPosition, SongOrderCommentData comment);
    }
}
