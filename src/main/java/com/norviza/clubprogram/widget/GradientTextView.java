/*
 * Switches a text view between a horizontal two-color gradient and its normal color by setting or
 * clearing a shader on its own text paint. The gradient spans the view's width, so onSizeChanged
 * rebuilds it from the enabled flag whenever the width changes.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    // 标志位：渐变是否可用
    private boolean gradientEnabled = false;
    private Shader shader;
    private TextPaint paint;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GradientTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = getPaint();
    }

    /**
     * 开启渐变效果
     */
    public void startGradient() {
        gradientEnabled = true;
        // Before layout the width is 0, and onSizeChanged applies the gradient again once a real
        // width arrives.
        applyGradient();
    }

    /**
     * 停止渐变效果（恢复默认颜色）
     */
    public void stopGradient() {
        gradientEnabled = false;
        clearGradient();
    }

    /**
     * 应用渐变Shader
     */
    private void applyGradient() {
        float width = getWidth();
        // An end y of 0 keeps the gradient line horizontal, from the left edge to the right edge,
        // and CLAMP paints anything past the ends with the end colors.
        float height = 0;
        shader = new LinearGradient(0, 0, width, height,
                new int[]{Color.parseColor("#FF7CFE"),
                        Color.parseColor("#87B1FF")},
                null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        invalidate();
    }

    /**
     * 清除渐变（恢复单色）
     */
    private void clearGradient() {
        if (paint != null) {
            paint.setShader(null);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shader != null) {
            shader = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-width passes are skipped because a gradient over no width shows nothing useful.
        if (w > 0) {
            if (gradientEnabled) {
                applyGradient();
            } else {
                clearGradient();
            }
        }
    }
}
