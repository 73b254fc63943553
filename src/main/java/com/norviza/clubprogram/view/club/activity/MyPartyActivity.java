/*
 * Shows the user's parties on two ViewPager2 pages, with two header tabs whose selected state
 * mirrors the current page. The signed-in user's sex picks the fragment class: the man variant
 * when it equals 1, the woman variant otherwise, each built once with false and once with true.
 * Tapping a tab moves the pager, and swiping the pager updates the tabs through the page callback.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.adapter.MyPartViewPager;
import com.norviza.clubprogram.view.club.fragment.MyPartManFragment;
import com.norviza.clubprogram.view.club.fragment.MyPartWomanFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPartyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vPager)
    ViewPager2 viewPager2;
    private MyPartViewPager myPartViewPager;
    @BindView(R.id.ll_ongoing)
    LinearLayout llOngoing;
    @BindView(R.id.ll_complete)
    LinearLayout llComplete;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_party_list;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("我的聚会");

        List<Fragment> fragments = new ArrayList<>();
        // Any value other than 1 takes the woman branch.
        boolean isMan = MyApplication.getInstance().getUserData().getSex() == 1;
        if (isMan) {
            // Page 0 gets false and page 1 gets true; the tab handling below treats page 0 as
            // ongoing and page 1 as complete.
            fragments.add(new MyPartManFragment(false));
            fragments.add(new MyPartManFragment(true));
        } else {
            fragments.add(new MyPartWomanFragment(false));
            fragments.add(new MyPartWomanFragment(true));
        }
        myPartViewPager = new MyPartViewPager(this);
        myPartViewPager.setFragments(fragments);
        viewPager2.setAdapter(myPartViewPager);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The pager starts on page 0, so the ongoing tab is marked before any page callback
        // arrives.
        llOngoing.setSelected(true);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Exactly one tab is selected at a time: page 0 selects ongoing, and any other
                // page selects complete.
                boolean ongoingPage = position == 0;
                llOngoing.setSelected(ongoingPage);
                llComplete.setSelected(!ongoingPage);
            }
        });
        myPartViewPager.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles taps on the two tabs; the no-argument onClick below is the base activity's hook and
     * is left empty.
     */
    @OnClick(value = {R.id.ll_ongoing, R.id.ll_complete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ongoing:
                viewPager2.setCurrentItem(0);
                break;

            case R.id.ll_complete:
                viewPager2.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onClick() {

    }
}
