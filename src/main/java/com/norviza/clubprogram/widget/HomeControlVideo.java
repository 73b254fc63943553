package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import common.PageStyleUtils;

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
    protected void v1() {
        // When j is 2, the icon is hidden but given the play image; any other j shows the suspend
        // image.
        if (A0 instanceof ImageView) {
            ImageView playIcon = (ImageView) A0;
            if (j == 2) {
                // 隐藏播放图标
                playIcon.setVisibility(View.GONE);
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_play);
            }
            else if (j == 7) {
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
            else {
                playIcon.setImageResource(R.mipmap.club_icon_main_dynamic_video_detail_suspend);
            }
        }
    }
    @Override
    protected void A(Context context) {
        super.A(context);
        coverImage = findViewById(R.id.thumbImage);
        // M0 is shown only when j is -1, 0 or 7; otherwise it is left as it is.
        if (M0 != null && (j == -1 || j == 0 || j == 7)) {
            M0.setVisibility(VISIBLE);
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
    public void b(Surface surface) {
        super.b(surface);
        // The A0 override drops non-VISIBLE requests for M0, so direct calls like this are what
        // hide it. Here that happens only when the page style is not 0.
        if (PageStyleUtils.getPageStyle() != 0 && M0 != null && M0.getVisibility() == View.VISIBLE) {
            M0.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void A0(View view, int visibility) {
        // 拦截逻辑：
        // 对 M0 布局只放行设置为 VISIBLE 的请求，其余可见性设置直接忽略
        if (view == M0 && visibility != View.VISIBLE) {
            return; // 不调用 super，直接拦截
        }

        super.A0(view, visibility);
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (M0 != null && M0.getVisibility() == View.VISIBLE) {
            M0.setVisibility(View.INVISIBLE);
        }
    }
}
