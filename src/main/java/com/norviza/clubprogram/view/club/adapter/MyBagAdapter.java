/*
 * Binds backpack card rows with the icon, the expiry text and the name with its quantity.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.BagCardBean;

import app.util.ImageLoader;
import app.util.TimeUtils;

public class MyBagAdapter extends BaseQuickAdapter<BagCardBean, BaseViewHolder> {
    public MyBagAdapter() {
        super(R.layout.item_my_bag);
    }

    @Override
    protected void convert(BaseViewHolder helper, BagCardBean item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.img_icon), item.getImageUrl());
        // An expiry timestamp of 0 means the card never expires and shows "永久". Any other value is
        // formatted by TimeUtils and followed by "失效".
        if(item.getExpireTimestamp()==0l){
            helper.setText(R.id.tv_content,"永久");
        }else{
            helper.setText(R.id.tv_content, TimeUtils.formatDateTime(item.getExpireTimestamp()) + "失效");
        }
        // The name and quantity are joined with an uppercase X, so "Card" with 3 shows "CardX3".
        helper.setText(R.id.tv_title, item.getName() + "X" + item.getNumber());
    }
}
