/*
 * Clips an image view to a rounded rectangle whose four corner radii come from one of three preset
 * arrays. The two-argument constructor reads shapeType from the first attribute of the
 * RoundedImageView styleable, and the one-argument constructor leaves it at 0. On every frame,
 * onDraw builds a path the size of the view, clips the canvas to it and lets the superclass draw
 * the image inside that clip.
 */
package com.norviza.clubprogram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.honey.online.R;

/**
 * Field initializers call getResources(), which works here because Java runs them after the
 * superclass constructor has attached the context.
 */
public class RoundedImageView extends AppCompatImageView {
    //各形状的圆角半径（左上、右上、右下、左下）
    private float[] radiiStyle0 = {getResources().getDimension(R.dimen.dimen_16), getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_2), getResources().getDimension(R.dimen.dimen_2), getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16), getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16)
    };

    /**
     * Same layout: only the top-left corner is small (dimen_2) and the other three use dimen_16.
     */
    private float[] radiiStyle1 = {getResources().getDimension(R.dimen.dimen_2), getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_16), getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16), getResources().getDimension(R.dimen.dimen_16),
            getResources().getDimension(R.dimen.dimen_16), getResources().getDimension(R.dimen.dimen_16)
    };
    /**
     * Both top corners use dimen_8 and both bottom corners use dimen_2.
     */
    private float[] radiiStyle2 = {getResources().getDimension(R.dimen.dimen_8), getResources().getDimension(R.dimen.dimen_8),
            getResources().getDimension(R.dimen.dimen_8), getResources().getDimension(R.dimen.dimen_8),
            getResources().getDimension(R.dimen.dimen_2), getResources().getDimension(R.dimen.dimen_2),
            getResources().getDimension(R.dimen.dimen_2), getResources().getDimension(R.dimen.dimen_2)
    };
    /**
     * 0 selects radiiStyle0, 1 selects radiiStyle1, and any other value falls to radiiStyle2.
     */
    private int shapeType;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it always follows the current width and height.
        Path mPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        if (shapeType == 0) {
            mPath.addRoundRect(new RectF(0, 0, w, h), radiiStyle0, Path.Direction.CW);
        } else if (shapeType == 1) {
            mPath.addRoundRect(new RectF(0, 0, w, h), radiiStyle1, Path.Direction.CW);
        } else {
            mPath.addRoundRect(new RectF(0, 0, w, h), radiiStyle2, Path.Direction.CW);
        }
        // The save/restore pair limits the clip to the superclass drawing, so later drawing on the
        // same canvas is not cut to the rounded shape.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // Index 0 of the styleable array, with a default of 0 when the attribute is absent.
        shapeType = typedArray.getInteger(0, 0);
        // The TypedArray goes back to the pool here and must not be read after this call.
        typedArray.recycle();
    }
}
