/*
 * Serves a given list of fragments to a ViewPager2, with position i getting element i. The list
 * reference is kept as passed, so the page count follows that list's size.
 */
package com.norviza.clubprogram.view.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2: the given fragment instances, one per position.
 */
public class HomeViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public HomeViewPagerAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    /**
     * For hosts that supply a fragment manager and a lifecycle directly instead of a parent
     * fragment.
     */
    public HomeViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance for the position rather than creating a new one. Valid
        // positions run from 0 to size - 1, matching getItemCount.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
