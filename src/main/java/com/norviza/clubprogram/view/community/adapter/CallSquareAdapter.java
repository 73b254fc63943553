/*
 * Binds one call-square list row from a VoiceUserData item each time BaseQuickAdapter calls
 * convert. The row shows the avatar, the nickname, a charm icon, a price label in diamonds per
 * minute and the length of the voice intro. The call and play-voice areas are registered so that
 * taps on them go to the adapter's child-click listener. The item's isPlaying flag sets both the
 * play/pause icon and the Lottie indicator.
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

public class CallSquareAdapter extends BaseQuickAdapter<VoiceUserData, BaseViewHolder> {

    public CallSquareAdapter() {
        super(R.layout.item_call_square);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceUserData item) {
        ImageLoader.loadThumb(((ImageView) helper.getView(R.id.img_avatar)), item.getAvatar());
        GradientTextView tvName = ((GradientTextView) helper.getView(R.id.tv_name));
        // Rows are recycled, so each branch explicitly starts or stops the gradient. A flag of 1
        // turns it on and any other value turns it off, which clears state left over from an
        // earlier binding.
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
        // The seconds value is read from the duration query parameter of the voice intro URI. For
        // example, a URI ending in ?duration=15 shows 15''.
        helper.setText(R.id.tv_voice_duration, String
                .format("%s''", Uri.parse(item.getVoiceIntroduce())
                        .getQueryParameter("duration")));
        helper.addOnClickListener(R.id.layout_call);
        helper.addOnClickListener(R.id.layout_play_voice);
        LottieAnimationView animVoiceStatus = helper.getView(R.id.anim_voice_status);
        // The icon and the animation change together. The else branch cancels an animation that a
        // recycled row may still be running.
        if (item.isPlaying()) {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_pause);
            animVoiceStatus.playAnimation();
        } else {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.img_play), R.mipmap.icon_square_voice_play);
            animVoiceStatus.cancelAnimation();
        }

    }
}
