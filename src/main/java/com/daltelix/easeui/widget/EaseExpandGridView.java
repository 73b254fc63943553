/*
 * Measures the grid at the full height of all its rows so it can sit inside a scrolling parent,
 * and reports taps on blank space to an optional listener; with no listener set, touches go
 * straight to GridView.
 */
package com.daltelix.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 铺满内容高度的 GridView（放在可滚动的列表里），点到格子以外的空白处时回调
 */
public class EaseExpandGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /** 在格子以外的空白处点击（抬起）时回调 */
        void onTouchInvalidPosition();
    }

    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    public EaseExpandGridView(Context context) {
        super(context);
    }

    public EaseExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        touchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec's size has to fit below its two mode bits, so MAX_VALUE shifted right by
        // 2 is the largest usable AT_MOST bound; the grid then lays out every row and reports
        // their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInvalidPositionListener == null) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }
        int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
        if (motionPosition == INVALID_POSITION) {
            super.onTouchEvent(event);
            // Fires on ACTION_UP whenever the finger lifts over blank space, even if the press
            // began on an item.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                touchInvalidPositionListener.onTouchInvalidPosition();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
