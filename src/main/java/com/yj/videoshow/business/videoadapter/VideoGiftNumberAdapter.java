/*
 * Binds each gift-quantity choice as its number and its name.
 */
package com.yj.videoshow.business.videoadapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.VideoGiftNumBean;

import java.util.List;

/**
 * 选择礼物数量
 */
public class VideoGiftNumberAdapter extends BaseQuickAdapter<VideoGiftNumBean, BaseViewHolder>{

    public VideoGiftNumberAdapter(@Nullable List<VideoGiftNumBean> data) {
        super(R.layout.video_item_gift_number, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoGiftNumBean item) {

        // Appending "" turns the int into text, so BaseViewHolder does not treat the number as a
        // string resource id.
        helper.setText(R.id.tv_num,item.getNumber()+"")
                .setText(R.id.tv_content,item.getName());

    }
}
