/*
 * Binds each template bean to a voice row. The duration label, the play or pause look and the
 * reply statistics all come from the bean. Clicks on the voice area and on the delete image reach
 * the adapter's child-click listener. Playback state is only the bean's isPlaying flag, so
 * whatever plays audio must flip that flag and refresh the row for the icon and animation to
 * follow.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;

import app.util.ImageLoader;

public class AccostSettingAudioAdapter extends BaseQuickAdapter<AccostTemplateBean, BaseViewHolder> {
    public AccostSettingAudioAdapter() {
        super(R.layout.item_accost_settting_audio);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccostTemplateBean item) {
        helper.setGone(R.id.layout_voice, true);
        String duration = item.getContent();
        Uri uri = Uri.parse(duration);
        // The content is a URI that carries the length in its duration query parameter. For
        // example, "a.mp3?duration=12" gives the label 12''. If the parameter is absent, the label
        // becomes null''.
        duration = uri.getQueryParameter("duration");
        duration = String.format("%s''", duration);
        helper.setText(R.id.tv_duration, duration);
        LottieAnimationView lottieAnimationView = helper.getView(R.id.iv_voice);
        if (item.isPlaying()) {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
            // The same asset is set in both branches, so a recycled row always holds it before the
            // animation is started or cancelled.
            lottieAnimationView.setAnimation("voicenew.json");
            lottieAnimationView.playAnimation();
        } else {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
            lottieAnimationView.setAnimation("voicenew.json");
            lottieAnimationView.cancelAnimation();
        }
        // With status 1 the checking image shows, delete is hidden and both counters show "--".
        // Delete gets a click listener only in the other branch.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.img_accost_checking, true);
            helper.setGone(R.id.img_accost_delete, false);
            helper.setText(R.id.tv_accost_reply_content, "回复率：--");
            helper.setText(R.id.tv_accost_reply_count, "发送次数：--");
        } else {
            helper.setGone(R.id.img_accost_checking, false);
            helper.setGone(R.id.img_accost_delete, true);
            // The success rate is treated as a fraction and truncated by the int cast, so 0.256
            // shows as 25%.
            double rate = Double.valueOf(item.getSuccessRate());
            helper.setText(R.id.tv_accost_reply_content, "回复率：" + (int) (rate * 100) + "%");
            helper.addOnClickListener(R.id.img_accost_delete);
            helper.setText(R.id.tv_accost_reply_count, "发送次数：" + item.getSendTimes());
        }
        helper.addOnClickListener(R.id.layout_voice);
    }

}
