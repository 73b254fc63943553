/*
 * Binds each template bean to a picture row with reply statistics. The content string is the image
 * address and also a URI whose online parameter controls img_live. Delete clicks go through the
 * adapter's child-click listener, and only for rows whose status is not 1.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

public class AccostSettingPicAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {
    public AccostSettingPicAdapter() {
        super(R.layout.item_accost_settting_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_content), item.getContent());
        // Status 1 shows the checking image, hides delete and fills both counters with "--", so no
        // rate parsing happens for these rows.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.img_accost_checking, true);
            helper.setGone(R.id.img_accost_delete, false);
            helper.setText(R.id.tv_accost_reply_content, "回复率：--");
            helper.setText(R.id.tv_accost_reply_count, "发送次数：--");
        } else {
            helper.setGone(R.id.img_accost_checking, false);
            helper.setGone(R.id.img_accost_delete, true);
            // The rate is a fraction scaled to a percent and truncated, so 0.999 shows as 99%.
            double rate = Double.valueOf(item.getSuccessRate());
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_content, "回复率：" + (int) (rate * 100) + "%");
            helper.setText(R.id.tv_accost_reply_count, "发送次数：" + item.getSendTimes());
        }
        // The online flag counts only when it equals "1". Otherwise img_live is set GONE, which
        // also clears the state a recycled row had.
        String isOnLine = Uri.parse(item.getContent()).getQueryParameter("online");
        if (isOnLine != null && isOnLine.equals("1")) {
            helper.setGone(R.id.img_live, true);
        } else {
            helper.setGone(R.id.img_live, false);
        }
    }
}
