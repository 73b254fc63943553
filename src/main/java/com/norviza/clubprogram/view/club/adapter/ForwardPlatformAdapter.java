/*
 * Binds each platform bean to a row with its logo and name, and shows tv_status when status is 2.
 * Taps on the download view go to the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;

import app.util.ImageLoader;

public class ForwardPlatformAdapter extends BaseQuickAdapter<ForwardPlatformInfoData, BaseViewHolder> {
    public ForwardPlatformAdapter() {
        super(R.layout.item_forward_platform);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformInfoData item) {
        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_icon), item.getLogoUrl());
        helper.setText(R.id.tv_name, item.getPlatformName());
        // Only status 2 shows tv_status. Every other value sets it GONE, which also resets
        // recycled rows.
        if (item.getStatus() == 2) {
            helper.setGone(R.id.tv_status, true);
        } else {
            helper.setGone(R.id.tv_status, false);
        }
        helper.addOnClickListener(R.id.tv_download);
    }
}
