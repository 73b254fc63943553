/*
 * Renders the rows of the yesterday-income leaderboard, starting at rank 4, with a two-digit rank,
 * the avatar and the nickname. No income is shown. A bean with a null getUserId() is a placeholder
 * that shows the default avatar, and its three clickable children are disabled. A real row
 * registers the avatar, nickname and gift icon as child clicks, which the host tells apart by view
 * id.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.community.YesterdayIncomeRankBean;

import java.text.DecimalFormat;

import app.util.ImageLoader;

public class YesterdayRankAdapter extends BaseQuickAdapter<YesterdayIncomeRankBean, BaseViewHolder> {

    public YesterdayRankAdapter() {
        super(R.layout.item_yesterday_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, YesterdayIncomeRankBean item) {
        TextView tvRankNumber = helper.getView(R.id.tv_rank_number);
        int position = helper.getAdapterPosition();
        // The top three are shown outside the list, so numbering starts at 4
        int rankNumber = position + 4;
        // Pads the rank to at least two digits, so rank 4 shows as "04".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        tvRankNumber.setText(decimalFormat.format(rankNumber));

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebasneue.otf");
        tvRankNumber.setTypeface(typeface);

        if (item.getUserId() == null) {
            helper.setText(R.id.tv_rank_nickname, "虚位以待");
            helper.setImageResource(R.id.iv_rank_avatar, R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
            // Because holders are recycled, all three listeners, including the gift icon's, are
            // removed from placeholder rows.
            helper.getView(R.id.iv_rank_avatar).setOnClickListener(null);
            helper.getView(R.id.tv_rank_nickname).setOnClickListener(null);
            helper.getView(R.id.iv_gift_item).setOnClickListener(null);
        } else {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_rank_avatar), item.getAvatar(), R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
            helper.setText(R.id.tv_rank_nickname, item.getNickname());
            helper.addOnClickListener(R.id.iv_rank_avatar);
            helper.addOnClickListener(R.id.tv_rank_nickname);
            // The gift icon is a third child click, and it goes to the same adapter listener as
            // the avatar and nickname.
            helper.addOnClickListener(R.id.iv_gift_item);
        }
    }
}
