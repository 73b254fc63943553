/*
 * Binds lucky bag result rows for the user. A row shows an optional label image, price and name.
 * Its background and image change with whether the item was obtained: unobtained items get the
 * unselected background and shadow logo, and obtained ones get the highlighted background and the
 * cartoon or logo.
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

public class LuckyBagUserItemAdapter extends BaseQuickAdapter<LuckyBagDetailItemBean, BaseViewHolder> {
    public LuckyBagUserItemAdapter() {
        super(R.layout.item_lucky_bag_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBagDetailItemBean item) {
        ImageView view = helper.getView(R.id.img_gift_logo);
        ImageView imgLabel = helper.getView(R.id.img_label);
        // The label is shown only for a non-blank URL and is hidden otherwise, because rows are
        // recycled.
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
        selectedBg.setVisibility(View.GONE);
        // Only 0 counts as not obtained; any other value takes the obtained look.
        if(item.getIsGet()==0){
            helper.setBackgroundRes(R.id.layout_item_background, R.mipmap.bg_lucky_bag_result_item_unselect);
            ImageLoader.loadImage((ImageView) helper.getView(R.id.img_gift_logo), item.getShadowLogo());
        }else{
            helper.setBackgroundRes(R.id.layout_item_background, R.mipmap.bg_lucky_bag_result_item);
            // For obtained items, a blank cartoon URL falls back to the static logo; otherwise the
            // cartoon is loaded through ImageLoader.load.
            if(StringUtil.isBlankText(item.getCartoonUrl())){
                ImageLoader.loadImage((ImageView) helper.getView(R.id.img_gift_logo), item.getLogo());
            }else{
                ImageLoader.load(view,item.getCartoonUrl());
            }
        }

    }
}
