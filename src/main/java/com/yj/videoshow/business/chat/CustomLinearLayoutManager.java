/*
 * Changes how fast programmatic smooth scrolling runs in a RecyclerView: smoothScrollToPosition
 * builds a LinearSmoothScroller whose time per pixel is the stored factor divided by screen
 * density, then starts it toward the target position.
 */
package com.yj.videoshow.business.chat;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/*自定义 LinearLayoutManager 控制滚动速度*/
public class CustomLinearLayoutManager extends LinearLayoutManager {

    // 构造函数
    public CustomLinearLayoutManager(Context context, float speedFactor) {
        super(context);
        this.speedFactor = speedFactor;
    }

    // 速度因子，值越大滚动越慢
    private final float speedFactor;

    /*重写 smoothScrollToPosition 方法*/
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; LinearSmoothScroller's default is 25f / densityDpi, so a
                // factor of 50 at 480 dpi gives about 0.104 ms per pixel, twice the default time.
                return speedFactor / displayMetrics.densityDpi;
            }

        };

        // The target has to be set before startSmoothScroll, which uses it to find the view to
        // scroll to.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
