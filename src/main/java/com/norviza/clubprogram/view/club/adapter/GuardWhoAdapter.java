/*
 * Binds guard rows with avatar, nickname, charm level badge and guard value, plus an anonymity
 * switch and a delete action. The switch, delete and avatar views are registered as child clicks,
 * so the host handles all three through one item-child click listener and tells them apart by view
 * id.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GuardInfoData;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class GuardWhoAdapter extends BaseQuickAdapter<GuardInfoData, BaseViewHolder> {
    public GuardWhoAdapter() {
        super(R.layout.item_guard_who);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardInfoData item) {
        ImageLoader.loadAvatar((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        // The badge is chosen from charm level, not VIP level.
        ImageLoader.loadResource((ImageView) helper.getView(R.id.img_level), ClubUtil.getCharmLevelIcon(item.getCharmLevel()));

        helper.setText(R.id.tv_guard_value, "守护值：" + item.getGuardValue());
        // Only the value 1 shows the switch as on; 0 or any other value shows it off. The image is
        // re-set in both branches because rows are recycled.
        if (item.getIsAnonymous() == 1) {
            helper.setImageResource(R.id.switch_close_call, R.mipmap.icon_switch_on);
        } else {
            helper.setImageResource(R.id.switch_close_call, R.mipmap.icon_switch_off);
        }

        // Clicks only report the tap; the switch image changes only when the item's anonymity
        // value changes and the row is rebound.
        helper.addOnClickListener(R.id.switch_close_call);
        helper.addOnClickListener(R.id.tv_delete_guard);
        helper.addOnClickListener(R.id.img_avatar);


    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
