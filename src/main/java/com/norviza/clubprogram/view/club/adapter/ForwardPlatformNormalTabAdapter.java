/*
 * Shows platform names as tabs, painting the tab at selectedPosition in a color given by the
 * caller and all others white. Selection is kept here by position, not on the beans.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;

public class ForwardPlatformNormalTabAdapter extends BaseQuickAdapter<ForwardPlatformInfoData, BaseViewHolder> {
    private int selectedPosition = 0;
    /**
     * The constructor always overwrites this field with the caller's color before any row is
     * bound.
     */
    private int selectedColor = Color.parseColor("#FFFF56AB");

    public ForwardPlatformNormalTabAdapter(int selectedColor) {
        super(R.layout.item_forward_platform_withdraw_tab);
        this.selectedColor = selectedColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformInfoData item) {
        helper.setText(R.id.tv_platform, item.getPlatformName());
        // Compares against the holder's position in the RecyclerView. The default of 0 highlights
        // the first tab until setSelectedPosition is called.
        if (selectedPosition == helper.getPosition()) {
            helper.setTextColor(R.id.tv_platform, selectedColor);
        } else {
            helper.setTextColor(R.id.tv_platform, Color.parseColor("#FFFFFFFF"));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old tab loses the highlight and the new one
     * gains it in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
