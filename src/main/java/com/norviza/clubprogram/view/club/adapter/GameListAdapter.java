/*
 * Binds each game bean to a row showing its icon, loaded small, and its name.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GameInfoData;

import app.util.ImageLoader;

public class GameListAdapter extends BaseQuickAdapter<GameInfoData, BaseViewHolder> {

    public GameListAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameInfoData item) {
        ImageLoader.loadSmall((ImageView) helper.getView(R.id.img_logo), item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}
