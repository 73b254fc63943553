/*
 * Binds a list of gift templates to item_gift rows in a BaseQuickAdapter. The row for the gift
 * whose id matches the static GiftAdapter.selectedGiftId is drawn as selected: its name is hidden,
 * the choose background is shown, and its icon is enlarged and may use a cartoon image. Other rows
 * show the name and a small logo. Every row shows its diamond price and, when one is given, a
 * label image loaded through Glide.
 */
package com.norviza.clubprogram.view.microphone;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class GiftItemAdapter extends BaseQuickAdapter<GiftTemplateData, BaseViewHolder> {

    public GiftItemAdapter( @Nullable List<GiftTemplateData> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftTemplateData item) {
        // setGone(id, visible) shows the view when visible is true. So the name appears only on
        // unselected rows and bg_choose only on the selected row.
        holder.setGone(R.id.tv_gift, !(GiftAdapter.selectedGiftId == item.getGiftTemplateId()))
                .setGone(R.id.bg_choose, GiftAdapter.selectedGiftId == item.getGiftTemplateId());
        ImageView ivGift = holder.getView(R.id.iv_gift);
        // Fresh layout params are built on every bind, so a recycled row never keeps the size from
        // its previous gift. The height given here is always overwritten below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10), 0, 0);
        // Selected gift: 64-dimen icon, showing the cartoon URL if one exists and otherwise the
        // logo.
        if(GiftAdapter.selectedGiftId == item.getGiftTemplateId()){
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_64);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_64);
            if (TextLengthUtils.isBlankText(item.getCartoonUrl())) {
                ImageLoader.loadDefault(holder.getView(R.id.iv_gift), item.getLogo());
            } else {
                ImageLoader.load(ivGift, item.getCartoonUrl());
            }
        }else{
            // Unselected gift: 48-dimen icon, always the logo, even when a cartoon URL exists.
            params.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
            params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
            ImageLoader.loadDefault(holder.getView(R.id.iv_gift), item.getLogo());
        }
        ivGift.setLayoutParams(params);
        holder.setText(R.id.tv_gift, item.getName());
        holder.setText(R.id.tv_price, String.valueOf(item.getDiamond()));
        // The label view is either shown with a fresh load or hidden, so a recycled row never
        // shows the label of another gift.
        if (!TextLengthUtils.isBlankText(item.getLabelUrl())) {
            // The label is made visible before its bitmap arrives. Glide sets the image later
            // on the label view.
            holder.setGone(R.id.iv_label,true);
            ImageView ivLabel = holder.getView(R.id.iv_label);
            Glide.with(mContext)
                .asBitmap()
                .load(item.getLabelUrl())
                .into(ivLabel);
        } else {
            holder.setGone(R.id.iv_label,false);
        }
    }

}
