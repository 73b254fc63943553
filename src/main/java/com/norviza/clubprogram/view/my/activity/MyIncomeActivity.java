/*
 * Presents income records as two pages built from the same fragment type, each created with a
 * different argument, under two selectable header rows. Header clicks go through onClick to move
 * the pager, and the page-change callback keeps exactly one header selected, so swipes and clicks
 * stay in step.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.MyIncomeFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarController;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vPager)
    ViewPager2 vPager;
    @BindView(R.id.ll_un_auth)
    LinearLayout llUnAuth;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("我的收入");

        List<Fragment> fragmentList = new ArrayList<>();
        // The arguments 1 and 2 are the only difference between the pages. List order makes the
        // first page index 0 and the second index 1.
        MyIncomeFragment myIncomeFragment1 = MyIncomeFragment.newInstance(1);
        MyIncomeFragment myIncomeFragment2 = MyIncomeFragment.newInstance(2);

        fragmentList.add(myIncomeFragment1);
        fragmentList.add(myIncomeFragment2);

        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragmentList);

        vPager.setAdapter(adapter);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        llUnAuth.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        // Marks the first header before the page callback is registered, so the starting state
        // matches page 0.
        llUnAuth.setSelected(true);

        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 selects the first header and every other position selects the second, so
                // the two are never selected together.
                boolean b = position == 0;
                llUnAuth.setSelected(b);
                llAuth.setSelected(!b);
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_un_auth:
                vPager.setCurrentItem(0);
                break;
            case R.id.ll_auth:
                vPager.setCurrentItem(1);
                break;
        }
    }
}
