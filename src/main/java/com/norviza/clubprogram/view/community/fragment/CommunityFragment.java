/*
 * Hosts the community tab's three pages in a pager: post feed, activity board and video square. It
 * also handles clicks for publishing a post, opening the income rank and the first-charge banner.
 * initView creates the pages and registers each tab in the same order, so a tab's index in
 * tabTitles and tabLines equals its page index, and selectTab restyles them on every page change.
 * refreshData reloads the feed or the video page when that page is on screen.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.community.adapter.CommunityViewPager;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 tab：推荐（话题与动态）、活动（活动榜单）、视频（视频广场）三页，右上角发布动态和收益榜入口
 */
public class CommunityFragment extends BaseFragment {

    /**
     * Request code passed to the publish screen.
     */
    private static final int PUBLISH_DYNAMIC_REQUEST = 1;

    LinearLayout title;
    NoScrollViewPager viewPager;
    TextView tvRecommend;
    TextView lineRecommend;
    LinearLayout layoutRecommend;
    LinearLayout layoutKTV;
    TextView tvKTV;
    TextView lineKTV;
    TextView tvNew;
    TextView lineNew;
    LinearLayout layoutNew;
    ImageView ivDynamicNotice;
    TextView tvActivity;
    TextView lineActivity;
    LinearLayout layoutActivity;
    TextView tvVideo;
    TextView lineVideo;
    LinearLayout layoutVideo;
    ImageView ivPublishDynamic;
    ImageView ivRankIcon;
    FrameLayout firstChargeLayout;
    ImageView imgCloseFirstCharge;
    TextView tvCountDown;

    private final List<TextView> tabTitles = new ArrayList<>();
    private final List<TextView> tabLines = new ArrayList<>();
    /**
     * Kept so refreshData can reach these two pages; the activity page has no refresh and is not
     * stored.
     */
    private CommunityDynamicFragment dynamicFragment;
    private VideoSquareFragment videoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(dynamicFragment = new CommunityDynamicFragment());
        fragments.add(new ActivityRankFragment());
        fragments.add(videoFragment = new VideoSquareFragment());
        // The state adapter resumes only the visible page, and a limit equal to the page count
        // keeps all three alive.
        viewPager.setAdapter(new CommunityViewPager(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        // 页面顺序：0 推荐，1 活动，2 视频
        addTab(layoutRecommend, tvRecommend, lineRecommend, 0);
        addTab(layoutActivity, tvActivity, lineActivity, 1);
        addTab(layoutVideo, tvVideo, lineVideo, 2);
        // These views get no addTab call, so they are hidden from the start and never count in
        // selectTab.
        layoutKTV.setVisibility(View.GONE);
        layoutNew.setVisibility(View.GONE);
        ivDynamicNotice.setVisibility(View.GONE);
        firstChargeLayout.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager reports no selection for its starting page, so page 0 is styled directly.
        selectTab(0);
    }

    private void addTab(LinearLayout layout, TextView titleView, TextView lineView, int index) {
        tabTitles.add(titleView);
        tabLines.add(lineView);
        // index is captured for each call, so each tab jumps to its own page without scrolling.
        layout.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
    }

    /**
     * 选中的 tab 标题为白色大字并显示下划线，其它为半透明小字
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabTitles.size(); i++) {
            boolean selected = i == index;
            // The sizes are in sp, the unit setTextSize uses by default; unselected underlines are
            // GONE, so they take no space.
            tabTitles.get(i).setTextSize(selected ? 22 : 16);
            tabTitles.get(i).setTextColor(getResources().getColor(selected ? R.color.white : R.color.white_transparency_fifty_color));
            tabLines.get(i).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_dynamic:
                UserInfo userInfo = MyApplication.getInstance().getUserData();
                // 女性需通过社区真人认证后才能发布
                if (userInfo.getSex() == 2 && userInfo.getIsCommunityCertification() != 1) {
                    showToast("真人认证审核通过后，解锁全部功能");
                    return;
                }
                PublishDynamicActivity.enterPublishDynamicActivity(mActivity, null, PUBLISH_DYNAMIC_REQUEST);
                break;
            case R.id.iv_rank_icon:
                startActivity(new Intent(mActivity, IncomeRankActivity.class));
                break;
            case R.id.layout_first_charge:
                // Shown on the child fragment manager, so the dialog belongs to this fragment.
                new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                break;
            case R.id.img_close_first_charge:
                // Closing only hides the banner in this view; nothing is stored.
                firstChargeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 刷新当前显示的页面
     */
    public void refreshData() {
        // viewPager is null before the view is set up, so an early call does nothing.
        if (viewPager == null) {
            return;
        }
        // Page 1 (activity) has no refresh here, so it is left alone.
        if (viewPager.getCurrentItem() == 0 && dynamicFragment != null) {
            dynamicFragment.refresh();
        } else if (viewPager.getCurrentItem() == 2 && videoFragment != null) {
            videoFragment.refresh();
        }
    }
}
