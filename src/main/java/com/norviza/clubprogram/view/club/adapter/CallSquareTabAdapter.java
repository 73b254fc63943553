/*
 * Shows each tab title and colors it from the bean's selected flag. Switching tabs means updating
 * the flags on the beans and refreshing the list.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

public class CallSquareTabAdapter extends BaseQuickAdapter<SkillTabItemBean, BaseViewHolder> {
    public CallSquareTabAdapter() {
        super(R.layout.item_square_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillTabItemBean item) {
        helper.setText(R.id.tv_voice_square, item.getTitle());
        if (item.isSelected()) {
            // Unselected titles are set back to opaque white explicitly, because recycled holders
            // may still carry the selected color.
            helper.setTextColor(R.id.tv_voice_square, Color.parseColor("#FF56AB"));
        } else {
            helper.setTextColor(R.id.tv_voice_square, Color.parseColor("#FFFFFFFF"));
        }
    }
}
