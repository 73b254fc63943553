package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import style.PageStyleUtils;

/**
 * Player subclass that inflates video_layout_cover and keeps M0 shown outside the calls to b and l
 * below.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    ImageView thumbImageView;

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout returned by getLayoutId must contain R.id.thumbImage.
        thumbImageView = (ImageView) findViewById(R.id.thumbImage);
        // 仅在特定播放状态下显示封面
        if (M0 != null && (j == -1 || j == 0 || j == 7)){
            M0.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide M0 through this path are dropped, so M0 only goes INVISIBLE through b
        // or l.
        if (view == M0 && visibility != VISIBLE) {

        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void M0(float deltaX, float deltaY) {
        super.M0(deltaX, deltaY);
        j0 = false;
        i0 = false;
        l0 = false;
    }

    @Override
    protected void cloneParameter(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Both players must be SampleCoverVideo or the casts throw ClassCastException; W0 is
        // carried across with the other parameters.
        super.cloneParameter(from, to);
        ((SampleCoverVideo) to).W0 = ((SampleCoverVideo) from).W0;
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // With style 0, b leaves M0 as it is; l hides it under every style.
        if (PageStyleUtils.getStyle() != 0) {
            if (M0 != null && M0.getVisibility() == VISIBLE) {
                M0.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == VISIBLE) {
            M0.setVisibility(INVISIBLE);
        }
    }

}
