/*
 * Clips a RelativeLayout and all of its children to a rectangle with some or all corners rounded.
 * draw calls updateClipPath, which rebuilds the path only when the size, corner radius or mode has
 * changed, and then clips the canvas before normal drawing. roundMode 0 draws without clipping;
 * modes 1 to 5 choose which corners get cornerRadius.
 */
package com.yj.videoshow.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRectLayout extends RelativeLayout {
    private Path clipPath;
    private int cornerRadius;
    /**
     * 1 rounds all four corners and is the default; updateClipPath defines modes 2 to 5.
     */
    private int roundMode = 1;
    /**
     * Values from the last path build. Comparing them with the current ones skips rebuilding the
     * path on every frame.
     */
    private int lastWidth;
    private int lastHeight;
    private int lastCornerRadius;

    public RoundRectLayout(Context context) {
        super(context);
        init();
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void updateClipPath() {
        if (getWidth() == lastWidth && getHeight() == lastHeight && lastCornerRadius == cornerRadius) {
            return;
        }
        lastWidth = getWidth();
        lastHeight = getHeight();
        lastCornerRadius = cornerRadius;
        clipPath.reset();
        switch (roundMode) {
            case 1://四角圆角
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), cornerRadius, cornerRadius, Path.Direction.CW);
                break;
            case 2://左上左下
                // Each radii array holds x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, in that order, so mode 2 rounds only the two left corners.
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);
                break;
            case 3://上方两角
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CW);
                break;
            case 4://右上右下
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
                break;
            case 5://底下两角
                clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
                break;

        }
    }

    private void init() {
        Drawable cd = new ColorDrawable(Color.TRANSPARENT);
        // The background is a transparent drawable, and the radius starts at 30 px until
        // setCornerRadius changes it.
        setBackgroundDrawable(cd);
        clipPath = new Path();
        // The reset() in updateClipPath keeps this fill type.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        setCornerRadius(30);
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundMode != 0) {//无圆角，不需要裁剪
            int saveCount = canvas.save();
            updateClipPath();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * A lastWidth of -1 never matches a real width, so the next draw rebuilds the path in the new
     * mode. setCornerRadius needs no such step because the radius itself is compared.
     */
    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        lastWidth = -1;
    }
}
