// Stand-in for DslTabLayout (com.angcyo.tablayout), not served by any registry: connects the tab
// layout to a pager; the layout reads the pager's page and moves it when a tab is tapped.
package com.angcyo.tablayout;

public interface ViewPagerDelegate {

    int onGetCurrentItem();

    void onSetCurrentItem(int fromIndex, int toIndex);
}
