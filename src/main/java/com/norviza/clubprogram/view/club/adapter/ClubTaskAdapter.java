/*
 * Shows a list of string amounts with one row selected. The selected row is the one whose layout
 * position equals checkPosition, which is the first row by default.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;

import java.util.List;

public class ClubTaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClubTaskAdapter(List<String> data) {
        super(R.layout.item_diamond, data);
    }

    private int checkPosition = 0;

    @Override
    protected void convert(final BaseViewHolder helper, final String s) {
        helper.setText(R.id.tv_diamond_number, s);
        LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_diamond);
        if (helper.getLayoutPosition() == checkPosition) {
            layout.setSelected(true);
        } else {
            layout.setSelected(false);
        }
    }

    /**
     * Rebinds every row, because both the old and the new selected rows must change state. A
     * position outside the list leaves no row selected.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }
}
