/*
 * Renders page-indicator dots. Each item is a page index; the dot whose value equals
 * selectedPosition gets the chosen background, and every other dot gets the unselected one.
 * setSelectedPosition stores the new index and redraws all dots.
 */
package com.norviza.clubprogram.view.microphone;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;

import java.util.List;

public class DotAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public int selectedPosition = 0;
    public DotAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_dot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        TextView tvDot = helper.getView(R.id.tv_dot);
        // Compares the item value, not the adapter position. GiftChooseDialogFragment fills the
        // items with 0..n-1, so the two match.
        if (item == selectedPosition) {
            tvDot.setBackgroundResource(R.drawable.shape_dot_choose);
        } else {
            tvDot.setBackgroundResource(R.drawable.shape_dot_fall);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
