package com.norviza.clubprogram.view.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages are the given fragment instances themselves. createFragment returns the stored object for
 * a position instead of building a new one.
 */
public class RecommendViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> userInfos;

    public void setUserInfos(List<Fragment> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    public RecommendViewPagerAdapter(@NonNull Fragment fragment, List<Fragment> list) {
        super(fragment);
        this.userInfos = list;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return userInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the fragment's hash code, so it follows the instance rather than its list
        // position.
        return userInfos.get(position).hashCode();
    }

    /**
     * With ids other than positions the adapter must tell which ids are still pages, or it drops
     * the fragments of a new list as stale.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : userInfos) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
