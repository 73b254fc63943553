/*
 * Binds each SkillData row into the item_skill layout in one of two modes, chosen by whether the
 * list shows the user's own skills. The owner mode shows the detail block, an on/off status icon
 * and the price field. The other mode shows a call-and-price button instead. The host reacts to
 * child clicks on those views by id.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SkillData;

import app.util.ImageLoader;

public class SkillAdapter extends BaseQuickAdapter<SkillData, BaseViewHolder> {
    /**
     * Fixed at construction; picks the mode for every row.
     */
    private boolean isSelf;
    public SkillAdapter(boolean isSelf) {
        super(R.layout.item_skill);
        this.isSelf = isSelf;
    }
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, SkillData item) {

        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_skill_content),item.getBackground());
        helper.setText(R.id.skill_name, item.getChatSkillName());
        // setGone(id, true) makes the view visible and false makes it gone, so the two branches
        // show opposite sets of views.
        if (isSelf) {
            helper.setGone(R.id.layout_skill_detail,true);
            helper.setGone(R.id.img_skill_status,true);
            helper.setGone(R.id.tv_call_and_price,false);
            // Only 1 counts as enabled; any other value shows the off icon.
            if (item.getIsEnabled() == 1) {
                helper.setImageResource(R.id.img_skill_status,R.mipmap.icon_switch_on);
            } else {
                helper.setImageResource(R.id.img_skill_status,R.mipmap.icon_switch_off);
            }
            // A voicePrice of 30 reads "30钻石/分钟".
            helper.setText(R.id.tv_skill_price ,item.getVoicePrice() + "钻石/分钟");
        } else {
            helper.setGone(R.id.img_skill_status,false);
            helper.setGone(R.id.tv_call_and_price,true);
            helper.setGone(R.id.layout_skill_detail,false);
            helper.setText(R.id.tv_call_and_price ,item.getVoicePrice() + "钻石/分钟");
        }

        // Registered in both modes, but a gone view takes no clicks, so the host's child-click
        // handler only sees ids visible in the current mode.
        helper.addOnClickListener(R.id.img_skill_status);
        helper.addOnClickListener(R.id.tv_call_and_price);
        helper.addOnClickListener(R.id.tv_skill_price);
    }
}
