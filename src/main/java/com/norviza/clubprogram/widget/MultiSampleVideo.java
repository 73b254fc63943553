/*
 * GSY video player using the simple control layout, with a cover image and a start button that
 * hides while the video plays. init finds the cover view after the superclass has built the
 * layout. loadVideo then sets the URL and loads the cover into that view, and getKey gives each
 * instance its own identifier.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.util.ImageLoader;

/**
 * 可与其它播放器同时存在的播放器（个人主页视频头像、私聊顶部视频）。getKey() 区分每个播放器实例，
 * loadVideo 设置视频地址并加载封面
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_control_video;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = findViewById(R.id.thumbImage);
    }

    /**
     * 此播放器的标识
     */
    public String getKey() {
        // Built from this object's identity hash rather than from the URL or any field.
        return "MultiSampleVideo" + System.identityHashCode(this);
    }

    public void loadVideo(String url, String cover) {
        setUp(url, true, "");
        // Skipped when the layout has no thumbImage view or no cover is given; the cover view then
        // keeps what it already shows.
        if (coverImage != null && cover != null) {
            ImageLoader.loadPreload(coverImage, cover);
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            // Hides the start button only while playing; in every other state it stays visible.
            mStartButton.setVisibility(mCurrentState == CURRENT_STATE_PLAYING ? View.GONE : View.VISIBLE);
        }
    }
}
