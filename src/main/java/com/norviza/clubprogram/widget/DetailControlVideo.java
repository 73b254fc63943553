/*
 * Player that adds nothing to HomeControlVideo and only passes both constructors through, so it
 * looks and behaves like that player.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 详情页播放器：视频详情页（VideoActivity）全屏播放一个视频，封面与播放按钮同首页卡片的播放器
 */
public class DetailControlVideo extends HomeControlVideo {

    public DetailControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailControlVideo(Context context) {
        super(context);
    }
}
