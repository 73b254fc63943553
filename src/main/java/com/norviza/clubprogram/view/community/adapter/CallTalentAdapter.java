/*
 * Binds one call-talent list row from a VoiceUserData item in BaseQuickAdapter's convert callback.
 * It fills the avatar, nickname, charm icon, per-minute diamond price and voice-intro length. A
 * calling badge is shown when the item's voice status is 1. The call and play-voice areas are
 * registered so that taps reach the adapter's child-click listener, and isPlaying decides the
 * play/pause icon and whether the Lottie indicator runs.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.widget.GradientTextView;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class CallTalentAdapter extends BaseQuickAdapter<VoiceUserData, BaseViewHolder> {

    public CallTalentAdapter() {
        super(R.layout.item_call_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceUserData item) {
        ImageLoader.loadThumb(((ImageView) helper.getView(R.id.img_avatar)), item.getAvatar());
        GradientTextView tvName = ((GradientTextView) helper.getView(R.id.tv_name));
        // Both the start and stop calls are needed because the view may be reused. A flag of 1
        // enables the gradient, and every other value disables it.
        if (item.getNicknameChangeColor() == 1) {
            tvName.startGradient();
        } else {
            tvName.stopGradient();
        }
        tvName.setText(item.getNickname());
        ImageLoader.loadResource(((ImageView) helper.getView(R.id.img_level)),
                ClubUtil.getCharmIcon(item.getCharmLevel()));
        helper.setText(R.id.tv_price, String.format("%s钻石/分钟", ClubUtil
                .toIntString(item.getVoicePrice())));
        // The seconds come from the duration query parameter of the voice intro URI, so
        // ?duration=8 renders as 8''.
        helper.setText(R.id.tv_voice_duration, String
                .format("%s''", Uri.parse(item.getVoiceIntroduce())
                        .getQueryParameter("duration")));
        // setGone shows layout_calling only when voiceStatus equals 1 and hides it for every other
        // value.
        helper.setGone(R.id.layout_calling, item.getVoiceStatus() == 1);
        helper.addOnClickListener(R.id.layout_call);
        helper.addOnClickListener(R.id.layout_play_voice);
        LottieAnimationView animVoiceStatus = helper.getView(R.id.anim_voice_status);
        // The else branch resets the icon and cancels the animation, because a recycled row may
        // still hold the playing state of a previous item.
        if (item.isPlaying()) {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_pause);
            animVoiceStatus.playAnimation();
        } else {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_play);
            animVoiceStatus.cancelAnimation();
        }

    }
}
