/*
 * Binds the rows of a gift-collection ranking list, showing each entry's avatar, nickname and a
 * two-digit rank number. The rank is calculated from the row's adapter position rather than read
 * from the bean. The gift icon is registered as a child-click view so that its taps reach the
 * adapter's listener.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.widget.AvatarFrameView;

import java.text.DecimalFormat;

public class GiftCollectionRankAdapter extends BaseQuickAdapter<RankItemBean, BaseViewHolder> {
    public GiftCollectionRankAdapter() {
        super(R.layout.item_gift_collection_rank);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankItemBean bean) {
        TextView tvRankNumber;
        AvatarFrameView avatarView;

        tvRankNumber = holder.getView(R.id.tv_rank_number);
        avatarView = holder.getView(R.id.view_avatar);
        avatarView.setAvatar(bean.getUser().getAvatar(), null, 2, 0);

        // 列表第一项显示为第 4 名
        int rankNumber = holder.getAdapterPosition() + 4;
        tvRankNumber.setVisibility(View.VISIBLE);
        // The pattern "00" pads ranks to two digits. Position 0 shows 04, position 5 shows 09 and
        // position 8 shows 12, while ranks of 100 or more print in full.
        DecimalFormat df = new DecimalFormat("00");
        tvRankNumber.setText(df.format(rankNumber));
        holder.setText(R.id.tv_rank_nickname, bean.getUser().getNickname());
        holder.addOnClickListener(R.id.iv_gift_item);
    }

}
