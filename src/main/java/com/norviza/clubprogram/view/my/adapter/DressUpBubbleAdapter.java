/*
 * Binds chat-bubble decorations into the item layout shared with the avatar-frame adapter. It
 * hides the frame view, shows the bubble view, and loads the bubble image into it. The label,
 * name, price or description, and selection overlay follow the same rules as for avatar frames but
 * read from a DecorationBean.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class DressUpBubbleAdapter extends BaseQuickAdapter<DecorationBean, BaseViewHolder> {
    /**
     * The adapter starts with an empty list; rows appear only after data is set through the base
     * adapter.
     */
    public DressUpBubbleAdapter() {
        super(R.layout.item_dress_up_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, DecorationBean item) {
        ImageView imgLabel = (ImageView) helper.getView(R.id.img_label);
        // Hides the frame view and shows the bubble view, the opposite of the avatar adapter, so
        // both can share one layout.
        helper.setGone(R.id.img_avatar_frame, false);
        helper.setGone(R.id.view_bubble, true);

        ImageView imgBuble = (ImageView) helper.getView(R.id.img_buble);
        ImageLoader.loadDefault(imgBuble, item.getImage());

        // The label shows only when its URL is not blank, and is hidden otherwise so a recycled
        // row clears it.
        if (!TextLengthUtils.isBlankText(item.getLabelUrl())) {
            imgLabel.setVisibility(View.VISIBLE);
            ImageLoader.loadDefault(imgLabel, item.getLabelUrl());
        } else {
            imgLabel.setVisibility(View.GONE);
        }

        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        FrameLayout layoutSelected = (FrameLayout) helper.getView(R.id.layout_selected);

        tvName.setText(item.getName());

        // Type 1 shows the price, for example 50 diamonds and 7 days as "50钻石/7天"; any other type
        // shows the activity description instead.
        if (item.getType() == 1) {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getDiamond() + "钻石/" + item.getExpireDays() + "天");
        } else {
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getActivityDesc());
        }

        // Visibility follows the bean's isSelected flag at bind time, so a change of selection
        // needs the row to be rebound.
        if (item.isSelected()) {
            layoutSelected.setVisibility(View.VISIBLE);
        } else {
            layoutSelected.setVisibility(View.GONE);
        }
    }
}
