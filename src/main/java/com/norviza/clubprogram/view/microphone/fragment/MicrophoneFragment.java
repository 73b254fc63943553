/*
 * Shows two tabs, 推荐 and 最新, over a pager that holds two MicrophoneListFragment pages, created
 * with type "1" and "2". Tab taps and page changes keep currentIndex matched to the visible page,
 * and onPageSelected restyles the tabs. The remaining-greeting count is read from MyApplication's
 * user data once at setup and again on each AccostRefreshEvent. Those events arrive only between
 * the EventBus registration in initView and the unregistration in onDestroy. refreshData passes
 * the call on to whichever list page is current.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.AccostRefreshEvent;
import com.norviza.clubprogram.presenter.microphone.MicrophoneContract;
import com.norviza.clubprogram.presenter.microphone.MicrophonePresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.community.adapter.CommunityViewPager;
import com.norviza.clubprogram.view.microphone.adapter.LuckGiftViewAdapter;
import com.norviza.clubprogram.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 麦序fragment
 *
 */
public class MicrophoneFragment extends BaseMvpFragment<MicrophonePresenter> implements MicrophoneContract.View {

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.line_recommend)
    TextView lineRecommend;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.line_new)
    TextView lineNew;
    @BindView(R.id.layout_new)
    LinearLayout layoutNew;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_accost_time)
    TextView tvAccostTime;

    @BindView(R.id.tv_accost_type)
    TextView tv_accost_type;

    /**
     * Pager adapter built in initViewPager over fragmentList, whose order fixes page 0 as
     * recommended and page 1 as latest.
     */
    private CommunityViewPager communityViewPager;
    private List<Fragment> fragmentList;
    private MicrophoneListFragment recommendedListFragment;
    private MicrophoneListFragment latestListFragment;
    private LuckGiftViewAdapter viewAdapter;
    /**
     * 0 means the recommended page and 1 the latest page; tab taps and onPageSelected write it,
     * and refreshData reads it to pick a child list.
     */
    private int currentIndex = 0;

    @BindView(R.id.ll_accost)
    LinearLayout llAccost;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_microphone;

    }

    @Override
    protected MicrophonePresenter getPresenter() {
        return new MicrophonePresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Needed so the @Subscribe method onEvent receives AccostRefreshEvent; onDestroy
        // unregisters the fragment.
        EventBus.getDefault().register(this);
        int statusHeight = CommonUtil.getStatusHeightPx(mActivity);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        // Uses the status bar height as the top margin so the title bar sits below it; with a 72px
        // status bar, the title starts at y=72 and is dimen_44 tall.
        layoutParams.setMargins(0, statusHeight, 0, 0);
        layoutTitle.setLayoutParams(layoutParams);

        initViewPager();

        // Sets the starting value only; later changes come through refreshAccostCount.
        UserData userData = MyApplication.getInstance().getAllUserData();
        // 默认选中的界面是推荐，显示招呼数量
        tvAccostTime.setText(String.valueOf(userData.getTodayRemainAccostCount()));

        // Applies the same styling as onPageSelected(0) up front, because page 0 is the first page
        // shown.
        tvNew.setTextSize(16);
        tvNew.setTextColor(mActivity.getResources().getColor(R.color.white_transparency_fifty_color));
        lineNew.setVisibility(View.GONE);

        tvRecommend.setTextSize(22);
        tvRecommend.setTextColor(mActivity.getResources().getColor(R.color.white));
        lineRecommend.setVisibility(View.VISIBLE);

        // 推荐点击事件
        layoutRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set here as soon as the tab is tapped; onPageSelected sets the same value again
                // when the pager switches.
                currentIndex = 0;
                viewPager.setCurrentItem(0);
            }
        });

        // 最新点击事件
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 1;
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard lets this run safely whether or not initView ever registered the
        // fragment.
        fragmentList = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * 搭讪次数刷新
     */
    @Subscribe
    public void onEvent(AccostRefreshEvent event) {
        // 设置招呼数量
        refreshAccostCount();
    }

    /**
     * viewPager
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // The type strings are passed to the presenter's getVoiceList by each list, "1" for
        // recommended and "2" for latest.
        recommendedListFragment = MicrophoneListFragment.newInstance("1");
        latestListFragment = MicrophoneListFragment.newInstance("2");
        fragmentList.add(recommendedListFragment);
        fragmentList.add(latestListFragment);
        communityViewPager = new CommunityViewPager(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        viewPager.setAdapter(communityViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights 推荐 (size 22, white, underline shown) and dims 最新 (size 16,
                // half-transparent white, underline gone); any other position does the reverse.
                if (position == 0) {
                    tvNew.setTextSize(16);
                    tvNew.setTextColor(mActivity.getResources().getColor(R.color.white_transparency_fifty_color));
                    lineNew.setVisibility(View.GONE);
                    tvRecommend.setTextSize(22);
                    tvRecommend.setTextColor(mActivity.getResources().getColor(R.color.white));
                    lineRecommend.setVisibility(View.VISIBLE);
                } else {
                    tvNew.setTextSize(22);
                    tvNew.setTextColor(mActivity.getResources().getColor(R.color.white));
                    lineNew.setVisibility(View.VISIBLE);
                    tvRecommend.setTextSize(16);
                    tvRecommend.setTextColor(mActivity.getResources().getColor(R.color.white_transparency_fifty_color));
                    lineRecommend.setVisibility(View.GONE);
                }
                currentIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 2 covers both pages, so neither list is torn down when the other is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * The contract callbacks are left empty here; list results are handled in
     * MicrophoneListFragment, which has its own presenter.
     */
    @Override
    public void onVoiceList(List<UserInfo> userInfos) {

    }

    @Override
    public void onVoiceError(String msg) {

    }

    @Override
    public void onSummonDetailSuccess(SummonData summonData, int mode) {

    }

    @Override
    public void onRandGirlSuccess(List<String> avatarList) {

    }

    /**
     * 设置招呼数量
     */
    public void refreshAccostCount() {
        // The view is null before binding and after MicrophoneFragment_ViewBinding.unbind, and an
        // AccostRefreshEvent can arrive in either state.
        if (tvAccostTime == null) {
            return;
        }
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        tvAccostTime.setText(String.valueOf(allUserData.getTodayRemainAccostCount()));
    }


    public void refreshData() {
        // Any index other than 0 or 1 does nothing; the null checks cover calls made before
        // initViewPager has created the lists.
        switch (currentIndex) {
            case 0:
                if (recommendedListFragment == null){
                    return;
                }
                recommendedListFragment.refreshData();
                break;
            case 1:
                if (latestListFragment == null){
                    return;
                }
                latestListFragment.refreshData();
                break;
        }
    }

    @Override
    public void onLuckGift(List<UserInfo> recordList) {

    }
}
