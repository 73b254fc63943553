/*
 * Draws a ring-shaped progress indicator inside the view's padding. setProgress either jumps to a
 * value or animates toward it with a linear ValueAnimator. Both paths go through applyProgress,
 * which clamps to 0..100 and redraws, and onDraw turns the stored value into a sweep angle. Each
 * new call cancels the previous animator, and so does detaching from the window.
 */
package com.norviza.clubprogram.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.honey.online.R;

/**
 * Ring progress from 0 to 100, filled clockwise from the top over a faint full ring.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 3 dp to pixels, so a density of 3 gives a 9-pixel stroke.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.mainColor));
    }

    /**
     * Shows the progress at once, stopping any running animation.
     */
    public void setProgress(int progress) {
        // Cancelling here stops a running animation from overwriting this value on its next frame.
        if (animator != null) {
            animator.cancel();
        }
        applyProgress(progress);
    }

    /**
     * Moves from the current progress to the given one over duration milliseconds.
     */
    public void setProgress(int progress, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the currently shown value, so a second call during an animation continues
        // from where the ring is, not from the earlier target.
        animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> applyProgress((int) animation.getAnimatedValue()));
        animator.start();
    }

    private void applyProgress(int progress) {
        // Values outside 0..100 are clamped, so 150 draws a full ring and -5 draws none.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole stroke
        // inside the padded area.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise. A progress of 25 gives 360*25/100
        // = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
