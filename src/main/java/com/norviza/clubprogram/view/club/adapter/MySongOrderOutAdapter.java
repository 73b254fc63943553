/*
 * Renders song-order rows built around the singer: name, avatar, singer-level icon, user badge,
 * song name and creation time. A branch on the order type given at construction follows. Type 1
 * shows the song name and countdown, type 2 shows the recording player, its duration and a gift
 * button, and any other value shows the disabled look. Taps on the voice area, the gift button and
 * the avatar reach the host through the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.SongOrderOutBean;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class MySongOrderOutAdapter extends BaseQuickAdapter<SongOrderOutBean, BaseViewHolder> {
    /**
     * Set only in the constructor, so a list of another status needs its own adapter; all rows
     * take the same branch.
     */
    private int orderType;

    /**
     * @param orderType 订单类型
     */
    public MySongOrderOutAdapter(int layoutId, int orderType) {
        super(layoutId);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongOrderOutBean item) {
        //名字
        helper.setText(R.id.tv_name,item.getSingerNickname());
        //头像
        ImageLoader.loadSmall(helper.getView(R.id.img_avatar), item.getSingerAvatar());
        //声音状态
        LottieAnimationView animationView = helper.getView(R.id.iv_voice);
        // The singer-level icon is loaded for every row whatever the sex, unlike the user badge
        // below, which depends on it.
        ImageLoader.loadResource(helper.getView(R.id.img_singer_level),ClubUtil.getSingerLevelIcon(item.getSingerLevel()));
        // Sex 1 uses the singer's VIP badge, any other value the charm icon taken from the unboxed
        // charm level.
        if (item.getSingerSex() == 1) {
            ImageLoader.loadResource(helper.getView(R.id.img_user_level), ClubUtil.getVipBadgeIcon(item.getSingerVip()));
        } else {
            ImageLoader.loadResource(helper.getView(R.id.img_user_level), ClubUtil.getCharmIcon(item.getSingerCharmLevel().intValue()));
        }
        helper.setText(R.id.tv_song_name,"点唱歌名："+item.getSongName());
        helper.setText(R.id.tv_time, item.getGmtCreate());
        //根据type区分进行中（1），已完成（2），已取消（3）
        if (orderType == 1) {
            // setGone(id, true) shows a view and false sets it to GONE: here the song name and
            // countdown show, while the voice area and gift button are removed.
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, true);
            helper.setGone(R.id.tv_gift, false);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_enable);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status_icon),R.mipmap.icon_song_order_enable);
            animationView.cancelAnimation();
            //倒计时
            helper.setText(R.id.tv_count_down,ClubUtil.formatAcceptCountdown(item.getAcceptEndTime()));
        } else if (orderType == 2) {
            helper.setGone(R.id.view_song_name, false);
            helper.setGone(R.id.layout_voice, true);
            helper.setGone(R.id.tv_count_down, true);
            // The gift button is visible only for type 2 rows, so the tv_gift click registered
            // below can only fire from completed orders.
            helper.setGone(R.id.tv_gift, true);
            //歌名
            helper.setText(R.id.tv_count_down,"点唱歌名："+item.getSongName());
            // The duration is read from the recording URL's query, for example ...?duration=8
            // gives 8''. A missing parameter yields null, which prints as null''.
            Uri voiceDetailUrl = Uri.parse(item.getSongRecording());
            //声音时长
            helper.setText(R.id.tv_duration, String.format("%s''", voiceDetailUrl.getQueryParameter("duration")));
            // Playing rows show the pause icon and run the animation, while others show the play
            // icon with the animation stopped. The asset is set in both branches so the view
            // always has one loaded.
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
            // Other types hide the song name, voice area, countdown and gift button, then apply
            // the disabled background and status icon.
            helper.setGone(R.id.view_song_name, true);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.tv_count_down, false);
            helper.setGone(R.id.tv_gift, false);
            ImageLoader.loadDefault(helper.getView(R.id.img_song_status), item.getSingerAvatar());
            ImageLoader.loadResource(helper.getView(R.id.img_song_status), R.mipmap.bg_song_order_item_disable);
            ImageLoader.loadResource(helper.getView(R.id.img_song_status_icon),R.mipmap.icon_song_order_disable);
            animationView.cancelAnimation();
        }

        helper.addOnClickListener(R.id.layout_voice);
        helper.addOnClickListener(R.id.tv_gift);
        helper.addOnClickListener(R.id.img_avatar);
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
