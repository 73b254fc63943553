/*
 * Hosts a two-page ViewPager2 under a custom header with two tabs, square and talent. Both pages
 * are CallSquareFragment, told apart only by the type passed to the constructor. initViews offsets
 * the header, builds the adapter and registers a page-change callback that restyles both tabs.
 * Tapping a tab only changes the pager's current item, so swipes and taps are both styled by the
 * same onPageSelected path. onLazyLoad is empty, so this fragment fetches nothing itself.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.view.community.fragment.CallSquareFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ClubUtil;

public class CallHomeFragment extends BaseFragment {
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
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

    /**
     * Created in initViews and kept as a field so the pages stay owned by this fragment's child
     * fragment manager.
     */
    private HomeViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_call_home;
    }

    @Override
    protected void initViews() {
        // Push the title bar below the status bar
        int statusBar = ClubUtil.getStatusBarHeight(mContext);
        // These new params replace the header's layout params from the XML, which assumes its
        // parent is a LinearLayout. The height is fixed to dimen_44, and the top margin equals the
        // measured status bar height, so a 72 px status bar starts the header 72 px down.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBar, 0, 0);
        layoutTitle.setLayoutParams(layoutParams);

        // The order of this list is the page index: 0 is square and 1 is talent. Both the tab
        // click handlers and onPageSelected rely on this order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CallSquareFragment(CallSquareFragment.TYPE_SQUARE));
        fragments.add(new CallSquareFragment(CallSquareFragment.TYPE_TALENT));
        // Passing the child fragment manager and this fragment's lifecycle ties the page fragments
        // to this fragment rather than to the activity.
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(),
                getLifecycle(), fragments);
        viewpager.setAdapter(pagerAdapter);

        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0 styles the square tab as selected, and any other position is treated
                // as talent. The selected tab gets 22sp white text with its underline visible, and
                // the other tab gets 16sp half-transparent text with its underline gone.
                if (position == 0) {
                    talentTitleTv.setTextSize(16f);
                    talentTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    talentLineTv.setVisibility(View.GONE);
                    squareTitleTv.setTextSize(22f);
                    squareTitleTv.setTextColor(getResources().getColor(R.color.white));
                    squareLineTv.setVisibility(View.VISIBLE);
                } else {
                    squareTitleTv.setTextSize(16f);
                    squareTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    squareLineTv.setVisibility(View.GONE);
                    talentTitleTv.setTextSize(22f);
                    talentTitleTv.setTextColor(getResources().getColor(R.color.white));
                    talentLineTv.setVisibility(View.VISIBLE);
                }
            }
        });
        squareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only moves the pager. Restyling the tabs is left to onPageSelected.
                viewpager.setCurrentItem(0);
            }
        });
        talentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
    }


    /**
     * Left empty: this container loads no data of its own.
     */
    @Override
    protected void onLazyLoad() {

    }
}
