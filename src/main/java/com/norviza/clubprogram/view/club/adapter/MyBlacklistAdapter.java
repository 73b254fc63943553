/*
 * Binds each blocked user to a list row: loads the avatar, shows the nickname with a trailing
 * badge icon, and registers the remove button so the hosting screen receives its taps through the
 * adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;

import app.util.ClubUtil;
import app.util.ImageLoader;

/**
 * 黑名单列表
 */
public class MyBlacklistAdapter extends BaseQuickAdapter<BlackListUserInfoBean, BaseViewHolder> {

    public MyBlacklistAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListUserInfoBean item) {
        ImageLoader.loadSmall(helper.getView(R.id.img_avatar), item.getAvatar());
        TextView nickName = helper.getView(R.id.tv_name);
        nickName.setText(item.getNickname());
        // Sex 1 gets the VIP badge drawn to the right of the name; any other value gets the
        // charm-level icon instead. Both come from ClubUtil as drawable resource ids, which is the
        // form setCompoundDrawablesWithIntrinsicBounds takes.
        if (item.getSex() ==1){
            nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, ClubUtil.getVipBadgeIcon(item.getVip()), 0);
        }else {
            nickName.setCompoundDrawablesWithIntrinsicBounds(0, 0, ClubUtil.getCharmIcon(item.getCharmLevel()), 0);
        }
        helper.addOnClickListener(R.id.tv_remove_blacklist);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
