/*
 * Binds each gift collection bean to a tab showing its name and unlocked progress. When the bean
 * is selected, the tab image is shown and both texts are white; otherwise they are dimmed.
 * Selection is read from the bean's flag, so the caller changes flags and refreshes to move the
 * highlight.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GiftCollectionData;

public class GiftCollectionAdapter extends BaseQuickAdapter<GiftCollectionData, BaseViewHolder> {

    public GiftCollectionAdapter() {
        super(R.layout.item_gift_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCollectionData item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView num = helper.getView(R.id.tv_num);
        name.setText(item.getCollectionName());
        // The progress reads unlocked over total, so 3 unlocked of 10 shows "3/10".
        num.setText(item.getUnlockedCount() + "/" + item.getTotalCount());
        // Both branches set the tab image and both text colors, so a recycled holder never keeps
        // the last row's highlight. The tab image uses INVISIBLE, which keeps its layout space.
        if (item.isSelected()) {
            helper.setVisible(R.id.img_gift_collection_tab, true);
            name.setTextColor(name.getResources().getColor(R.color.white));
            num.setTextColor(name.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.img_gift_collection_tab, false);
            name.setTextColor(name.getResources().getColor(R.color.white_transparency_forty_color));
            num.setTextColor(name.getResources().getColor(R.color.white_transparency_forty_color));
        }
    }
}
