/*
 * Draws a vertical column of letters and maps touch positions to them, like an alphabet index.
 * onMeasure sizes the view exactly from each letter's text bounds plus padding, and onDraw gives
 * each letter an equal row. dispatchTouchEvent turns the touch y into a row index and tells the
 * listener and the optional hint TextView whenever that index changes. On up or cancel it clears
 * the selection and hides the hint. setLetterIndexList replaces the letters and requests a new
 * layout.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.honey.online.R;

/**
 * 侧边栏 字母导航
 */

public class SideBar extends View {

    /**
     * 填充字母的数据
     */
    private String[] letters = {};
    /**
     * Added once per letter in onMeasure. It stays 0 when the view is built without attributes.
     */
    private float verticalPadding;
    /**
     * Added to the widest letter's width in onMeasure.
     */
    private float horizontalPadding;
    /**
     * 非选中状态的颜色值
     */
    private int normalColor = Color.parseColor("#66FFFFFF");

    /**
     * Reused by onMeasure for every letter instead of allocating a new Rect.
     */
    private Rect textBounds = new Rect();
    /**
     * -1 means no letter is selected, so onDraw highlights no row.
     */
    private int selectedIndex = -1;
    private OnTouchingLetterChangedListener listener;


    //绘画时候使用的画笔
    private Paint paint = new Paint();
    //触摸时显示当前字母的提示控件
    private TextView hintView;

    public SideBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * The text size must be set before onMeasure, because measuring reads the text bounds from
     * this paint. Styleable indexes 0 and 1 fall back to 4 pixels when unset.
     */
    private void initAttributes(AttributeSet attrs) {
        //初始化画笔
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_15));//字体大小
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SideBar);
            horizontalPadding = ta.getDimensionPixelSize(0, 4);//水平边距
            verticalPadding = ta.getDimensionPixelSize(1, 4);//垂直边距
            ta.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The touch position is scaled to a row. With a height of 260, 26 letters and y = 35, the
        // result is 35/260*26 = 3.5, which truncates to 3. A slightly negative y such as -5 gives
        // -0.5, which truncates to 0.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //将背景置空
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the row changes, not on every move within the same
                // letter. Indexes outside the array are ignored and the previous selection is
                // kept.
                if (oldIndex != index && index >= 0 && index < letters.length) {
                    if (listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                    if (hintView != null) {
                        hintView.setText(letters[index]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    selectedIndex = index;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event, including ACTION_DOWN, so later move and up events
        // keep arriving here.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        final int myHeight = getHeight();
        final int myWidth = getWidth();
        // Integer division: a height of 260 with 26 letters gives rows of 10 px, and any remainder
        // is left unused at the bottom.
        final int unitHeight = myHeight / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(normalColor);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(false);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#B8B8B8"));
                paint.setFakeBoldText(true);
            }
            float xPos = myWidth / 2 - paint.measureText(letters[i]) / 2;
            // yPos is the text baseline at the bottom of row i: 10 for row 0 and 20 for row 1 when
            // rows are 10 px.
            float yPos = unitHeight * i + unitHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.setColor(normalColor);
        }

    }

    /**
     * The view ignores the parent's specs and forces an EXACTLY size: the widest letter plus
     * horizontalPadding, by the sum of all letter heights plus verticalPadding for each. With no
     * letters the size is 0 by 0.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (String str : letters) {
            paint.getTextBounds(str, 0, str.length(), textBounds);
            int width = (int) (textBounds.width() + horizontalPadding);
            if (width > maxWidth) {
                maxWidth = width;
            }
            maxHeight += (int) (textBounds.height() + verticalPadding);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    /**
     * requestLayout makes onMeasure recompute the size for the new array. selectedIndex is not
     * reset here.
     */
    public void setLetterIndexList(String[] letters) {
        this.letters = letters;
        requestLayout();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

    public interface OnTouchingLetterChangedListener {

        /**
         * 字母改变
         *
         * @param s 当前选中的字母
         */
        void onLetterChanged(String s);
    }


}
