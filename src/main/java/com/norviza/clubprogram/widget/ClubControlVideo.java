/*
 * Player that adds nothing to HomeControlVideo and only passes both constructors through, so it
 * looks and behaves like that player.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 俱乐部视频列表与弹框里的播放器，封面与播放按钮同首页卡片的播放器
 */
public class ClubControlVideo extends HomeControlVideo {

    public ClubControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClubControlVideo(Context context) {
        super(context);
    }
}
