/*
 * Shows two NewClubFragment pages, built with arguments 1 and 2, in a ViewPager2 under a
 * DslTabLayout, and keeps tab and page in step in both directions. Tab taps reach the pager
 * through the ViewPagerDelegate, and pager scroll, state and selection events are forwarded to the
 * tab layout so its indicator follows. initData and onClick are empty, so all setup happens in
 * initView.
 */
package com.norviza.clubprogram.view.club.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.fragment.NewClubFragment;
import com.norviza.clubprogram.view.main.adapter.MainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinClubActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;

    private MainViewPagerAdapter adapter;
    private TitleBarController titleBar;

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_club;
    }

    @Override
    protected void initView() {
        titleBar = new TitleBarController(this);
        titleBar.setTitle("添加俱乐部");

        List<Fragment> assemblyList = new ArrayList<>();

        // Page order sets tab order: the fragment built with 1 is page 0 and the one built with 2
        // is page 1.
        assemblyList.add(NewClubFragment.newInstance(1));
        assemblyList.add(NewClubFragment.newInstance(2));

        adapter = new MainViewPagerAdapter(this, assemblyList);
        viewpager.setAdapter(adapter);
        // The tab layout asks the delegate for the current page and calls it to switch pages when
        // a tab is tapped.
        tabLayout.setupViewPager(new ViewPagerDelegate() {
            @Override
            public int onGetCurrentItem() {
                return viewpager.getCurrentItem();
            }

            @Override
            public void onSetCurrentItem(final int from, final int to) {
                // Animates only a move to an adjacent page, e.g. 0 to 1 scrolls smoothly while 0
                // to 2 jumps straight there.
                viewpager.setCurrentItem(to, Math.abs(to - from) <= 1);
            }
        });
        // Without forwarding these events the tab indicator would not follow swipes.
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                tabLayout.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(final int position) {
                tabLayout.onPageSelected(position);
            }
        });


    }

    @Override
    protected void initData() {

    }

}
