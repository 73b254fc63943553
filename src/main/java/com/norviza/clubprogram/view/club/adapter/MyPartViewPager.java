/*
 * Adds nothing to InviteRecordViewPagerAdapter: pages come from setFragments and the activity
 * passes straight through.
 */
package com.norviza.clubprogram.view.club.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * 我的聚会的两页（进行中、已结束）。
 */
public class MyPartViewPager extends InviteRecordViewPagerAdapter {

    public MyPartViewPager(@NonNull FragmentActivity activity) {
        super(activity);
    }
}
