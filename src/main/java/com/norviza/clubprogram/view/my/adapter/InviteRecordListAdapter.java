/*
 * Binds invite-record rows: each InviteSummaryItemBean fills the avatar, nickname, badge, status
 * label, time and income views of item_invite_record. The item's sex value drives two linked
 * choices, which avatar background and badge icon appear and whether the status label speaks of
 * recharge or of verification, while getRechargeOrVerified picks the done or not-done wording
 * within that choice.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class InviteRecordListAdapter extends BaseQuickAdapter<InviteSummaryItemBean, InviteRecordListAdapter.InviteRecordViewHolder> {

    public InviteRecordListAdapter() {
        super(R.layout.item_invite_record);
    }

    @Override
    protected void convert(InviteRecordViewHolder helper, InviteSummaryItemBean item) {
        // The placeholder mipmap is shown while the avatar loads or when the bean has no usable
        // avatar.
        ImageLoader.loadSmallWithPlaceholder((ImageView) helper.getView(R.id.iv_avatar),
                item.getAvatar(), R.mipmap.club_icon_club_group_noatavar);
        helper.<TextView>getView(R.id.tv_nick_name).setText(item.getNickname());
        helper.<FrameLayout>getView(R.id.layout_avatar).setBackgroundResource(item.getSex() == 1 ? R.drawable.bg_avatar_boy :
                R.drawable.bg_avatar_girl);
        ImageView vipImg = helper.getView(R.id.iv_vip_level);
        TextView authTxt = helper.getView(R.id.tv_status);
        // Sex value 1 uses the VIP badge from getVip with recharge wording; any other value uses
        // the charm-level icon with verification wording. Each branch sets both text and color
        // because rows are recycled, so a branch that skipped either would keep the previous row's
        // look.
        if (item.getSex() == 1) {
            ImageLoader.loadResource(vipImg, ClubUtil.getVipBadgeIcon(item.getVip()));
            if(item.getRechargeOrVerified() == 1){
                authTxt.setText("已充值");
                authTxt.setTextColor(authTxt.getResources().getColor(R.color.white_transparency_sixty_color));
            }else {
                authTxt.setText("未充值");
                authTxt.setTextColor(Color.parseColor("#63C8FF"));
            }
        } else {
            ImageLoader.loadResource(vipImg, ClubUtil.getCharmIcon(item.getCharmLevel()));
            if(item.getRechargeOrVerified() == 1){
                authTxt.setText("已认证");
                authTxt.setTextColor(authTxt.getResources().getColor(R.color.white_transparency_sixty_color));
            }else {
                authTxt.setText("未认证");
                authTxt.setTextColor(Color.parseColor("#FF6680"));
            }
        }
        // Time and income are shown exactly as the bean supplies them; no formatting happens here.
        helper.<TextView>getView(R.id.tv_time).setText(item.getInviteTime());
        helper.<TextView>getView(R.id.tv_income).setText(item.getInviteIncome());
    }



    /**
     * Adds no members over BaseViewHolder; it only gives the adapter's holder type parameter its
     * own class.
     */
    static class InviteRecordViewHolder extends BaseViewHolder {

        public InviteRecordViewHolder(View view) {
            super(view);
        }

    }
}
