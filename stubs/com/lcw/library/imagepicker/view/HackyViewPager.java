// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker), not served by any registry:
// a ViewPager that ignores the IllegalArgumentException a zoomed child can cause while the pager
// intercepts a multi-touch gesture.
package com.lcw.library.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
