/*
 * Shows one challenge item, a name and an icon with an optional highlight background, inflated
 * from item_heatbeat_challenge. Views are looked up in each bind call rather than in the
 * constructor, so the fields hold only the last lookup.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.honey.online.R;

import app.util.ImageLoader;

public class HeartbeatChallengeItemView extends FrameLayout {
    private TextView nameView;
    private ImageView iconView;
    private ImageView bgLightView;

    public HeartbeatChallengeItemView(Context context) {
        this(context, null);
    }

    public HeartbeatChallengeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartbeatChallengeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_heatbeat_challenge, this, true);
    }

    public void bindItem(String text, String url) {
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);
        nameView.setText(text);
        // Every bind makes the icon visible before the URL is loaded into it.
        iconView.setVisibility(View.VISIBLE);
        ImageLoader.loadDefault(iconView, url);
    }

    public void setBgLightVisible(boolean visible) {
        bgLightView = findViewById(R.id.iv_bg_light);
        // GONE removes the highlight from layout entirely, not just from sight.
        bgLightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
