/*
 * Binds each ApplyData row of an apply list: avatar, nickname, creation time, a status button, a
 * vip or charm badge, and a message line whose wording and gift or content area depend on the
 * type. Taps on the avatar, the status button and, for some rows, the content text reach the
 * owning screen through BaseQuickAdapter's item-child click listener, because addOnClickListener
 * registers those views. The status button is registered only for status 1 with an expire time
 * that has not passed.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyData, BaseViewHolder> {
    public ApplyAdapter(List<ApplyData> data) {
        super(R.layout.item_apply, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ApplyData applyData) {

        ImageLoader.showImage((ImageView) helper.getView(R.id.avatar), applyData.getAvatar());
        helper.addOnClickListener(R.id.avatar);
        helper.setText(R.id.name, applyData.getNickname());
        // Status 1 stays actionable until its expire time passes. Expired rows get a transparent
        // background, faint text and a null listener, which clears any listener an earlier bind
        // attached to this recycled holder. Status 2 gets the bordered look and also drops its
        // listener. Any other status sets nothing, so the view keeps whatever a previous bind left
        // on it.
        if (applyData.getStatus() == 1) {
            if (TimeUtils.isExpired(applyData.getExpireTime())) {
                helper.setBackgroundRes(R.id.tv_apply_status, R.color.transparent);
                helper.setText(R.id.tv_apply_status, "已过期");
                helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#33FFFFFF"));
                helper.getView(R.id.tv_apply_status).setOnClickListener(null);
            } else {
                helper.setBackgroundRes(R.id.tv_apply_status, R.drawable.pink_gradient_shape_bg);
                helper.setText(R.id.tv_apply_status, "通过");
                helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#FFFFFF"));
                helper.addOnClickListener(R.id.tv_apply_status);
            }
        } else if (applyData.getStatus() == 2) {
            helper.setBackgroundRes(R.id.tv_apply_status, R.drawable.white_border_shape_bg);
            helper.setTextColor(R.id.tv_apply_status, Color.parseColor("#99FFFFFF"));
            helper.setText(R.id.tv_apply_status, "已通过");
            helper.getView(R.id.tv_apply_status).setOnClickListener(null);
        }

        // Sex 1 shows only the vip badge, and any other value shows only the charm badge. In this
        // library setGone's flag means visible, so "!= 0" keeps the badge shown; a vip or charm
        // value of 0 hides it (GONE). The background for each level comes from CommonUtil.
        if (applyData.getSex() == 1) {
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, applyData.getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getVipListResource(applyData.getVip()));
        } else {
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, applyData.getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(applyData.getCharmValue()));
        }

        helper.setText(R.id.tv_apply_time, TimeUtils.changeTimeFormat(applyData.getGmtCreate()));

        // Types 1 and 3 show the gift row only when diamond is not the string "0" and the template
        // name does not contain the text "null". The row's text is the name and the diamond count
        // joined by a full-width comma. Otherwise they fall back to the plain content line with a
        // fixed label; for example, diamond "0" always takes the fallback, whatever the name.
        if (applyData.getType() == 1) {
            if (!"0".equals(applyData.getDiamond()) && !applyData.getGiftTemplateName().contains("null")) {
                helper.setText(R.id.message, "请求加为好友");
                helper.setVisible(R.id.layout_gift, true);
                helper.setVisible(R.id.tv_apply_content, false);
                helper.setText(R.id.tv_gift_diamond, applyData.getGiftTemplateName() + "，" + applyData.getDiamond());
            } else {
                helper.setText(R.id.message, "通过搜索ID申请加为好友");
                helper.setVisible(R.id.layout_gift, false);
                helper.setVisible(R.id.tv_apply_content, true);
                helper.setText(R.id.tv_apply_content, "申请时间");
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#61FFFFFF"));
            }

        } else if (applyData.getType() == 2) {
            helper.setText(R.id.message, "请求加入您的俱乐部");
            helper.setVisible(R.id.layout_gift, false);
            helper.setVisible(R.id.tv_apply_content, true);
            // A photo value containing "null" counts as no photo, so the applicant's own content
            // is shown in white. Otherwise the content line becomes a purple label whose tap goes
            // to the item-child click listener.
            if (!applyData.getPhoto().contains("null")) {
                helper.addOnClickListener(R.id.tv_apply_content);
                helper.setText(R.id.tv_apply_content, "实时拍照申请");
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#7366FF"));
            } else {
                helper.setText(R.id.tv_apply_content, applyData.getContent());
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#FFFFFF"));
            }
        } else if (applyData.getType() == 3) {
            helper.setText(R.id.message, "邀请您加入他的俱乐部");
            if (!"0".equals(applyData.getDiamond()) && !applyData.getGiftTemplateName().contains("null")) {
                helper.setVisible(R.id.layout_gift, true);
                helper.setVisible(R.id.tv_apply_content, false);
                helper.setText(R.id.tv_gift_diamond, applyData.getGiftTemplateName() + "，" + applyData.getDiamond());
            } else {
                helper.setVisible(R.id.layout_gift, false);
                helper.setVisible(R.id.tv_apply_content, true);
                helper.setText(R.id.tv_apply_content, "申请时间");
                helper.setTextColor(R.id.tv_apply_content, Color.parseColor("#61FFFFFF"));
            }
        }
    }
}
