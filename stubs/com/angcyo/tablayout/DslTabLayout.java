// Stand-in for DslTabLayout (com.angcyo.tablayout), not served by any registry: a horizontal row
// whose child views are the tabs. Tapping a tab selects it (View.setSelected on it, cleared on the
// others) and asks the ViewPagerDelegate to move the pager; the pager's onPageSelected selects the
// tab without asking back. No indicator is drawn.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {

    private ViewPagerDelegate viewPagerDelegate;
    private int currentIndex = -1;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            int index = indexOfChild(v);
            int from = currentIndex;
            if (index != from) {
                select(index);
                if (viewPagerDelegate != null) {
                    viewPagerDelegate.onSetCurrentItem(from, index);
                }
            }
        });
    }

    public void setupViewPager(ViewPagerDelegate viewPagerDelegate) {
        this.viewPagerDelegate = viewPagerDelegate;
        select(viewPagerDelegate.onGetCurrentItem());
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageSelected(int position) {
        select(position);
    }
}
