/*
 * Binds one grid tile per VideoUserData: avatar, nickname, charm level icon and per-minute video
 * price, with the call button registered as a child-click target.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.VideoUserData;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class VideoSquareAdapter extends BaseQuickAdapter<VideoUserData, BaseViewHolder> {
    public VideoSquareAdapter() {
        super(R.layout.item_video_square);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoUserData item) {
        ImageLoader.loadThumb((ImageView) holder.getView(R.id.img_avatar_square), item.getAvatar());
        holder.setText(R.id.tv_name_square, item.getNickname());

        ImageLoader.loadResource((ImageView) holder.getView(R.id.img_level_square), ClubUtil.getCharmIcon(item.getCharmLevel()));
        // The price passes through toIntString before formatting, so a value rendered as 20 reads
        // 20钻石/分钟.
        holder.setText(R.id.tv_price_square, String.format("%s钻石/分钟", ClubUtil.toIntString(item.getVideoPrice())));
        holder.addOnClickListener(R.id.layout_call_square);
    }
}
