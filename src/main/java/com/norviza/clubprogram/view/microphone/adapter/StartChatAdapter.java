/*
 * Binds each AccostsUserData to an item_start_chat row showing the avatar with its frame, the
 * nickname with an optional gradient and VIP badge, the formatted IP location and a red-bag icon.
 * Taps on the chat and red-bag icons are registered as child clicks, so the adapter's owner
 * receives them through BaseQuickAdapter's item-child click listener.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.AccostsUserData;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import app.util.ClubUtil;

public class StartChatAdapter extends BaseQuickAdapter<AccostsUserData, BaseViewHolder> {
    public StartChatAdapter() {
        super(R.layout.item_start_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostsUserData item) {

        AvatarFrameView view_avatar = helper.getView(R.id.view_avatar);
        String avatarUrl = item.getAvatar();
        String avatar_frame = item.getAvatarFrame();
        view_avatar.showAvatar(avatarUrl, avatar_frame, 1, 0);

        GradientTextView tvNickName = helper.getView(R.id.tv_boy_name);
        // Both branches run on every bind, so a recycled row never keeps the previous user's
        // gradient state.
        if (item.getNicknameChangeColor() == 1){
            tvNickName.startGradient();
        }else{
            tvNickName.stopGradient();
        }
        tvNickName.setText(item.getNickname());
        helper.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getIpLocationName()));
        // A badge is shown only for vip values above zero; the else branch clears all compound
        // drawables so no earlier badge remains.
        if (item.getVip() > 0) {
            int vipIcon = ClubUtil.getVipBadgeIcon(item.getVip());
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(0,0, vipIcon, 0);
        } else {
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        helper.addOnClickListener(R.id.iv_chat_icon);
        helper.setVisible(R.id.img_redbag,item.getHasChatAwardOfTwentyFive() == 1);
        helper.addOnClickListener(R.id.img_redbag);
    }
}
