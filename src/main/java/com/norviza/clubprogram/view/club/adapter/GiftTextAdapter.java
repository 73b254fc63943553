/*
 * Binds each string item into the tv_content view of the item_gift_text row layout, one row per
 * string, and holds no other state.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;

/**
 * 单行文字选项（心愿数量、答谢方式）。
 */
public class GiftTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GiftTextAdapter() {
        super(R.layout.item_gift_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
    }
}
