/*
 * Adapter that lists a user's skill offers, each with a condition, a price in diamonds per unit, a
 * description and a background chosen by summon type. The order button appears only when the
 * viewer is not the profile owner and the viewer's sex is not 2. Its clicks go to the adapter's
 * child click listener.
 */
package com.norviza.clubprogram.view.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.community.SkillTemplateData;

public class SkillUserAdapter extends BaseQuickAdapter<SkillTemplateData, BaseViewHolder> {

    /**
     * Id of the profile owner, compared against the logged-in user to decide whether ordering is
     * allowed.
     */
    String userId;

    public SkillUserAdapter(String userId) {
        super(R.layout.item_skill_user);
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillTemplateData item) {

        // The diamond value is truncated toward zero, so 12.8 becomes "12钻/" followed by the unit.
        helper.setText(R.id.skill_name, item.getOpenCondition())
                .setText(R.id.tv_skill_price, Double.valueOf(item.getDiamond()).intValue() + "钻" + "/" + item.getUnit())
                .setText(R.id.tv_content, item.getDescription());

        // Color, shadow, background and label are set on every bind because rows are recycled and
        // could keep another row's state.
        helper.setTextColor(R.id.tv_button, mContext.getResources().getColor(R.color.white))
                .setGone(R.id.bg_shadow, false);


        helper.setBackgroundRes(R.id.tv_button, R.drawable.bg_skill_button)
                .setText(R.id.tv_button, "下单");

        // Summon types other than "6" to "10" clear rl_back's background so a recycled row shows
        // none.
        switch (item.getSummonType()) {
            case "6":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_my_details_skill_love);
                break;
            case "7":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_my_details_skill_gome);
                break;
            case "8":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_my_details_skill_sleep);
                break;
            case "9":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_my_details_skill_time);
                break;
            case "10":
                helper.setBackgroundRes(R.id.rl_back, R.mipmap.club_icon_my_details_skill_blackroom);
                break;
            default:
                helper.setBackgroundRes(R.id.rl_back, 0);
                break;
        }

        // For example, a viewer whose own id equals userId, or whose sex is 2, gets no button.
        if (!MyApplication.getInstance().getUserData().getUserId().equals(userId) && MyApplication.getInstance().getUserData().getSex() != 2) {
            // Registering the child click here routes taps to the adapter's item child click
            // listener.
            helper.setGone(R.id.tv_button, true).addOnClickListener(R.id.tv_button);
        } else {
            helper.setGone(R.id.tv_button, false);
        }
    }
}
