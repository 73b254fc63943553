// Stand-in for NewbieGuide (com.app.hubert.guide), not served by any registry: shows a guide as a
// dimmed overlay on the activity's content holding the first page's layout. A tap inside a
// highlighted view's bounds runs that highlight's click listener; a tap elsewhere removes the
// overlay. Unless alwaysShow is set, a label is shown only once (remembered in preferences).
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

public class Controller {

    private static final String PREFS = "NewbieGuide";
    private static final int DIM = 0xb2000000;

    private final Builder builder;
    private FrameLayout overlay;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /**
     * This stub shows only the first page and dims the whole screen, highlighted views included,
     * unlike NewbieGuide, which steps through every added page and leaves each highlight clear of
     * the dim.
     */
    public void show() {
        if (overlay != null || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, 0);
        if (!builder.alwaysShow && builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        final GuidePage page = builder.guidePages.get(0);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
        overlay.setBackgroundColor(DIM);
        if (page.layoutResId != 0) {
            LayoutInflater.from(builder.activity).inflate(page.layoutResId, overlay, true);
        }
        overlay.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onTap(page, (int) event.getRawX(), (int) event.getRawY());
            }
            return true;
        });
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void onTap(GuidePage page, int x, int y) {
        for (int i = 0; i < page.highlightViews.size(); i++) {
            View view = page.highlightViews.get(i);
            Rect bounds = new Rect();
            if (view.getGlobalVisibleRect(bounds) && bounds.contains(x, y)) {
                HighlightOptions options = page.highlightOptions.get(i);
                if (options != null && options.onClickListener != null) {
                    options.onClickListener.onClick(view);
                }
                return;
            }
        }
        remove();
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
