/*
 * Binds exchange rows for lucky bag fragments. Each row picks its image loader and an extra tag
 * from the goods type. It shows a remaining-days label only when expiration days is positive and
 * displays the fragment cost. The exchange button is reported through the base adapter's
 * item-child click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.LuckyBagFragmentItemBean;

import app.util.ImageLoader;

public class LuckyBagFragmentAdapter extends BaseQuickAdapter<LuckyBagFragmentItemBean, BaseViewHolder> {
    public LuckyBagFragmentAdapter() {
        super(R.layout.item_lucky_bag_fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagFragmentItemBean item) {
        ImageView view = helper.getView(R.id.img_gift_logo);
        // Only goods type 4 shows the tv_hi tag; every other type hides it (setGone false means
        // GONE).
        if (item.getGoodsType() == 4L) {
            helper.setGone(R.id.tv_hi, true);
        } else {
            helper.setGone(R.id.tv_hi, false);
        }
        // Type 1 goes through ImageLoader.load, and all other types go through loadImage.
        if (item.getGoodsType() == 1L) {
            ImageLoader.load(view, item.getIconUrl());
        } else {
            ImageLoader.loadImage(view, item.getIconUrl());
        }
        // A value of 7 shows "7天"; zero or a negative value hides the label. Both cases set
        // visibility because rows are recycled.
        if (item.getExpirationDays() > 0) {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, item.getExpirationDays() + "天");
        } else {
            helper.setGone(R.id.tv_time, false);
        }
        helper.setText(R.id.tv_name, item.getRemark());
        // The count is put before a fixed suffix, so 30 reads "30个心动碎片".
        helper.setText(R.id.tv_fragment_info, item.getFragmentsCount() + "个心动碎片");
        helper.addOnClickListener(R.id.tv_exchange);
    }
}
