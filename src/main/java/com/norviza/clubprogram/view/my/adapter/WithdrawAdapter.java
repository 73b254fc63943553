/*
 * Shows a list of withdrawal records, reusing row holders between records. Each row shows the
 * signed-in user's avatar, the record's creation time, a status label coloured by its status code
 * and the amount with a yuan sign.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.my.WithdrawData;

import app.util.ImageLoader;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawData, BaseViewHolder> {
    public WithdrawAdapter() {
        super(R.layout.item_withdraw);
    }
    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
    @Override
    protected void convert(BaseViewHolder helper, WithdrawData item) {
        // The avatar comes from the current user, not from the record, so every row shows the same
        // picture, with the placeholder used while it loads.
        ImageLoader.loadSmallWithPlaceholder((ImageView) helper.getView(R.id.iv_icon),MyApplication.getInstance().getUserInfo().getAvatar(),R.mipmap.club_icon_club_group_noatavar);
        TextView timeView=helper.getView(R.id.tv_time);
        TextView statusView=helper.getView(R.id.tv_status);
        int s=item.getStatus();
        // Only codes 1, 2 and 3 are mapped; any other code leaves the label's text and colour
        // untouched, so a reused row keeps what it showed before.
        switch (s){
            case 1:
                statusView.setText("[审核中]");
                statusView.setTextColor(Color.parseColor("#FF8066"));
                break;
            case 2:
                statusView.setText("[已通过]");
                // ARGB value: white at 0x66 alpha, a faded label for approved records.
                statusView.setTextColor(Color.parseColor("#66FFFFFF"));
                break;
            case 3:
                statusView.setText("[提现失败]");
                statusView.setTextColor(Color.parseColor("#FF6699"));
                break;

        }
        TextView numberView=helper.getView(R.id.tv_diamond_number);
        timeView.setText(item.getGmtCreate());
        // An amount of 50 is shown as "¥50".
        numberView.setText(String.format("¥%s", item.getWithdrawMoney()));
    }
}
