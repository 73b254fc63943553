/*
 * Binds lucky bag prize rows. Each row shows an optional label image, price and name, and either a
 * cartoon image or the static logo. It also shows the win rate as a whole percentage and the
 * fragment count. The selection background is always hidden in this adapter.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.LuckyBagDetailItemBean;

import app.util.ImageLoader;
import app.util.StringUtil;

public class LuckyBagItemAdapter extends BaseQuickAdapter<LuckyBagDetailItemBean, BaseViewHolder> {
    public LuckyBagItemAdapter() {
        super(R.layout.item_lucky_bag);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagDetailItemBean item) {
        ImageView view = helper.getView(R.id.img_gift_logo);
        ImageView imgLabel = helper.getView(R.id.img_label);
        // The label shows only when its URL is not blank, and it is hidden again otherwise because
        // recycled rows may still show a label from a previous item.
        if(!StringUtil.isBlankText(item.getLabelUrl()))
        {

            imgLabel.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imgLabel,item.getLabelUrl());
        }else{
            imgLabel.setVisibility(View.GONE);
        }

        TextView tvPrice = helper.getView(R.id.tv_price);
        View selectedBg = helper.getView(R.id.layout_selected);
        tvPrice.setText(item.getDiamond());
        helper.setText(R.id.tv_name, item.getName());
        // Always hidden here, so rows never appear selected in this list.
        selectedBg.setVisibility(View.GONE);
        // A non-blank cartoon URL takes priority and is loaded through ImageLoader.load; otherwise
        // the static logo is loaded.
        if (StringUtil.isBlankText(item.getCartoonUrl())) {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.img_gift_logo), item.getLogo());
        } else {
            ImageLoader.load(view, item.getCartoonUrl());
        }
        // The rate is a fraction scaled to percent and truncated by the int cast, so 0.125 becomes
        // 12.5, then 12, and shows "12%".
        helper.setText(R.id.tv_rate, (int) (item.getWinningPrecent() * 100.0) + "%");
        helper.setGone(R.id.tv_rate, true);
        helper.setGone(R.id.tv_fragment_info, true);
        helper.setText(R.id.tv_fragment_info, item.getFragmentsCount() + "个心动碎片");
    }
}
