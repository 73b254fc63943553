/*
 * Lists skill templates, with one adapter-wide voiceStatus deciding how the button looks on every
 * row. At voiceStatus 3, each row's button and status icon follow the item's own status and the
 * button is made clickable. Other statuses hide the icon and draw one shared button image. Every
 * row then takes a background by summon type and shifts the status icon horizontally to match that
 * background.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;

import java.util.List;

public class SkillApplyAdapter extends BaseQuickAdapter<SkillTemplateData, BaseViewHolder> {

    /**
     * Shared by all rows; change it through setVoiceStatus so the list is rebound.
     */
    private int voiceStatus;

    public SkillApplyAdapter(int voiceStatus, List<SkillTemplateData> list) {
        super(R.layout.item_skill_apply, list);
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
        // Every visible row is rebound because convert reads voiceStatus, and nothing else would
        // redraw rows after it changes.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillTemplateData item) {
        // Stays 0 for summon types without a case, so a recycled row loses any old margin instead
        // of keeping it.
        int left = 0;
        if (voiceStatus == 3) {
            helper.setGone(R.id.iv_status, true);
            helper.addOnClickListener(R.id.btn_skill);
            // Item statuses other than 0 and 1 keep the previous button background and status
            // icon.
            switch (item.getStatus()) {
                case 0:
                    helper.setBackgroundRes(R.id.btn_skill, R.mipmap.club_btn_my_banner_skill_onshelf);
                    helper.setImageResource(R.id.iv_status, R.mipmap.club_icon_my_banner_skill_tips_closed);
                    break;
                case 1:
                    helper.setBackgroundRes(R.id.btn_skill, R.mipmap.club_btn_my_banner_skill_upshelf);
                    helper.setImageResource(R.id.iv_status, R.mipmap.club_icon_my_banner_skill_tips_open);
                    break;
            }
        } else {
            helper.setGone(R.id.iv_status, false);
            // voiceStatus 1 and 4 share one button image and 2 has its own; any other value leaves
            // the background unchanged.
            switch (voiceStatus) {
                case 1:
                    helper.setBackgroundRes(R.id.btn_skill, R.mipmap.club_btn_my_banner_skill_open);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.btn_skill, R.mipmap.club_btn_my_banner_skill_examineing);
                    break;
                case 4:
                    helper.setBackgroundRes(R.id.btn_skill, R.mipmap.club_btn_my_banner_skill_open);
                    break;
                default:
                    break;
            }
        }
        // Background and status-icon offset depend on the skill type
        switch (item.getSummonType()) {
            case "6":
                helper.setBackgroundRes(R.id.fl_layout, R.mipmap.club_bg_my_banner_skill_no2);
                left = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_198);
                break;
            case "7":
                helper.setBackgroundRes(R.id.fl_layout, R.mipmap.club_bg_my_banner_skill_no5);
                left = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_198);
                break;
            case "8":
                helper.setBackgroundRes(R.id.fl_layout, R.mipmap.club_bg_my_banner_skill_no3);
                left = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_106);
                break;
            case "9":
                helper.setBackgroundRes(R.id.fl_layout, R.mipmap.club_bg_my_banner_skill_no4);
                left = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_106);
                break;
            case "10":
                helper.setBackgroundRes(R.id.fl_layout, R.mipmap.club_bg_my_banner_skill_no11);
                left = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_153);
                break;
        }
        ImageView statusView = helper.getView(R.id.iv_status);
        // The cast requires iv_status to sit directly in a FrameLayout. For example, summon type
        // "8" sets leftMargin to dimen_106 in pixels.
        FrameLayout.LayoutParams statusParams = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        statusParams.leftMargin = left;
        statusView.setLayoutParams(statusParams);
    }
}
