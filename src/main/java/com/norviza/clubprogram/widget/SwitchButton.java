/*
 * Draws a two-state switch and keeps its checked flag. A tap goes through performClick, and
 * setChecked redraws only when the value really changes, so toggle and outside calls both use that
 * one path. onMeasure asks for 44 x 24 dp plus padding when the layout leaves the size open.
 * onDraw fits the track and the thumb inside the padded area on every frame.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.honey.online.R;

/**
 * On/off switch: a rounded track with a round thumb at the left (off) or right (on). A tap flips
 * it before the click listener runs, so the listener reads the new state.
 */
public class SwitchButton extends View implements Checkable {
    /**
     * Shared by the track and the thumb, so color and alpha are set again before each shape is
     * drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int checkedColor;
    private final int uncheckedColor = Color.parseColor("#DDDDDD");
    private boolean checked;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkedColor = ContextCompat.getColor(context, R.color.mainColor);
        // Without this a plain View does not turn a tap into performClick, so the switch would
        // never flip unless a click listener were set.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44 x 24 dp unless the layout gives a size.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the track height gives fully round ends. For example, 24 dp at density 2 is 48 px,
        // so the radius is 24.
        float radius = track.height() / 2;
        // A disabled switch is drawn at half strength.
        int alpha = isEnabled() ? 255 : 128;

        paint.setColor(checked ? checkedColor : uncheckedColor);
        // setColor replaces the alpha with the color's own, so the alpha has to be set after it,
        // for the track here and again for the thumb.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = 2 * getResources().getDisplayMetrics().density;
        // The thumb centre sits one radius in from the end it rests at. With a track from 0 to 88
        // px and a radius of 24, that is 64 when checked and 24 when not. The 2 dp inset (4 px at
        // density 2) leaves a thumb radius of 20.
        float centerX = checked ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, track.centerY(), radius - inset, paint);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // An equal value returns without invalidate, so repeated calls with the same state cost no
        // redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
