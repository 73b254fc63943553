/*
 * Binds each text template bean to a row showing its content and reply statistics. Status 1 shows
 * the checking state with "--" counters. Any other status shows the real rate and send count and
 * makes the delete image clickable through the child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

public class AccostSettingTextAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {
    public AccostSettingTextAdapter() {
        super(R.layout.item_accost_settting_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        helper.setText(R.id.tv_accost_content, item.getContent());
        // Both branches set every toggled view, so a recycled holder never keeps the previous
        // row's visibility or text.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.img_accost_checking, true);
            helper.setGone(R.id.img_accost_delete, false);
            helper.setText(R.id.tv_accost_reply_content, "回复率：--");
            helper.setText(R.id.tv_accost_reply_count, "发送次数：--");
        } else {
            helper.setGone(R.id.img_accost_checking, false);
            helper.setGone(R.id.img_accost_delete, true);
            // The rate is read as a fraction and cut to a whole percent, so 0.5 becomes 50%.
            double rate = Double.valueOf(item.getSuccessRate());
            helper.setText(R.id.tv_accost_reply_content, "回复率：" + (int) (rate * 100) + "%");
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_count, "发送次数：" + item.getSendTimes());
        }
    }
}
