/*
 * Binds gift quantity options to item_gift_number rows, showing each option's number next to its
 * content text.
 */
package com.norviza.clubprogram.view.microphone;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;

import ja.GiftNumberBean;

import java.util.List;

public class GiftNumberAdapter extends BaseQuickAdapter<GiftNumberBean, BaseViewHolder> {


    public GiftNumberAdapter(@Nullable List<GiftNumberBean> data) {
        super(R.layout.item_gift_number, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftNumberBean item) {
        // Appending "" makes the number a String. This selects the CharSequence setText rather
        // than the overload that treats an int as a string resource id.
        holder.setText(R.id.tv_num,item.getNumber()+"")
                .setText(R.id.tv_content,item.getContent());
    }
}
