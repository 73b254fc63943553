/*
 * Binds each template bean to a picture row: the bean's content string is loaded as the image and
 * also read as a URI for its online flag. The selection image mirrors the bean's selected flag, so
 * a selection change shows only after the caller updates the bean and refreshes the row.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

public class AccostPicAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {
    public AccostPicAdapter() {
        super(R.layout.item_accost_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_content), item.getContent());
        ImageView imgSelect = helper.getView(R.id.img_accost_select);
        imgSelect.setSelected(item.isSelected());
        // Only the exact value "1" shows img_live. A missing parameter or any other value hides
        // it, because BaseViewHolder.setGone(id, false) sets GONE.
        String isOnLine = Uri.parse(item.getContent()).getQueryParameter("online");
        if (isOnLine != null && isOnLine.equals("1")) {
            helper.setGone(R.id.img_live, true);
        } else {
            helper.setGone(R.id.img_live, false);
        }

    }
}
