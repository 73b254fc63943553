/*
 * Renders the rows of the activity leaderboard below the podium, showing a two-digit rank, the
 * avatar, the nickname and the income. A bean with a null getUserId() is a placeholder row: it
 * shows a default avatar and dashes, and it has no clickable children. Real rows register avatar
 * and nickname child clicks, which the hosting fragment handles through its
 * OnItemChildClickListener.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.community.ActivityRankData;

import java.text.DecimalFormat;

import app.util.ImageLoader;

public class RankItemAdapter extends BaseQuickAdapter<ActivityRankData.GameRankListBean, BaseViewHolder> {

    public RankItemAdapter() {
        super(R.layout.item_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityRankData.GameRankListBean item) {
        TextView tvRankNumber = helper.getView(R.id.tv_rank_number);
        // For example, adapter position 0 shows "04" and position 9 shows "13". The "00" pattern
        // only pads numbers to a minimum of two digits, so rank 100 prints as "100".
        int position = helper.getAdapterPosition();
        // The top three are shown outside the list, so numbering starts at 4
        int rankNumber = position + 4;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        tvRankNumber.setText(decimalFormat.format(rankNumber));

        // The typeface is created from the asset on every bind, and it is reused below for the
        // income text.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebasneue.otf");
        tvRankNumber.setTypeface(typeface);

        if (item.getUserId() == null) {
            helper.setText(R.id.tv_rank_nickname, "虚位以待");
            helper.setImageResource(R.id.iv_rank_avatar, R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
            helper.setText(R.id.tv_rank_income, "- -");
            // Holders are recycled, so any listeners left over from a real row bound earlier must
            // be cleared here.
            helper.getView(R.id.iv_rank_avatar).setOnClickListener(null);
            helper.getView(R.id.tv_rank_nickname).setOnClickListener(null);
        } else {
            ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_rank_avatar), item.getAvatar(), R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
            helper.setText(R.id.tv_rank_nickname, item.getNickname());

            DecimalFormat incomeFormat = new DecimalFormat("#,###");
            // The income is parsed as a double and grouped by thousands with no decimals, so
            // "12345.6" becomes "12,346". A null or non-numeric income throws.
            String rankIncome = incomeFormat.format(Double.parseDouble(item.getGameIncome()));
            TextView tvRankIncome = helper.getView(R.id.tv_rank_income);
            tvRankIncome.setText(rankIncome);
            tvRankIncome.setTypeface(typeface);
            // These register the two child views so that clicks on them reach the adapter's
            // OnItemChildClickListener with this row's position.
            helper.addOnClickListener(R.id.iv_rank_avatar);
            helper.addOnClickListener(R.id.tv_rank_nickname);
        }
    }
}
