/*
 * Binds fragment reward history rows with the reward name and its creation time.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.FragmentRewardData;

public class LuckyBagRewardItemAdapter extends BaseQuickAdapter<FragmentRewardData, BaseViewHolder> {
    public LuckyBagRewardItemAdapter() {
        super(R.layout.item_lucky_bag_reward_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentRewardData item) {
        helper.setText(R.id.tv_title, item.getRewardName());
        helper.setText(R.id.tv_time, item.getGmtCreate());
    }
}
