/*
 * FrameLayout the user can drag by changing its translation, clamped so it stays inside its
 * parent. A gesture starts in startDrag, which records the raw finger position and the current
 * translation. movedPastSlop switches to dragging once the finger moves beyond the system touch
 * slop, and from then on the view follows the finger. onInterceptTouchEvent takes a gesture from a
 * child only after that point, and a gesture that never passes the slop ends in performClick on
 * release.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating container the user can drag around inside its parent. A touch that moves less than the
 * touch slop counts as a click.
 */
public class RemovableView extends FrameLayout {
    /**
     * The system's scaled distance in pixels that a finger may move before a touch counts as a
     * drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because translating the view shifts its local coordinates
     * during the drag.
     */
    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public RemovableView(Context context) {
        this(context, null);
    }

    public RemovableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemovableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their taps; once the finger moves past the slop the drag is taken over.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the start here too keeps the starting point right when a child takes
                // the tap and the drag is only intercepted later, on a move.
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return movedPastSlop(ev);
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || movedPastSlop(ev)) {
                    // New translation is the start translation plus the finger's travel, e.g. a
                    // start of 10 and a finger moved 40 right gives 50.
                    moveTo(startTranslationX + ev.getRawX() - downRawX, startTranslationY + ev.getRawY() - downRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Only a gesture that never passed the slop counts as a click.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startTranslationX = getTranslationX();
        startTranslationY = getTranslationY();
        dragging = false;
    }

    private boolean movedPastSlop(MotionEvent ev) {
        if (!dragging && (Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
            dragging = true;
        }
        return dragging;
    }

    /**
     * Keeps the whole view inside its parent.
     */
    private void moveTo(float translationX, float translationY) {
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Keeps the left edge at or right of the parent's left and the right edge at or left
            // of its right. For left 100 and right 200 in a 500-wide parent, the translation stays
            // between -100 and 300.
            translationX = Math.max(-getLeft(), Math.min(translationX, parent.getWidth() - getRight()));
            translationY = Math.max(-getTop(), Math.min(translationY, parent.getHeight() - getBottom()));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
