/*
 * Binds skill templates into a dialog layout (list constructor) or a user layout (type-only
 * constructor). Each row gets its name, price per unit, description and a background chosen by
 * summon type. With type 0 the action button follows the item's status and send state; any other
 * type shows a plain order button.
 */
package com.norviza.clubprogram.view.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;

import java.util.List;

public class SkillAdapter extends BaseQuickAdapter<SkillTemplateData, BaseViewHolder> {

    private int type;

    public SkillAdapter(List<SkillTemplateData> list, int type) {
        super(R.layout.item_skill_dialog, list);
        this.type = type;
    }

    public SkillAdapter(int type) {
        super(R.layout.item_skill_user);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillTemplateData item) {
        // Double.valueOf(...).intValue() truncates the diamond price before the unit is appended,
        // so 12.9 diamonds with unit "h" shows 12, the diamond label, a slash and h.
        helper.setText(R.id.skill_name, item.getOpenCondition())
                .setText(R.id.tv_skill_price, Double.valueOf(item.getDiamond()).intValue() + "钻/" + item.getUnit())
                .setText(R.id.tv_content, item.getDescription());

        // Summon types other than the six listed codes leave rl_back with whatever background it
        // already had.
        switch (item.getSummonType()) {
            case "6":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_love);
                break;
            case "7":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_game);
                break;
            case "8":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_sleep);
                break;
            case "9":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_time);
                break;
            case "0":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_dice);
                break;
            case "10":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_message_chat_personal_accompany_blackroom);
                break;
        }

        if (type == 0) {
            if (item.getStatus() == 1) {
                // tv_button is registered for child clicks only in this branch, where the item
                // status is 1 and type is 0.
                helper.addOnClickListener(R.id.tv_button)
                        .setTextColor(R.id.tv_button, mContext.getResources().getColor(R.color.white))
                        .setGone(R.id.bg_shadow, false);

                // is_send values other than 0 and 1 leave the button's background and text as they
                // were before.
                switch (item.getIs_send()) {
                    case 0:
                        helper.setBackgroundRes(R.id.tv_button, R.drawable.bg_skill_button)
                                .setText(R.id.tv_button, "发送邀请");
                        break;
                    case 1:
                        helper.setBackgroundRes(R.id.tv_button, R.drawable.bg_skill_button_one)
                                .setText(R.id.tv_button, "确认发送");
                        break;
                }

            } else {
                // Resource 0 clears the button background, removing any invite drawable a recycled
                // row may still carry.
                helper.setGone(R.id.bg_shadow, true)
                        .setBackgroundRes(R.id.tv_button, 0)
                        .setTextColor(R.id.tv_button, mContext.getResources().getColor(R.color.mainColor))
                        .setText(R.id.tv_button, "对方未开通");
            }

        } else {
            helper.setTextColor(R.id.tv_button, mContext.getResources().getColor(R.color.white))
                    .setGone(R.id.bg_shadow, false);
            helper.setBackgroundRes(R.id.tv_button, R.drawable.bg_skill_button)
                    .setText(R.id.tv_button, "下单");
        }

    }
}
