package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Player subclass that inflates video_layout_cover and keeps the cover shown outside the surface
 * callbacks below.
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
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)){
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the cover through this path are dropped, so it only goes INVISIBLE through
        // the surface callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {

        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float deltaX, float deltaY) {
        super.touchSurfaceMoveFullLogic(deltaX, deltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void cloneParameter(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Both players must be SampleCoverVideo or the casts throw ClassCastException; the thumb view
        // is carried across with the other parameters.
        super.cloneParameter(from, to);
        ((SampleCoverVideo) to).mThumbImageView = ((SampleCoverVideo) from).mThumbImageView;
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With style 0, this leaves the cover as it is; onSurfaceUpdated hides it under every style.
        if (GSYVideoType.getShowType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

}
