/*
 * Clips the drawn image to a rounded rectangle whose corner radius comes from the roundRatio
 * attribute, 16 px by default. onSizeChanged rebuilds the clip path and onDraw applies it, so the
 * path matches the current view size.
 */
package com.yj.videoshow.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.yj.videoshow.R;

public class RoundRectImageView extends AppCompatImageView {
    private Path clipPath;
    private float roundRatio;//圆角半径（像素）

    public RoundRectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // This constructor takes an AttributeSet, so the view is built from XML or with one. The
        // typed array is recycled in finally, even if reading it fails.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundRectImageView, 0, 0);
        try {
            roundRatio = array.getDimensionPixelSize(R.styleable.RoundRectImageView_roundRatio, 16);
        } finally {
            array.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundRatio, roundRatio, Path.Direction.CW);
    }
}
