/*
 * Binds one second-level reply inside a top-level comment row: author frame, name, own-comment
 * marker, charm or VIP badges, an optional photo, and either a gift line parsed from JSON or
 * colored reply text. currentUserId is fixed at construction and compared on every bind, so it
 * must be non-null. There is no voice branch here, so content type 2 renders as text.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class SongOrderCommentSecondAdapter extends BaseQuickAdapter<SongOrderCommentData, BaseViewHolder> {

    private String currentUserId;

    public SongOrderCommentSecondAdapter(@Nullable List<SongOrderCommentData> data, String currentUserId) {
        super(R.layout.item_comment_second, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SongOrderCommentData item) {
        // Registers the avatar, and later the photo, as child-click targets; the top-level
        // adapter's child-click listener handles both.
        holder.addOnClickListener(R.id.layout_avatar);
        holder.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);

        holder.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        ImageLoader.loadSmall((ImageView) holder.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        // Visible only when the reply's author is the current user.
        holder.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));
        // Sex 2 shows the charm badge when the value is nonzero; every other value shows the VIP
        // badge and the VIP avatar overlay.
        if (item.getUserBox().getSex() == 2) {
            holder.setGone(R.id.iv_vip_icon, false);
            holder.setGone(R.id.layout_user_vip, false);
            holder.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            holder.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            holder.setGone(R.id.layout_user_charm, false);
            holder.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            // Here the VIP badge background is assigned only when the version check returns true.
            if (ClubUtil.isYingyongbaoVersionMatch(mContext)) {
                holder.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            holder.setGone(R.id.iv_vip_icon, true);
            ClubUtil.setVipAvatar((ImageView) holder.getView(R.id.iv_vip_icon), item.getUserBox().getVip());
        }
        holder.setGone(R.id.tv_user_time, false);
        if (!TextLengthUtils.isBlankText(item.getPhoto())) {
            holder.setGone(R.id.iv_comment_url, true);
            holder.addOnClickListener(R.id.iv_comment_url);
            ImageLoader.loadSmallWithPlaceholder((ImageView) holder.getView(R.id.iv_comment_url), item.getPhoto(),
                    R.mipmap.club_bg_picture_preload_06);
        } else {
            holder.setGone(R.id.iv_comment_url, false);
        }
        // Content type 3 parses gift JSON, so Rose, 3 and 30 give Rosex3  30; every other type
        // falls to the text branch.
        if (item.getContentType() == 3) {
            // 礼物评论
            holder.setGone(R.id.layout_gift, true);
            holder.setGone(R.id.tv_dynamic, false);
            try {
                Gson gson = new Gson();
                GiftTemplateData data = gson.fromJson(item.getContent(), GiftTemplateData.class);
                holder.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", data.getGiftName(),
                        data.getGiftCount(), data.getDiamond()));
            } catch (Exception e) {
                // On a parse failure the exception is only logged, and tv_gift_detail keeps
                // whatever text the recycled view already had.
                e.printStackTrace();
            }
        } else {
            holder.setGone(R.id.layout_gift, false);
            holder.setGone(R.id.tv_dynamic, true);
            TextView tvDynamic = holder.getView(R.id.tv_dynamic);
            // Types other than 1, 2 and 3 leave the text unchanged. Types 1 and 2 build the same
            // string, and for a three-character nickname they pass offsets 0, 3, 6 and 6.
            switch (item.getCommentType()) {
                case 1:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan("评论 " + item.getTargetNickname() + "：" + item.getContent(),
                            0, 3, item.getTargetNickname().length() + 3,
                            item.getTargetNickname().length() + 2 + 1)
                    );
                    break;
                case 2:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan("评论 " + item.getTargetNickname() + "：" + item.getContent(),
                            0, 3, item.getTargetNickname().length() + 3,
                            item.getTargetNickname().length() + 2 + 1)
                    );
                    break;
                case 3:
                    // The gift variant has its own offsets: a three-character nickname passes 0,
                    // 3, 7 and 11.
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " + item.getTargetNickname() + " 的礼物：" + item.getContent(),
                            0, 3, item.getTargetNickname().length() + 4,
                            item.getTargetNickname().length() + 3 + 5)
                    );
                    break;
            }
        }
    }
}
