/*
 * Lists members with their avatar, nickname, a sex-dependent level badge and a disabled switch
 * that only displays a flag. Type 1 shows the isWhite flag, and any other type shows whether the
 * member's type equals 2.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import com.norviza.clubprogram.widget.SwitchButton;

import java.util.List;

public class SelectAdminAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {
    private int type;

    public SelectAdminAdapter(List<MemberData> data, int type) {
        super(R.layout.item_select_admin, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {
        helper.setText(R.id.name, item.getNickname());
        ImageLoader.showImage((ImageView) helper.getView(R.id.avatar), item.getAvatar());

        // Sex 1 shows the VIP badge when the level is non-zero; any other sex shows the charm
        // badge when the charm value is non-zero. Both badges are set on every bind because rows
        // are recycled.
        if (item.getSex() == 1) {
            //男用户
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getVipListResource(item.getVip()));
        } else {
            //女用户
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(item.getCharmValue()));
        }

        // Disabled so the user cannot toggle it here; the checked state is display-only and is set
        // on every bind.
        helper.getView(R.id.switchButton).setEnabled(false);
        if (type == 1) {
            ((SwitchButton) helper.getView(R.id.switchButton)).setChecked(item.getIsWhite() == 1);
        } else {
            ((SwitchButton) helper.getView(R.id.switchButton)).setChecked(item.getType() == 2);
        }

    }


}
