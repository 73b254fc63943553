/*
 * Renders one shop item from a SignShopListBean: its name, its icon, an optional tag image and a
 * highlight background. The layout is inflated in the constructor and views are found in each
 * setter, so either setter can be called in any order after construction.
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
import com.norviza.clubprogram.entiy.SignShopListBean;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class LuckyCheckoutItemView extends FrameLayout {
    private ImageView iconView;
    private ImageView tagView;
    private TextView nameView;
    private ImageView bgLightView;

    public LuckyCheckoutItemView(Context context) {
        this(context, null);
    }

    public LuckyCheckoutItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyCheckoutItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_lucky_checkout, this, true);
    }

    public void setHighlighted(boolean visible) {
        bgLightView = findViewById(R.id.iv_bg_light);
        // Unhighlighted items use GONE, so the background takes no layout space.
        bgLightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setInfo(SignShopListBean bean) {
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);
        tagView = findViewById(R.id.iv_tag);
        nameView.setText(bean.getGoodsName());
        // The icon is made visible on every call before its URL is loaded.
        iconView.setVisibility(View.VISIBLE);
        ImageLoader.loadDefault(iconView, bean.getIconUrl());
        // A blank label URL leaves the tag INVISIBLE, which keeps its space in the layout.
        // Otherwise the tag is shown and its image is loaded.
        if (TextLengthUtils.isBlankText(bean.getLabelUrl())) {
            tagView.setVisibility(View.INVISIBLE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            ImageLoader.loadDefault(tagView, bean.getLabelUrl());
        }
    }
}
