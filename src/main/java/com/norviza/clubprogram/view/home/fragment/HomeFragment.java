/*
 * Shows two RecommendFragment pages (created with "0" and "1") in a ViewPager2 controlled only by
 * a DslTabLayout. The tab layout reads and sets the pager's page through a ViewPagerDelegate,
 * which also records the chosen index in currentIndex and posts a RecommendUserChangeEvent on the
 * default EventBus with the newly shown page's current user. refreshData uses currentIndex to
 * reload only the page the tabs last selected, and the menu icon opens FaceCardActivity.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.RecommendUserChangeEvent;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.im_user_appearance_menu)
    ImageView imUserAppearanceMenu;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    private HomeViewPagerAdapter adapter;
    private RecommendFragment recommendedFragment;
    private RecommendFragment latestFragment;

    /**
     * Updated only in onSetCurrentItem, so it follows tab selection rather than reading the pager;
     * it starts at 0 to match the pager's first page.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        int statusHeight = CommonUtil.getStatusHeightPx(mActivity);
        // The tab bar is centred horizontally below the status bar, dimen_44 tall and only as wide
        // as its tabs.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusHeight, 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        tabLayout.setLayoutParams(layoutParams);

        List<Fragment> fragments = new ArrayList<>();
        recommendedFragment = RecommendFragment.newInstance("0");
        latestFragment = RecommendFragment.newInstance("1");
        fragments.add(recommendedFragment);
        fragments.add(latestFragment);
        adapter = new HomeViewPagerAdapter(this, fragments);
        viewpager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tab layout's delegate, which keeps
        // currentIndex in step with the pager.
        viewpager.setUserInputEnabled(false);

        tabLayout.setupViewPager(new ViewPagerDelegate() {
            @Override
            public int onGetCurrentItem() {
                return viewpager.getCurrentItem();
            }

            @Override
            public void onSetCurrentItem(int fromIndex, int toIndex) {
                // Moves between neighbouring pages are animated and longer jumps are instant; with
                // two pages, going from 0 to 1 gives a difference of 1, so every switch here
                // scrolls smoothly.
                viewpager.setCurrentItem(toIndex, Math.abs(toIndex - fromIndex) <= 1);
                currentIndex = toIndex;
                // If the target page has no current user, or its fragment is null, no event is
                // posted.
                UserInfo currentUserInfo = null;
                if (toIndex == 0) {
                    if (recommendedFragment != null) {
                        currentUserInfo = recommendedFragment.getCurrentUser();
                    }
                } else {
                    if (latestFragment != null) {
                        currentUserInfo = latestFragment.getCurrentUser();
                    }
                }
                if (currentUserInfo != null) {
                    EventBus.getDefault().post(new RecommendUserChangeEvent(currentUserInfo));
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.im_user_appearance_menu)
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_user_appearance_menu:
                startActivity(new Intent(getActivity(), FaceCardActivity.class));
                break;
        }
    }

    /**
     * 刷新推荐数据
     */
    public void refreshData() {
        // Index 0 reloads the recommended page and any other index the latest page; the null
        // checks cover calls made before initView.
        if (currentIndex == 0) {
            if (recommendedFragment != null) {
                recommendedFragment.refreshData();
            }
        } else {
            if (latestFragment != null) {
                latestFragment.refreshData();
            }
        }
    }
}
