/*
 * Renders LabelData items as label rows in item_user_label. The type passed to the constructor
 * switches between a selectable mode (type 1), which shows a choose marker and dims unchosen
 * labels, and a plain mode, where every label is white and the marker stays hidden.
 */
package com.norviza.clubprogram.view.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.List;

public class LabelUserAdapter extends BaseQuickAdapter<LabelData, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; only the value 1 turns on selection styling.
     */
    int type;
    public LabelUserAdapter(@Nullable List<LabelData> data, int type) {
        super(R.layout.item_user_label, data);

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelData item) {
        // The marker is shown only in selectable mode for a chosen item; when hidden, setVisible
        // leaves it invisible rather than gone, so the row keeps its width.
        helper.setText(R.id.tv_label,item.getName())
                .setVisible(R.id.tv_choose,type == 1 && item.isChoose());

        if(type == 1) {
            if(item.isChoose()){
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
            }else {
                helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white_transparency_sixty_color));
            }
        } else {
            helper.setTextColor(R.id.tv_label,mContext.getResources().getColor(R.color.white));
        }
    }
}
