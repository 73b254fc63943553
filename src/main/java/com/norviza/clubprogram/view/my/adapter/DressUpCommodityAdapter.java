/*
 * Binds shop products into a dress-up style grid row, reusing the avatar-frame image view for the
 * product's main image. The label view, description and selection overlay are always hidden, and
 * the price is the product's sale diamonds, so no selection state is ever shown.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.CommodityBean;

import app.util.ImageLoader;

/**
 * 我的商品的商品Adapter
 */
public class DressUpCommodityAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    public DressUpCommodityAdapter() {
        // Starts with an empty list; data is supplied later through the base adapter.
        super(R.layout.item_dress_up_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        ImageView imgAvatarFrame = (ImageView) helper.getView(R.id.img_avatar_frame);
        ImageView imgLabel = (ImageView) helper.getView(R.id.img_label);
        ImageLoader.load(imgAvatarFrame, item.getMainImageUrl());
        // Always hidden, since products carry no label URL here.
        imgLabel.setVisibility(View.GONE);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        FrameLayout layoutSelected = (FrameLayout) helper.getView(R.id.layout_selected);
        tvName.setText(item.getProductName());
        tvDesc.setVisibility(View.GONE);
        tvPrice.setVisibility(View.VISIBLE);
        // A sale price of 80 diamonds shows as "80钻石".
        tvPrice.setText(item.getSaleDiamond() + "钻石");

        // Always hidden, so a row never appears selected whatever was selected before.
        layoutSelected.setVisibility(View.GONE);
    }
}
