/*
 * Shows each game name, in white when the bean is selected and in a sixty-percent-transparent
 * white otherwise. Selection is read from the beans on every bind.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GameRankInfoData;

public class GameNameAdapter extends BaseQuickAdapter<GameRankInfoData, BaseViewHolder> {
    public GameNameAdapter() {
        super(R.layout.item_game_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankInfoData item) {
        helper.setText(R.id.tv_name, item.getGameName());
        // mContext is the context field of BaseQuickAdapter. Both colors are resolved on every
        // bind, so recycled rows always get the current item's shade.
        helper.setTextColor(R.id.tv_name, item.isSelected() ?
                mContext.getResources().getColor(R.color.white) :
                mContext.getResources().getColor(R.color.white_transparency_sixty_color));
    }
}
