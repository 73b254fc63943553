/*
 * Renders song-order rows whose layout depends on the order type fixed at construction. Per-item
 * fields fill the name, avatar, level badge, song name and creation time first. The type branch
 * then sets visibility: 1 shows the action area and a countdown, 2 shows a playable recording with
 * its duration, and any other value shows a disabled look. Taps on confirm, cancel, the voice area
 * and the avatar reach the host through the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SongOrderInBean;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class MySongOrderInAdapter extends BaseQuickAdapter<SongOrderInBean, BaseViewHolder> {
    /**
     * Fixed per adapter instance, so one list shows orders of a single status and every row takes
     * the same branch in convert.
     */
    private int orderType;

    /**
     * @param orderType 订单类型
     */
    public MySongOrderInAdapter(int layoutId, int orderType) {
        super(layoutId);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongOrderInBean item) {
        //名字
        helper.setText(R.id.tv_name,item.getNickname());
        //头像
        ImageLoader.loadSmall(helper.getView(R.id.img_avatar), item.getAvatar());
        //声音状态
        LottieAnimationView animationView = helper.getView(R.id.iv_voice);
        // Sex 1 shows the user's VIP badge, any other value the charm icon; the charm level is a
        // boxed number unboxed here with intValue().
        if (item.getSex() == 1) {
            ImageLoader.loadResource(helper.getView(R.id.img_user_level), ClubUtil.getVipBadgeIcon(item.getVip()));
        } else {
            ImageLoader.loadResource(helper.getView(R.id.img_user_level), ClubUtil.getCharmIcon(item.getCharmLevel().intValue()));
        }
        helper.setText(R.id.tv_song_name,"点唱歌名："+item.getSongName());
        helper.setText(R.id.tv_time, item.getGmtCreate());
        //根据type区分进行中（1），已完成（2），已取消（3）
        if (orderType == 1) {
            // In this library setGone(id, true) makes the view visible and false sets it to GONE.
            // So in progress rows show the action buttons, the song name and the countdown, while
            // the voice area is removed.
            helper.setGone(R.id.view_action, true);
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, true);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_enable);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status_icon),R.mipmap.icon_song_order_enable);
            // Keeps the voice animation still, because these rows have no playable recording.
            animationView.cancelAnimation();
            //倒计时
            helper.setText(R.id.tv_count_down,ClubUtil.formatAcceptCountdown(item.getAcceptEndTime()));
        } else if (orderType == 2) {
            helper.setGone(R.id.view_action, false);
            helper.setGone(R.id.view_song_name, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.tv_count_down, true);
            //歌名
            helper.setText(R.id.tv_count_down,"点唱歌名："+item.getSongName());
            // The duration label comes from the recording URL's query string: a URL ending in
            // ?duration=15 shows 15''. If the parameter is absent, getQueryParameter returns null
            // and String.format prints null''.
            Uri voiceDetailUrl = Uri.parse(item.getSongRecording());
            //声音时长
            helper.setText(R.id.tv_duration, String.format("%s''", voiceDetailUrl.getQueryParameter("duration")));
            // The item's isPlaying flag picks either the pause icon with a running animation or
            // the play icon with a stopped one. The same Lottie asset is set in both cases, so the
            // view holds a composition even when it is stopped.
            if (item.isPlaying()) {
                ImageLoader.loadResource(helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_pause);
                animationView.setAnimation("voicenew.json");
                animationView.playAnimation();
            } else {
                ImageLoader.loadResource(helper.getView(R.id.iv_voice_control), R.mipmap.icon_square_voice_play);
                animationView.setAnimation("voicenew.json");
                animationView.cancelAnimation();
            }
        } else {
            // Any other type, including 3, hides the voice area and the countdown and keeps the
            // action area, then sets the disabled background and status icon.
            helper.setGone(R.id.view_action, false);
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, false);
            ImageLoader.loadDefault(helper.getView(R.id.img_song_status), item.getAvatar());
            ImageLoader.loadResource(helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_disable);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status_icon),R.mipmap.icon_song_order_disable);
            animationView.cancelAnimation();
        }

        // Clicks on these ids are delivered to the host's child-click callback, which tells them
        // apart by view id and position.
        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.img_avatar);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
