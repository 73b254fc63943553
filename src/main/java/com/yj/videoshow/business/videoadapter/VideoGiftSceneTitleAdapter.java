/*
 * Draws the gift scene tabs, marking the tab whose bean reports selected with pink text and a
 * visible underline.
 */
package com.yj.videoshow.business.videoadapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.GetGiftListBean;

public class VideoGiftSceneTitleAdapter extends BaseQuickAdapter<GetGiftListBean, BaseViewHolder> {

    /**
     * Starts with no items; data is supplied later through the base adapter.
     */
    public VideoGiftSceneTitleAdapter() {
        super(R.layout.video_item_gift_tab_title);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetGiftListBean item) {
        helper.setText(R.id.tv_title_gift,item.getSceneDesc());

        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_title_gift, Color.parseColor("#FF56AB"));
            helper.setVisible(R.id.line_gift,true);
        }else{
            helper.setTextColor(R.id.tv_title_gift,mContext.getResources().getColor(R.color.video_white));
            // setVisible(false) leaves the underline invisible but still taking space, so tab
            // heights stay equal.
            helper.setVisible(R.id.line_gift,false);
        }
    }
}
