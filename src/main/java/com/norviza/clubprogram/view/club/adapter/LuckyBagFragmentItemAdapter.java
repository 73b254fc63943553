/*
 * Binds fragment history rows: gift name, creation time, and the fragment change with a "+" added
 * for gains.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.FragmentDetailData;

public class LuckyBagFragmentItemAdapter extends BaseQuickAdapter<FragmentDetailData, BaseViewHolder> {
    public LuckyBagFragmentItemAdapter() {
        super(R.layout.item_lucky_bag_fragment_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentDetailData item) {
        helper.setText(R.id.tv_title, item.getGiftName());
        helper.setText(R.id.tv_time, item.getGmtCreate());
        // The count arrives as a string and must parse as a long, or parseLong throws. For
        // example, "5" shows "+5心动碎片", while "-3" or "0" are shown as they stand with no added
        // sign.
        if(Long.parseLong(item.getFragmentsCount())>0l){
            helper.setText(R.id.tv_action, "+" + item.getFragmentsCount() + "心动碎片");
        }else{
            helper.setText(R.id.tv_action, item.getFragmentsCount() + "心动碎片");
        }

    }
}
