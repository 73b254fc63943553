/*
 * Binds each SignRewardInfoBean to one item_my_reward row: the goods name and creation time as
 * text, and the icon loaded from its URL through ImageLoader.loadDefault.
 */
package com.norviza.clubprogram.widget.dialog.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;

import java.util.List;

import app.util.ImageLoader;

/**
 * 我的签到奖励：奖励图标、名称和获得时间。
 */
public class MyRewardAdapter extends BaseQuickAdapter<SignRewardInfoBean, BaseViewHolder> {

    public MyRewardAdapter(@Nullable List<SignRewardInfoBean> data) {
        super(R.layout.item_my_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignRewardInfoBean item) {
        // The holder's setText returns the holder, which lets both text fields be set in one
        // chain.
        holder.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_time, item.getGmtCreate());
        ImageLoader.loadDefault((ImageView) holder.getView(R.id.iv_icon), item.getIconUrl());
    }
}
