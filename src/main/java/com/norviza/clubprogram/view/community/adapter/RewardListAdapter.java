/*
 * Lists users tied to a reward, binding each UserInfo row with an avatar, sex-dependent badges,
 * location, age, profession and a count column. The count column depends on the type passed at
 * construction. Type 0 always shows a fixed count of one with the love icon; any other type shows
 * the item's own count with the gift icon. Avatar taps go to the host's child click listener
 * through layout_avatar.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.List;

public class RewardListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and only compared against 0 when binding.
     */
    int type;

    public RewardListAdapter(int type, List<UserInfo> data) {
        super(R.layout.item_reward_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageLoader.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        helper.getView(R.id.layout_avatar).setBackgroundResource(item.getSex() == 1 ? R.drawable.bg_avatar_boy : R.drawable.bg_avatar_girl);
        helper.setText(R.id.tv_user_name, item.getNickname());

        // Sex 2 shows charm and last-login time and hides the VIP views; every other value hides
        // charm and time and shows VIP views. Each branch sets every view it toggles because
        // recycled rows keep their earlier visibility. A sex of 0 gets the girl avatar frame but
        // the VIP branch.
        if (item.getSex() == 2) {
            helper.setGone(R.id.iv_vip_icon, false);
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(item.getCharmValue()));
            helper.setGone(R.id.tv_user_time, true);
            helper.setText(R.id.tv_user_time, TimeUtils.getTimeStampFormatText(item.getLoginTimestamp()));
        } else {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getVipListResource(item.getVip()));
            helper.setGone(R.id.iv_vip_icon, true);
            CommonUtil.setVipResource((ImageView) helper.getView(R.id.iv_vip_icon), item.getVip());
            helper.setGone(R.id.tv_user_time, false);
        }

        // The location line is hidden only when the input city is the literal text "null" and the
        // city is "null" or null. The text prefers the input city, falling back to the city name
        // when the input city is "null".
        if ("null".equals(item.getInputCityName()) && (("null").equals(item.getCityName()) || item.getCityName() == null)) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
        }
        helper.setText(R.id.tv_location, "null".equals(item.getInputCityName()) ? item.getCityName() : item.getInputCityName());
        // An age of 0 is shown as 18.
        helper.setText(R.id.tv_age, item.getAge() != 0 ? item.getAge() + "" : "18");
        TextView textView = helper.getView(R.id.tv_age);
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getSex() == 1 ? R.mipmap.club_icon_main_user_man : R.mipmap.club_icon_main_user_girl, 0, 0, 0);
        helper.setGone(R.id.tv_profession, !"null".equals(item.getProfession()));
        helper.setText(R.id.tv_profession, item.getProfession());
        TextView countView = helper.getView(R.id.tv_count);
        if (type == 0) {
            countView.setText("X1");
            countView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.rc_icon_community_topic_love_s, 0, 0, 0);
        } else {
            countView.setText(String.valueOf(item.getCount()));
            countView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.rc_icon_community_gift_s, 0, 0, 0);

        }
    }
}
