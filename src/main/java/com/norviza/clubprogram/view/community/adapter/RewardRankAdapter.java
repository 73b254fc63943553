/*
 * Binds gift-reward ranking rows, deriving each rank from the row's position and showing the
 * giver's avatar, a medal or number, and a nickname that may use a gradient.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import java.text.DecimalFormat;

import app.util.ImageLoader;

/**
 * 礼物赞赏榜
 */
public class RewardRankAdapter extends BaseQuickAdapter<RankItemBean, BaseViewHolder> {

    public RewardRankAdapter() {
        super(R.layout.item_reward_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemBean item) {
        ImageView img = helper.getView(R.id.img_rank_icon);
        TextView top = helper.getView(R.id.tv_rank_number);
        AvatarFrameView viewAvatar = helper.getView(R.id.view_avatar);
        // VIP is passed as 0, so no VIP level reaches the avatar frame here.
        viewAvatar.bindAvatar(item.getUser().getAvatar(),
                item.getUser().getAvatarFrame(),
                item.getUser().getSex(), 0);
        // Rank is the adapter position plus one, so the list must arrive already sorted; ranks 1
        // to 3 get medal icons and later ranks a number.
        int rank = helper.getAdapterPosition() + 1;
        if (rank > 3) {
            img.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            //补零
            DecimalFormat format = new DecimalFormat("00");
            top.setText(format.format(rank));
        } else {
            img.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            if (rank == 1) {
                ImageLoader.loadResource(img, R.mipmap.icon_rank_first);
            } else if (rank == 2) {
                ImageLoader.loadResource(img, R.mipmap.icon_rank_second);
            } else if (rank == 3) {
                ImageLoader.loadResource(img, R.mipmap.icon_rank_third);
            }
        }
        GradientTextView tvNickname = helper.getView(R.id.tv_rank_nickname);
        //渐变昵称
        if (item.getUser().getNicknameChangeColor() == 1) {
            tvNickname.startGradient();
        } else {
            tvNickname.stopGradient();
        }
        tvNickname.setText(item.getUser().getNickname());
        helper.addOnClickListener(R.id.view_avatar);
        helper.addOnClickListener(R.id.tv_rank_nickname);
        helper.addOnClickListener(R.id.iv_gift_item);
    }
}
