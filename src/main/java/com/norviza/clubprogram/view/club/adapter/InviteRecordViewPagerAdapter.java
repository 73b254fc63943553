/*
 * Supplies ViewPager2 pages from a fragment list set from outside. createFragment returns the list
 * entry at the position and getItemCount returns its size, so a null or empty list shows no pages.
 */
package com.norviza.clubprogram.view.club.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager2 inside an activity: the fragments given to setFragments, one per position,
 * in list order.
 */
public class InviteRecordViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public InviteRecordViewPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setFragments(List<Fragment> fragments) {
        // A null list becomes an empty one, so getItemCount never dereferences null; any other
        // list is kept by reference, not copied.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
