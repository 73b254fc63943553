/*
 * Lists CheckGameData entries, each showing its total diamond count with a small diamond icon on
 * the right and its punishment content. Its confirm button is reported through the item-child
 * click listener. The adapter keeps its own list reference so remove(int) can drop rows from it.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.CheckGameData;

import java.util.List;

public class CheckGameAdapter extends BaseQuickAdapter<CheckGameData, BaseViewHolder> {

    /**
     * Starts as the same list passed to the base adapter. setCheckGameDataList swaps only this
     * reference, not the base adapter's data.
     */
    private List<CheckGameData> checkGameDataList;

    public CheckGameAdapter(List<CheckGameData> data) {
        super(R.layout.item_check_game, data);
        this.checkGameDataList = data;
    }

    public void setCheckGameDataList(List<CheckGameData> checkGameDataList) {
        this.checkGameDataList = checkGameDataList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CheckGameData checkGameData) {
        TextView numberTv = (TextView) helper.getView(R.id.tv_title_desc);
        numberTv.setText(checkGameData.getTotalDiamond());
        numberTv.setTextColor(Color.parseColor("#FFEBC2"));
        numberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.club_icon_my_cashback_diamond_small, 0);

        helper.setText(R.id.tv_task_name, checkGameData.getPunishmentContent());
        helper.addOnClickListener(R.id.tv_confirm);
    }

    @Override
    public void remove(int position) {
        // Positions past the last index return without change; for example, with 3 items, position
        // 3 is ignored.
        if (position > checkGameDataList.size() - 1) {
            return;
        }
        checkGameDataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
