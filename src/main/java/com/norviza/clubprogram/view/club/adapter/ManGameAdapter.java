/*
 * Lists GameStatus rows with punishment content, nickname and the remaining time until their end
 * time. A hide icon on each row is reported through the item-child click listener. The adapter
 * keeps its own list reference so remove(int) can delete rows from it.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.GameStatus;
import app.util.TimeUtils;

import java.util.List;

public class ManGameAdapter extends BaseQuickAdapter<GameStatus, BaseViewHolder> {

    private List<GameStatus> gameStatuses;

    public ManGameAdapter(List<GameStatus> data) {
        super(R.layout.item_man_game, data);
        this.gameStatuses = data;
    }

    public void setCheckGameDataList(List<GameStatus> checkGameDataList) {
        this.gameStatuses = checkGameDataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameStatus gameStatus) {

        // The remaining time is computed once per bind, so the text changes on screen only when
        // the row is rebound.
        helper.setText(R.id.tv_task_name, gameStatus.getPunishmentContent())
                .setText(R.id.tv_title, gameStatus.getNickname())
                .setText(R.id.tv_time, TimeUtils.getRemainTimeUntilEndTime(gameStatus.getEndTime()));
        helper.addOnClickListener(R.id.im_hide_icon);
    }

    @Override
    public void remove(int position) {
        // Positions beyond the last index return without change; for example, with size 2,
        // position 2 is ignored.
        if (position > gameStatuses.size() - 1) {
            return;
        }
        gameStatuses.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
