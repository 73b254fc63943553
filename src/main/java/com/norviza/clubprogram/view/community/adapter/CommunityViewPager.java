/*
 * Serves a caller-built list of fragments to a pager by position, with FragmentStatePagerAdapter
 * saving and dropping the state of pages outside the kept range.
 */
package com.norviza.clubprogram.view.community.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：按给定顺序显示一组 Fragment。
 */
public class CommunityViewPager extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public CommunityViewPager(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        // The list is kept by reference, so the caller's later edits show through; the pager only
        // sees a changed count after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on
        // size().
        return fragments == null ? 0 : fragments.size();
    }
}
