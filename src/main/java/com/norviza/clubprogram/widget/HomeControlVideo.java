package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class HomeControlVideo extends StandardGSYVideoPlayer {
    ImageView coverImage;

    public HomeControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeControlVideo(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.home_control_video;
    }
    @Override
    protected void updateStartImage() {
        // While playing, the icon is hidden but given the play image; any other state shows the
        // suspend image.
        if (mStartButton instanceof ImageView) {
            ImageView playIcon = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                // 隐藏播放图标
                playIcon.setVisibility(View.GONE);
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_play);
            }
            else if (mCurrentState == CURRENT_STATE_ERROR) {
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
            else {
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
        }
    }
    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = findViewById(R.id.thumbImage);
        // The cover is shown only in state -1, normal or error; otherwise it is left as it is.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    public ImageView getmCoverImage() {
        return coverImage;
    }

    public void setImagescaleType(String type) {
        // type must be non-null; only types containing "widthFit" fit the whole image.
        if (type.contains("widthFit")) {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // The setViewShowState override drops non-VISIBLE requests for the cover, so direct calls
        // like this are what hide it. Here that happens only when the page style is not default.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT && mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // 拦截逻辑：
        // 对封面布局只放行设置为 VISIBLE 的请求，其余可见性设置直接忽略
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return; // 不调用 super，直接拦截
        }

        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }
}
