/*
 * Inflates view_game_loading into itself and shows progress by resizing a cover view that hides
 * the unfilled right part of the bar image, so the uncovered bar is the progress.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.honey.online.R;

public class GameLoadingView extends LinearLayout {
    private ImageView barImage;
    private int barWidth;
    private View progressCover;

    public GameLoadingView(Context context) {
        this(context, null);
    }

    public GameLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_game_loading, this, true);
        initViews();
    }

    private void initViews() {
        barImage = (ImageView) findViewById(R.id.img_bar);
        progressCover = findViewById(R.id.view_progress_cover);
    }

    private void updateBarWidth() {
        barWidth = barImage.getWidth();
    }

    public void setProgress(int progress) {
        updateBarWidth();
        // Until layout the bar reports width 0, so calling setProgress too early changes nothing
        // and must be repeated later.
        if (barWidth == 0) {
            return;
        }
        // Integer math truncates: a 199 px bar at 33 gives 199 * 67 / 100 = 133 px of cover, set
        // as FrameLayout params with right gravity.
        int width = barWidth * (100 - progress) / 100;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        progressCover.setLayoutParams(params);
    }
}
