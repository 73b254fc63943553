/*
 * Binds each forwarding-platform entry to a row showing its name and logo, and registers the
 * detail button so the host's child-click listener receives its taps.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;

import app.util.ImageLoader;

/**
 * 视频形象平台
 */

public class VideoAvatarPlatformAdapter extends BaseQuickAdapter<ForwardPlatformInfoData, BaseViewHolder> {

    public VideoAvatarPlatformAdapter() {
        super(R.layout.item_video_avatar_platform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformInfoData item) {
        helper.setText(R.id.tv_platform_name, item.getPlatformName());
        ImageLoader.loadDefault(helper.getView(R.id.img_platform_avatar), item.getLogoUrl());
        // The host receives this view's id and the row position, which it can use to look up the
        // tapped platform.
        helper.addOnClickListener(R.id.tv_detail);
    }
}
