/*
 * Binds summon entries into rows showing the sender's avatar, name, charm badge, last-login time,
 * location, age, profession and a voice clip duration read from the content. The avatar, chat
 * button and voice block are registered as child click targets for the host to handle. Location
 * and age follow the same "null"-text and zero-age rules as the reward list rows.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.community.SummonListData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;

/**
 * @describe 召唤适配器
 */
public class SummonAdapter extends BaseQuickAdapter<SummonListData, BaseViewHolder> {

    public SummonAdapter() {
        super(R.layout.item_summon);
    }

    @Override
    protected void convert(BaseViewHolder helper, SummonListData item) {
        ImageLoader.showImage((ImageView) helper.getView(R.id.iv_avatar), item.getAvatar());
        helper.addOnClickListener(R.id.layout_avatar);
        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setGone(R.id.layout_user_charm, item.getCharmValue() != 0);
        // Only charm values below 6 set the badge background from CommonUtil; values of 6 or more
        // keep whatever background the badge already had.
        if (item.getCharmValue() < 6) {
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(item.getCharmValue()));
        }
        helper.addOnClickListener(R.id.tv_chat);
        helper.setGone(R.id.tv_user_time, true);
        // The login timestamp arrives as a string and must parse as a decimal long, or
        // Long.parseLong throws NumberFormatException.
        helper.setText(R.id.tv_user_time, TimeUtils.getTimeStampFormatText(Long.parseLong(item.getLoginTimestamp())));

        if ("null".equals(item.getInputCityName()) && (("null").equals(item.getCityName()) || item.getCityName() == null)) {
            helper.setGone(R.id.tv_location, false);
        } else {
            helper.setGone(R.id.tv_location, true);
        }
        helper.setText(R.id.tv_location, "null".equals(item.getInputCityName()) ? item.getCityName() : item.getInputCityName());
        helper.setText(R.id.tv_age, item.getAge() != 0 ? item.getAge() + "" : "18");
        TextView textView = helper.getView(R.id.tv_age);
        textView.setCompoundDrawablesWithIntrinsicBounds(item.getSex() == 1 ? R.mipmap.club_icon_main_user_man : R.mipmap.club_icon_main_user_girl, 0, 0, 0);
        helper.setGone(R.id.tv_profession, !"null".equals(item.getProfession()));
        helper.setText(R.id.tv_profession, item.getProfession());
        // The content is parsed as a URI, and its duration query parameter is shown with two
        // trailing quote marks, so "voice?duration=12" displays as 12''.
        helper.setText(R.id.tv_duration, Uri.parse(item.getContent()).getQueryParameter("duration") + "''");
        helper.addOnClickListener(R.id.layout_voice);
        helper.setGone(R.id.layout_voice, true);
    }
}
