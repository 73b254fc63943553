/*
 * Shows loading progress by narrowing a cover view laid over the right side of the bar image. Both
 * views are found once after inflation, and setProgress reads the bar's width again on every call.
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

public class GameHouseLoadingView extends LinearLayout {
    private ImageView barImage;
    private int barWidth;
    private View progressCover;

    public GameHouseLoadingView(Context context) {
        this(context, null);
    }

    public GameHouseLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameHouseLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_game_house_loading, this, true);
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
        // The width stays 0 until the bar is laid out, so the call is ignored and the cover keeps
        // its previous size.
        if (barWidth == 0) {
            return;
        }
        // Progress is read as a percent and the cover spans the remainder, pinned right: a 200 px
        // bar at 30 gives 200 * 70 / 100 = 140 px.
        int width = barWidth * (100 - progress) / 100;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.RIGHT;
        progressCover.setLayoutParams(params);
    }
}
