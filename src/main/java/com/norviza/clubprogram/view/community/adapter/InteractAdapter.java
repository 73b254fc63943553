/*
 * Binds one interaction notice per row: likes, rewards, replies and gift notices about the user's
 * posts and comments, and heart gifts to a house. convert parses the item's JSON remark into
 * RemarkData. The item's numeric type then picks the content text, the reply button's label, the
 * gift line and the house icon. A non-blank deleted marker replaces all of that with a deleted
 * notice. It then fills a preview of the related post, as text or its first image, and a charm or
 * VIP badge chosen by sex, and registers avatar, reply and voice taps as child clicks for the
 * host.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.RemarkData;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

/**
 * 互动贴
 */

public class InteractAdapter extends BaseQuickAdapter<InteractData, BaseViewHolder> {

    public InteractAdapter() {
        super(R.layout.item_interact);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractData item) {
        ImageLoader.loadSmall((ImageView) helper.getView(R.id.iv_avatar), item.getUserBox().getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        // Sex 1 gets the boy frame; any other value, 0 included, falls through to the girl frame.
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getUserBox().getSex() == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);
        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());
        helper.setGone(R.id.layout_voice, false);
        // The remark field holds JSON and is parsed again on every bind; every later branch reads
        // gift, comment, heart and post fields from this object.
        RemarkData remarkData = new Gson().fromJson(item.getRemark(), RemarkData.class);
        // Reply visibility is set first because rows are recycled; case 1 below hides it again,
        // and the deleted branch hides it as well.
        if (ClubUtil.isValidUserPhone(item.getUserId()) || item.getType() == 13) {
            helper.setGone(R.id.tv_reply, false);
        } else {
            helper.setGone(R.id.tv_reply, true);
        }
        // Only a blank deleted marker draws the full notice; any other value goes to the else
        // branch, which leaves just the deleted tip.
        if (TextLengthUtils.isBlankText(remarkData.getDeleted())) {
            helper.setGone(R.id.tv_deleted_tip, false);
            if (item.getType() == 9 || item.getType() == 12) {
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.layout_gift, true);
            } else {
                helper.setGone(R.id.tv_content, true);
                helper.setGone(R.id.layout_gift, false);
            }
            if (item.getType() == 13) {
                helper.setGone(R.id.im_house, true);
            } else {
                helper.setGone(R.id.im_house, false);
            }
            switch (item.getType()) {
                case 1: {
                    helper.setText(R.id.tv_content, "点赞了你的动态");
                    // Like notices get no button, overriding the visibility chosen above.
                    helper.setGone(R.id.tv_reply, false);
                    break;
                }
                case 2: {
                    helper.setText(R.id.tv_content, "打赏了你的动态");
                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                }
                case 3: {
                    // The range 0 to 8 equals the length of the eight-character prefix; the reply
                    // cases below use the same bounds for their eight-character prefixes.
                    helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("打赏了你的评论：" + remarkData.getCommentContent(),
                            0, 8, Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                }
                case 4:
                case 10: {
                    // Content type "2" marks a voice reply: the text keeps only the prefix and the
                    // voice box is shown, with the duration query parameter of the comment URL
                    // displayed, e.g. ...?duration=12 becomes 12''.
                    if ("2".equals(remarkData.getContentType())) {
                        helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("回复了你的动态：", 0, 8, Color.parseColor("#66E6EEFF")));
                        helper.setGone(R.id.layout_voice, true);
                        // A literal "null" string means no clip, so neither the duration nor the
                        // voice click is set.
                        if (!"null".equals(remarkData.getCommentContent())) {
                            Uri uri = Uri.parse(remarkData.getCommentContent());
                            String duration = uri.getQueryParameter("duration");
                            helper.setText(R.id.tv_duration, String.format("%s''", duration));
                            helper.addOnClickListener(R.id.layout_voice);
                        }
                        helper.setText(R.id.tv_reply, "回复");
                    } else {
                        helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("回复了你的动态：" + remarkData.getCommentContent(),
                                0, 8, Color.parseColor("#66E6EEFF")));
                        helper.setText(R.id.tv_reply, "回复");
                    }
                    break;
                }
                case 5:
                case 11: {
                    helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("回复了你的评论：" + remarkData.getCommentContent(),
                            0, 8, Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                }
                case 7: {
                    helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("回复了你的点赞：" + remarkData.getCommentContent(),
                            0, 8, Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                }
                case 8: {
                    helper.setText(R.id.tv_content, ClubUtil.applyColorSpan("回复了你的打赏：" + remarkData.getCommentContent(),
                            0, 8, Color.parseColor("#66E6EEFF")));
                    helper.setText(R.id.tv_reply, "回复");
                    break;
                }
                case 9:
                case 12: {
                    // Example: name Rose, count 3, diamond 30 give "Rosex3  30", with two spaces
                    // before the diamond value.
                    helper.setText(R.id.tv_gift_detail,
                            String.format("%sx%s  %s", remarkData.getGiftName(), remarkData.getGiftCount(), remarkData.getDiamond()));

                    helper.setText(R.id.tv_reply, "感谢");
                    break;
                }
                case 13: {
                    String str = "赠送" + remarkData.getHeartCount() + "心心给心动小屋";
                    // The span covers the count plus the two characters after it: for count 10 the
                    // string has 11 characters, so the range is 2 to 6 and covers "10心心".
                    helper.setText(R.id.tv_content, ClubUtil.applyColorSpan(str, 2, str.length() - 5, Color.parseColor("#FFEBC2")));
                    break;
                }
                default:
                    break;
            }
        } else {
            // The voice box was already hidden at the top of convert, so only these four views
            // need setting.
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.layout_gift, false);
            helper.setGone(R.id.tv_reply, false);
            helper.setGone(R.id.tv_deleted_tip, true);
        }

        helper.addOnClickListener(R.id.tv_reply);

        if (item.getType() != 13) {
            ImageView imDynamic = helper.getView(R.id.im_dynamic_detail);
            TextView tvDynamic = helper.getView(R.id.tv_dynamic_detail);
            String pic = remarkData.getDynamicPhoto();
            // Null, a "null" substring, or an mp3 or mp4 path count as no picture, so the post
            // text is shown instead.
            if (pic == null || pic.contains("null") || pic.contains("mp3") || pic.contains("mp4")) {
                tvDynamic.setVisibility(View.VISIBLE);
                tvDynamic.setText(remarkData.getDynamicContent());
                imDynamic.setVisibility(View.GONE);
            } else {
                tvDynamic.setVisibility(View.GONE);
                imDynamic.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(pic)) {
                    // Only the first of the semicolon-separated paths is loaded, e.g.
                    // "a.jpg;b.jpg" loads "a.jpg".
                    String[] picList = pic.split(";");
                    ImageLoader.loadSmall(imDynamic, picList[0]);
                }
            }
        }

        // Sex 2 shows only the charm badge, and only for a non-zero charm value. Everyone else
        // gets the VIP badge when vip is non-zero and the VIP avatar icon, and the badge
        // background is set only when the version-match check returns false.
        if (item.getUserBox().getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox().getCharmValue()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getUserBox().getVip() != 0);
            if (!ClubUtil.isYingyongbaoVersionMatch(mContext)) {
                helper.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item.getUserBox().getVip()));
            }
            helper.setGone(R.id.iv_vip_icon, true);
            ClubUtil.setVipAvatar((ImageView) helper.getView(R.id.iv_vip_icon), item.getUserBox().getVip());
        }
    }
}
