/*
 * Gives a ViewPager2 hosted by an activity one page per fragment in the given list, in list order.
 * The list is held as passed, so its size is the page count.
 */
package com.norviza.clubprogram.view.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages made of the given fragments, in list order.
 */
public class MainViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MainViewPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
