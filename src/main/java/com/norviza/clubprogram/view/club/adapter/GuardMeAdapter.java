/*
 * Binds guard rows with avatar, nickname, VIP level badge and guard value. Avatar taps go out
 * through the base adapter's item-child click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GuardInfoData;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class GuardMeAdapter extends BaseQuickAdapter<GuardInfoData, BaseViewHolder> {
    public GuardMeAdapter() {
        super(R.layout.item_guard_me);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardInfoData item) {
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        // The badge comes from the item's VIP level through ClubUtil, unlike the who-list adapter,
        // which uses charm level.
        ImageLoader.loadResource((ImageView) helper.getView(R.id.img_level), ClubUtil.getVipLevelIcon(item.getVip()));

        // The value is appended to a fixed Chinese label, giving text such as "守护值：120".
        helper.setText(R.id.tv_guard_value, "守护值：" + item.getGuardValue());
        helper.addOnClickListener(R.id.img_avatar);


    }

    /**
     * Defers to the base adapter unchanged, so load-more state is whatever the base adapter holds.
     */
    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
