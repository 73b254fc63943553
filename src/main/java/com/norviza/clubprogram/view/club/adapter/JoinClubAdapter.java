/*
 * Binds ClubData rows for browsing clubs: name, "VIP" plus the level, introduction, daily and
 * total diamond figures, avatar, and a join button whose label and clickability follow the join
 * state. The daily, total and vip layouts are hidden (INVISIBLE) whenever
 * CommonUtil.isCheckVersion returns true for the context.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;

import java.util.List;

public class JoinClubAdapter extends BaseQuickAdapter<ClubData, BaseViewHolder> {
    public JoinClubAdapter(List<ClubData> data) {
        super(R.layout.item_join_club, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClubData item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tv_user_rank, "VIP" + item.getVip());
        // An introduction containing the text "null" is replaced by a fixed welcome line.
        helper.setText(R.id.message, item.getIntroduce().contains("null") ? "欢迎加入我的俱乐部" : item.getIntroduce());
        // Both diamond figures are shown as the stored value divided by 12, after the "X " prefix.
        helper.setText(R.id.tv_daily_diamond_sum, "X " + item.getDayDiamond() / 12);
        helper.setText(R.id.tv_total_diamond_sum, "X " + item.getTotalDiamond() / 12);

        // isHideIdentity 1 shows a fixed secrecy avatar instead of loading the club's avatar URL.
        // The avatar tap is registered either way.
        if (item.getIsHideIdentity() == 1) {
            ((ImageView) helper.getView(R.id.avatar)).setImageResource(R.mipmap.club_icon_my_atavar_secrecy);
        } else {
            ImageLoader.showImage((ImageView) helper.getView(R.id.avatar), item.getAvatar());
        }
        helper.addOnClickListener(R.id.avatar);

        // A joined club takes priority over a pending application. Only rows that are neither
        // joined nor applied register the button's click, labelled for a photo application when
        // isRealphoto is non-zero.
        if (item.getIsJoin() == 1) {
            helper.setText(R.id.tv_join_club, "已加入");
        } else if (item.getIsApply() == 1) {
            helper.setText(R.id.tv_join_club, "等待通过");
        } else {
            if (item.getIsRealphoto() == 0) {
                helper.setText(R.id.tv_join_club, "申请加入");
            } else {
                helper.setText(R.id.tv_join_club, "拍照申请");
            }
            helper.addOnClickListener(R.id.tv_join_club);
        }
        helper.setVisible(R.id.layout_daily,!CommonUtil.isCheckVersion(mContext));
        helper.setVisible(R.id.layout_total,!CommonUtil.isCheckVersion(mContext));
        helper.setVisible(R.id.layout_user_vip,!CommonUtil.isCheckVersion(mContext));
    }
}
