/*
 * Binds singer cards: a sex-based background and level badge, the singer level, recording
 * duration, cover and avatar images, order count, location, song name and order price. Play state
 * follows the same rules as the song-order rows. isPlaying picks the pause or play icon and starts
 * or cancels the Lottie animation, with the voice skin and sex choosing the asset. Cover, voice,
 * confirm and report taps are registered as child clicks for the host.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SingerInfoBean;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

public class KTVTalentAdapter extends BaseQuickAdapter<SingerInfoBean, BaseViewHolder> {

    public KTVTalentAdapter() {
        super(R.layout.item_ktv_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingerInfoBean item) {
        // The duration shown is the duration query parameter of the recording URL, e.g.
        // ?duration=20 becomes 20''.
        Uri uri = Uri.parse(item.getSongRecording());
        String duration = uri.getQueryParameter("duration");
        LottieAnimationView vAnimView = helper.getView(R.id.iv_voice);
        LinearLayout background = helper.getView(R.id.view_background);
        // Sex 1 gets the male background and a VIP badge; any other value gets the female
        // background and a charm badge.
        if(item.getSex() == 1){
            background.setBackgroundResource(R.mipmap.bg_ktv_item_male);
            helper.setImageResource(R.id.img_user_level, ClubUtil.getVipBadgeIcon(item.getVip()));
        } else {
            background.setBackgroundResource(R.mipmap.bg_ktv_item_female);
            helper.setImageResource(R.id.img_user_level, ClubUtil.getCharmIcon(item.getCharmLevel()));
        }
        helper.setImageResource(R.id.img_singer_level, ClubUtil.getSingerLevelIcon(item.getSingerLevel()));
        helper.setGone(R.id.layout_voice, true);
        helper.setText(R.id.tv_duration, String.format("%s''", duration));
        // The cover image is loaded from the song list field, passed straight to the loader as its
        // path.
        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_cover), item.getSongList());
        ImageLoader.loadDefault((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());
        helper.setText(R.id.tv_order_num, "已接单:" + ClubUtil.formatCount(item.getOrderTimes()));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getIpLocationName()));
        helper.setText(R.id.tv_song_name, "Ta的作品：" + item.getSongName());
        helper.setText(R.id.tv_diamond_number, String.valueOf(item.getSongOrderPrice()));
        //语音播放控制
        if (item.isPlaying()) {
            if (TextLengthUtils.isBlankText(item.getVoiceMsgSkin())) {
                ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                vAnimView.setAnimation("voicenew.json");
                vAnimView.playAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_male);
                    vAnimView.setAnimation("voice_anim_male.json");
                    vAnimView.playAnimation();
                } else {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_pause_female);
                    vAnimView.setAnimation("voice_anim_female.json");
                    vAnimView.playAnimation();
                }
            }
        } else {
            if (TextLengthUtils.isBlankText(item.getVoiceMsgSkin())) {
                ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                vAnimView.setAnimation("voicenew.json");
                vAnimView.cancelAnimation();
            } else {
                if (item.getSex() == 1) {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_male);
                    vAnimView.setAnimation("voice_anim_male.json");
                    vAnimView.cancelAnimation();
                } else {
                    ImageLoader.loadResource((ImageView) helper.getView(R.id.iv_voice_control), R.mipmap.icon_voice_status_vip_play_female);
                    vAnimView.setAnimation("voice_anim_female.json");
                    vAnimView.cancelAnimation();
                }
            }
        }
        // The champion badge is shown only when the flag equals exactly 1.
        if (item.getIsVoiceChampion() == 1) {
            helper.setGone(R.id.img_call_talent, true);
        } else {
            helper.setGone(R.id.img_call_talent, false);
        }
        helper.addOnClickListener(R.id.img_cover);
        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_report);
    }
}
