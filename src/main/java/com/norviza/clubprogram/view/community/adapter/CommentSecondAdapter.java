/*
 * Binds the second-level comment rows shown inside each top-level comment row. Each row gets the
 * author's avatar and frame, a charm or VIP badge depending on sex, an optional photo, and either
 * a gift summary or a colored reply line. The photo and avatar areas are registered as child-click
 * views so that the parent adapter's listener can open the matching screens. currentUserId is
 * fixed when the adapter is constructed and is used to mark the current user's own replies.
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
import com.norviza.clubprogram.entiy.community.CommentData;

import java.util.List;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class CommentSecondAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    private String currentUserId;

    /**
     * The data list may be null, as the annotation allows. currentUserId is later compared with
     * each item's user id, so it must not be null when rows bind.
     */
    public CommentSecondAdapter(@Nullable List<CommentData> data, String currentUserId) {
        super(R.layout.item_comment_second, data);
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.addOnClickListener(R.id.layout_avatar);
        // Sex 1 uses the boy frame, and every other value uses the girl frame.
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ?
                R.drawable.bg_avatar_boy_comment : R.drawable.bg_avatar_girl_comment);
        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        if (item.getIsHideIdentity() == 1) {
            ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.mipmap
                    .club_icon_my_atavar_secrecy);
        } else {
            ImageLoader.loadSmall((ImageView) helper.getView(R.id.iv_avatar), item.getUserBox()
                    .getAvatar());
        }
        // The own-comment marker is shown only when the reply's author id equals currentUserId.
        helper.setGone(R.id.tv_comment_user_icon, currentUserId.equals(item.getUserId()));

        // For sex 2, the charm badge is shown when the charm value is non-zero and both VIP views
        // are hidden. Otherwise the VIP badge is shown for a non-zero vip level, along with the
        // VIP avatar icon.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox()
                    .getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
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
        // A non-blank photo URL shows the thumbnail with a placeholder and makes it clickable. A
        // blank one hides the view.
        if (!TextLengthUtils.isBlankText(item.getPhoto())) {
            helper.setGone(R.id.iv_comment_url, true);
            helper.addOnClickListener(R.id.iv_comment_url);
            ImageLoader.loadSmallWithPlaceholder((ImageView) helper.getView(R.id.iv_comment_url),
                    item.getPhoto(), R.mipmap.club_bg_picture_preload_06);
        } else {
            helper.setGone(R.id.iv_comment_url, false);
        }
        // Content type 3 shows the gift layout and every other type shows the text line. Both
        // branches set both views so that recycled rows are reset.
        if (item.getContentType() == 3) {
            //礼物
            helper.setGone(R.id.layout_gift, true);
            helper.setGone(R.id.tv_dynamic, false);
            // The gift JSON is parsed with Gson and shown as name x count followed by the diamond
            // value. If parsing fails, the error is only printed and the gift text is left as it
            // was.
            try {
                GiftTemplateData giftTemplateData = new Gson()
                        .fromJson(item.getContent(), GiftTemplateData.class);
                helper.setText(R.id.tv_gift_detail, String.format("%sx%s  %s", giftTemplateData
                        .getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData
                        .getDiamond()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            helper.setGone(R.id.layout_gift, false);
            helper.setGone(R.id.tv_dynamic, true);
            TextView tvDynamic = helper.getView(R.id.tv_dynamic);
            // Comment types 1, 2, 3 and 5 each build a colored reply line, and other types leave
            // tv_dynamic's text unchanged.
            switch (item.getCommentType()) {
                case 1:
                    // The offsets match the pieces of the string. For a three-character nickname
                    // they are 0, 3, 6 and 7: "评论 " spans 0–3, the nickname spans 3–6, "：" spans
                    // 6–7, and the content starts at 7.
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan("评论 " +
                                    item.getTargetNickname() + "：" + item.getContent(),
                            0, 3, 3 + item.getTargetNickname().length(),
                            3 + item.getTargetNickname().length() + 1));
                    break;
                case 2:
                    // The last two offsets mark where the nickname ends and where the
                    // five-character " 的点赞：" label ends. For a three-character nickname these are
                    // 7 and 12.
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的点赞：" + item.getContent(),
                            0, 3, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
                case 3:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的打赏：" + item.getContent(),
                            0, 3, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
                case 5:
                    tvDynamic.setText(ClubUtil.applyThreeColorSpan(" 评论 " +
                                    item.getTargetNickname() + " 的礼物：" + item.getContent(),
                            0, 3, 4 + item.getTargetNickname().length(),
                            4 + item.getTargetNickname().length() + 5));
                    break;
            }
        }


    }
}
