/*
 * Builds a three-page ViewPager2 whose pages come from the subclass, one per status 1 to 3, plus
 * three tab labels kept in step with it. Tapping a tab moves the pager, and every page change
 * restyles the tabs, so tab styling follows the pager.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarController;

/**
 * A list of song orders in three pages by status (1 进行中, 2 已完成, 3 已取消), under the title
 * getTitleText(); the tab row and the pager follow each other.
 */
public abstract class SongOrderListActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager2 vPager;
    /**
     * Index i holds the tab for page i, which shows status i + 1; this order must match the pages
     * built in initView.
     */
    private final TextView[] tabs = new TextView[3];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_list;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle(getTitleText());
        vPager = findViewById(R.id.vPager);
        tabs[0] = findViewById(R.id.tv_tab_ongoing);
        tabs[1] = findViewById(R.id.tv_tab_done);
        tabs[2] = findViewById(R.id.tv_tab_cancel);

        List<Fragment> fragments = new ArrayList<>();
        // Page position p holds status p + 1, so position 0 is status 1 and position 2 is status
        // 3.
        for (int status = 1; status <= 3; status++) {
            fragments.add(createPage(status));
        }
        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragments);
        vPager.setAdapter(adapter);
        // With a limit of 2, the pages on both sides of any page stay alive, so all three keep
        // their state while switching.
        vPager.setOffscreenPageLimit(2);
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Styles the first tab directly at start, matching the pager's initial page.
        selectTab(0);
    }

    protected abstract String getTitleText();

    /**
     * The page of the orders with the given status.
     */
    protected abstract Fragment createPage(int status);

    /**
     * Marks the tab at position as selected and white, and every other tab as unselected and
     * translucent white.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.white : R.color.white_transparency_forty_color));
        }
    }

    @Override
    public void onClick(View v) {
        // Only moves the pager; tab styling follows through onPageSelected.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                vPager.setCurrentItem(i);
            }
        }
    }
}
