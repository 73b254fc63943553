package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.honey.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import wb.PageStyleUtils;

import app.util.ImageLoader;

/**
 * 自定义封面控制条逻辑
 */
public class SimpleControlVideo extends StandardGSYVideoPlayer {
    /**
     * This stays null until A(Context) looks it up, so setThumbUrl has no target before then.
     */
    ImageView thumbImage;

    public SimpleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleControlVideo(Context context) {
        super(context);
    }

    public void setThumbUrl(String thumbUrl){
        ImageLoader.loadPreload(thumbImage, thumbUrl);
    }

    /**
     * This acts only when the field A0 is an ImageView: it is hidden when j is 2 and shown for any
     * other value.
     */
    @Override
    protected void v1() {
        if (A0 instanceof ImageView) {
            ImageView imageView = (ImageView) A0;
            if (j == 2) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.simple_control_video;
    }


    @Override
    protected void M0(float x, float y) {
        super.M0(x, y);
        // These three flags are always cleared after the superclass handling.
        j0 = false;
        i0 = false;
        l0 = false;
    }

    @Override
    protected void A(Context context) {
        super.A(context);
        thumbImage = findViewById(R.id.thumbImage);
        if (M0 != null) {//仅在状态为 -1、0、7 时显示
            if (j == -1 || j == 0 || j == 7) {
                M0.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void A0(View view, int visibility) {
        // Any request to set M0 to something other than VISIBLE is dropped here. That is why l and
        // b below hide M0 through setVisibility directly.
        if (view == M0 && visibility != View.VISIBLE) {
            return;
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

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // Unlike l, this hides M0 only when the page style is non-zero.
        if (PageStyleUtils.getPageStyle() != 0) {
            if (M0 != null && M0.getVisibility() == View.VISIBLE) {
                M0.setVisibility(View.INVISIBLE);
            }
        }
    }
}
