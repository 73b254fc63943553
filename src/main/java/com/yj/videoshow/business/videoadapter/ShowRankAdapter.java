/*
 * Binds leaderboard rows: a rank cell, a circular avatar, the name with badges and the contributed
 * amount. Avatar and name masking follow the same rule as the audience list. Ranks 1 to 3 show
 * medal images in the rank cell, higher ranks show their number, and a missing or zero rank shows
 * "--".
 */
package com.yj.videoshow.business.videoadapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.OnlineViewerBean;
import com.yj.videoshow.utils.RichTextImageView;

import java.util.List;

import app.common.CommonUtils;

import session.UserSession;

public class ShowRankAdapter extends BaseQuickAdapter<OnlineViewerBean, BaseViewHolder> {

    public ShowRankAdapter(@Nullable List<OnlineViewerBean> data) {
        super(R.layout.video_item_show_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OnlineViewerBean onlineViewerBean) {
        TextView rankView = holder.getView(R.id.video_tv_my_rank);
        ImageView avatarView = holder.getView(R.id.video_iv_my_avatar);
        RichTextImageView nicknameView = holder.getView(R.id.video_rtv_my_nickname);
        TextView contributionView = holder.getView(R.id.video_tv_rank_my_contribution);

        holder.addOnClickListener(R.id.video_iv_my_avatar);

        // Replaced by the placeholder name only for other users' anonymous entries when the
        // session lacks anonymous-view rights.
        String nickname = onlineViewerBean.getUserInfo().getNickname();

        if (!UserSession.getInstance().canViewAnonymous()) {
            if (onlineViewerBean.getUserInfo().getIsAnonymous() == 1) {
                if (onlineViewerBean.getUserInfo().getid() == UserSession.getInstance().getUserId()) {
                    Glide.with(mContext)
                            .load(onlineViewerBean.getUserInfo().getAvatar())
                            .override(CommonUtils.dpToPx(32), CommonUtils.dpToPx(32))
                            .circleCrop()
                            .into(avatarView);
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.video_icon_no_name_guard)
                            .circleCrop()
                            .into(avatarView);
                    nickname = "匿名用户";
                }
            } else {
                Glide.with(mContext)
                        .load(onlineViewerBean.getUserInfo().getAvatar())
                        .override(CommonUtils.dpToPx(32), CommonUtils.dpToPx(32))
                        .circleCrop()
                        .into(avatarView);
            }
        } else {
            Glide.with(mContext)
                    .load(onlineViewerBean.getUserInfo().getAvatar())
                    .override(CommonUtils.dpToPx(32), CommonUtils.dpToPx(32))
                    .circleCrop()
                    .into(avatarView);
        }
        // A null total shows "0"; otherwise the value's own string form is shown.
        contributionView.setText(onlineViewerBean.getTotalRewardAmount() != null ? onlineViewerBean.getTotalRewardAmount() + "" : 0 + "");

        // A null ranking is treated as 0. The background is set in every case because recycled
        // holders may still carry a medal, e.g. rank 7 shows "7" with no background.
        switch (onlineViewerBean.getRanking() != null ? onlineViewerBean.getRanking().intValue() : 0) {
            case 0:
                rankView.setText("--");
                rankView.setBackground(null);
                break;
            case 1:
                // The medal image replaces the number, so the text is cleared.
                rankView.setText("");
                rankView.setBackground(mContext.getResources().getDrawable(R.mipmap.video_rank_1));
                break;
            case 2:
                rankView.setText("");
                rankView.setBackground(mContext.getResources().getDrawable(R.mipmap.video_rank_2));
                break;
            case 3:
                rankView.setText("");
                rankView.setBackground(mContext.getResources().getDrawable(R.mipmap.video_rank_3));
                break;
            default:
                rankView.setText(String.valueOf(onlineViewerBean.getRanking()));
                rankView.setBackground(null);
                break;
        }
        String rankTag = "";
        // The rank badge beside the name appears only for ranks 1 to 3 here, while the audience
        // list shows it for any nonzero rank.
        if (onlineViewerBean.getRanking() != null && onlineViewerBean.getRanking() != 0 && onlineViewerBean.getRanking() <= 3) {
            rankTag = "[img=res:mipmap/video_tag_rank_"+ onlineViewerBean.getRanking() +"] ";
        }
        String levelTag = "";
        // Gender 1 picks the male badge set and any other value the female set, for any level
        // above zero.
        if (onlineViewerBean.getUserInfo().getLevel() > 0) {
            if (onlineViewerBean.getUserInfo().getGender() == 1) {
                levelTag = "[img=res:mipmap/video_level_male_" + onlineViewerBean.getUserInfo().getLevel() + "] ";
            } else {
                levelTag = "[img=res:mipmap/video_level_female_" + onlineViewerBean.getUserInfo().getLevel() + "] ";
            }
        }
        // Escaped name first, then badges; the second argument is empty.
        nicknameView.setRichText(ChatAdapter.escapeMarkup(nickname) + " " + rankTag + levelTag, "");
    }
}
