/*
 * Builds a two-page swipe screen whose pages are two CallSquareFragment instances, one per type,
 * and keeps a pair of header tabs in step with whichever page is showing. initView puts the
 * fragments in a list, hands the list to the pager adapter, and registers a page callback that
 * restyles both headers. Tapping a header only changes the pager's current item, which fires that
 * same callback, so all header styling stays in one place. initView uses every bound view field,
 * so the fields must be bound before it runs.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.community.fragment.CallSquareFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话广场
 */
public class CallHomeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tv_square)
    TextView squareTitleTv;
    @BindView(R.id.line_square)
    TextView squareLineTv;
    @BindView(R.id.tv_talent)
    TextView talentTitleTv;
    @BindView(R.id.line_talent)
    TextView talentLineTv;
    @BindView(R.id.layout_square)
    LinearLayout squareLayout;
    @BindView(R.id.layout_talent)
    LinearLayout talentLayout;
    private HomeViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The order of this list sets the page indexes: square is page 0 and talent is page 1.
        // onPageSelected and the two header click handlers depend on these positions.
        List<Fragment> list = new ArrayList<>();
        //获取Fragment
        list.add(new CallSquareFragment(CallSquareFragment.TYPE_SQUARE));
        list.add(new CallSquareFragment(CallSquareFragment.TYPE_TALENT));
        // viewPager的适配器
        pagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), list);
        viewpager.setAdapter(pagerAdapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any position other than 0 counts as the talent page, and with two pages that can
                // only be position 1. The selected header is drawn at size 22 in white with its
                // underline shown. The other header is drawn at size 16 in the dimmer color with
                // its underline gone.
                if (position == 0) {
                    //跳转到广场
                    talentTitleTv.setTextSize(16);
                    talentTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    talentLineTv.setVisibility(View.GONE);

                    squareTitleTv.setTextSize(22);
                    squareTitleTv.setTextColor(getResources().getColor(R.color.white));
                    squareLineTv.setVisibility(View.VISIBLE);
                } else {
                    squareTitleTv.setTextSize(16);
                    squareTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    squareLineTv.setVisibility(View.GONE);

                    talentTitleTv.setTextSize(22);
                    talentTitleTv.setTextColor(getResources().getColor(R.color.white));
                    talentLineTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // ViewPager2 sends a page selection to onPageSelected whether it comes from a tap or a
        // swipe, so the tap handlers do not need to restyle the headers themselves.
        squareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(0);
            }
        });
        talentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(1);
            }
        });
        // The back arrow closes this screen by calling finish.
        imgBack.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    protected void initListener() {

    }

    private void onBackClick(View view) {
        finish();
    }

}
