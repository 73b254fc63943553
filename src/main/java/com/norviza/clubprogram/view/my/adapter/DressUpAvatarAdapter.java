/*
 * Binds purchasable avatar frames into the item layout it shares with the chat-bubble adapter. It
 * shows the frame image and hides the bubble view. Each row shows an optional label image, the
 * name, then either a diamond price with a duration or an activity description, and a selection
 * overlay driven by the item's isSelected flag.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.AvatarFrameBean;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class DressUpAvatarAdapter extends BaseQuickAdapter<AvatarFrameBean, BaseViewHolder> {
    /**
     * No initial list is passed, so the base adapter starts empty and its data must be supplied
     * later.
     */
    public DressUpAvatarAdapter() {
        super(R.layout.item_dress_up_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, AvatarFrameBean item) {
        ImageView imgAvatarFrame = (ImageView) helper.getView(R.id.img_avatar_frame);
        ImageView imgLabel = (ImageView) helper.getView(R.id.img_label);
        ImageLoader.load(imgAvatarFrame, item.getImage());
        // With setGone, true means visible; this adapter shows the frame view and hides the bubble
        // view, the reverse of the bubble adapter.
        helper.setGone(R.id.img_avatar_frame, true);
        helper.setGone(R.id.view_bubble, false);

        // A blank label URL hides the label view, so a recycled row keeps no earlier label.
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

        // Type 1 shows a price; every other type shows the activity description instead.
        if (item.getType() == 1) {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            // 100 diamonds for 30 days shows as "100钻石/30天".
            tvPrice.setText(item.getDiamond() + "钻石/" + item.getExpireDays() + "天");
        } else {
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getActivityDesc());
        }

        // The overlay only reflects isSelected; changing the selection means updating the bean and
        // rebinding the row.
        if (item.isSelected()) {
            layoutSelected.setVisibility(View.VISIBLE);
        } else {
            layoutSelected.setVisibility(View.GONE);
        }
    }
}
