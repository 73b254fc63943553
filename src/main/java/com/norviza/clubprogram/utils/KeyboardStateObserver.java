/*
 * Detects soft-keyboard visibility by watching the activity content view's global layouts and
 * comparing the visible window frame with the root view's height. It remembers the last state and
 * notifies the listener only when that state flips, so repeated layouts while the keyboard stays
 * open produce one callback.
 */
package com.norviza.clubprogram.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出和收起：可见区域比根布局矮出屏幕高度的 1/4 以上时认为键盘弹出
 */
public class KeyboardStateObserver {
    private final View contentView;
    private OnKeyboardVisibilityListener listener;
    /**
     * Last detected state; it starts false, so a layout that finds the keyboard already open
     * reports it as shown.
     */
    private boolean keyboardShown = false;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = contentView.getRootView().getHeight();
                // The keyboard counts as shown when the gap below the visible frame exceeds a
                // quarter of the root height. For example, a root of 2000 with a frame bottom of
                // 1200 leaves 800, which is more than 500, so it is shown.
                boolean shown = screenHeight - rect.bottom > screenHeight / 4;
                if (shown == keyboardShown) {
                    return;
                }
                // The state is updated even when no listener is set, so a listener set later hears
                // only later changes.
                keyboardShown = shown;
                if (listener == null) {
                    return;
                }
                if (shown) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
