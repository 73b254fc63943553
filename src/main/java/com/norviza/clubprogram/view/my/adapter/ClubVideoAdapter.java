/*
 * Binds each club video row: the cover image is loaded from the item's video URL, and the
 * uploader's nickname and charm badge come from its user box. The charm badge is shown only when
 * the charm value is above zero, and its background is chosen by ClubUtil from that value.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.TaskVideoData;

import java.util.List;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class ClubVideoAdapter extends BaseQuickAdapter<TaskVideoData, BaseViewHolder> {

    public ClubVideoAdapter(@Nullable List<TaskVideoData> data) {
        super(R.layout.item_home_club_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskVideoData item) {
        ImageView ivVideoCover = helper.getView(R.id.iv_video_cover);
        ImageLoader.loadPreload(ivVideoCover, item.getVideo());

        helper.setText(R.id.tv_user_name, item.getUserBox().getNickname());

        // With setGone, true means visible, so a charm value of 0 or less hides the badge.
        helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() > 0);
        // The background is set whatever the visibility, so a hidden badge still carries the icon
        // for its value.
        helper.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox().getCharmValue()));
    }
}
