/*
 * Draws a dashed ring that grows clockwise around the button over three seconds and notifies a
 * listener when the ring closes. start drives a ValueAnimator from 0 to 1, and each frame stores
 * the value in progress and redraws. onDraw draws an arc in proportion to progress, but only while
 * running is true. Finishing, reset and detaching from the window all clear progress and running,
 * which hides the ring.
 */
package com.yj.videoshow.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;

public class CountDownButton extends AppCompatButton {
    private ValueAnimator animator;
    private Paint paint;
    private float progress;
    private CountListener countListener;
    private boolean running = false;

    public CountDownButton(Context context) {
        super(context);
        this.countListener = null;
        this.progress = 0f;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#E773FF"));
        // Dashes of 32 px drawn and 16 px skipped, on a 6 px stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{32, 16}, 0));

        animator = new ValueAnimator();
    }

    /**
     * At progress 1 the button resets itself before calling the listener, so the listener sees it
     * already cleared.
     */
    private void updateProgress(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
        if (progress >= 1f) {
            running = false;
            reset();
            if (countListener != null) {
                countListener.onCountFinished();
            }
        }
    }

    public void reset() {
        animator.cancel();
        running = false;
        progress = 0f;

        invalidate();
    }

    /**
     * Cancelling and removing old update listeners first makes repeated calls restart the count,
     * instead of stacking listeners that would each call onCountFinished.
     */
    public void start() {
        running = true;
        animator.cancel();
        animator.setFloatValues(0, 1);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(this::updateProgress);
        animator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        progress = 0f;
        // The listener is dropped on detach, so it must be set again if the view is attached
        // later.
        countListener = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke width is taken off so the stroke stays inside the view; a 100 x 60 view
        // gives 60/2 - 6/2 = 27.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth() / 2;
        if (running) {
            float sweepAngle = 360 * progress;
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc starts at -90°, the top, and sweeps clockwise; progress 0.25 gives a 90°
            // quarter ring.
            canvas.drawArc(oval, -90f, sweepAngle, false, paint);
        }
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public interface CountListener {
        void onCountFinished();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
