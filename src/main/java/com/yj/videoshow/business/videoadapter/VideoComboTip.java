/*
 * Draws a dashed purple circle outline that fits the view's bounds. The paint is set up once in
 * the constructor, the bounds are recalculated on each size change, and onDraw draws one arc from
 * the top through sweepAngle, a full circle at 360. Any animator held in the field is cancelled
 * and dropped on detach.
 */
package com.yj.videoshow.business.videoadapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class VideoComboTip extends View {
    private Paint paint;
    private float strokeWidth = 10f;  // 线条宽度
    private int strokeColor = 0xFF9C27B0;
    private RectF arcBounds;
    private float sweepAngle = 360f; // 完整的圆
    private ValueAnimator animator;

    public VideoComboTip(Context context) {
        this(context, null);
    }

    public VideoComboTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoComboTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // 添加虚线效果
        paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth * 2, strokeWidth * 2}, 0));

        arcBounds = new RectF();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制虚线圆
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 留出一定的边距，防止虚线被切割
        float padding = strokeWidth / 2;
        arcBounds.set(padding, padding, w - padding, h - padding);
    }
}
