/*
 * Shows platform names as tabs with a fixed pink highlight on selectedPosition and white on the
 * rest. The selection lives in this adapter by position, and the first tab starts selected.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;

public class ForwardPlatformTabAdapter extends BaseQuickAdapter<ForwardPlatformInfoData, BaseViewHolder> {
    private int selectedPosition = 0;

    public ForwardPlatformTabAdapter() {
        super(R.layout.item_forward_platform_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardPlatformInfoData item) {
        helper.setText(R.id.tv_platform, item.getPlatformName());
        // The holder's position is matched against selectedPosition on every bind, so the colors
        // follow the stored index rather than any flag on the bean.
        if (selectedPosition == helper.getPosition()) {
            helper.setTextColor(R.id.tv_platform, Color.parseColor("#FFFF56AB"));
        } else {
            helper.setTextColor(R.id.tv_platform, Color.parseColor("#FFFFFFFF"));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Every row is rebound here, because both the old and the new selected tab need their text
     * color changed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
