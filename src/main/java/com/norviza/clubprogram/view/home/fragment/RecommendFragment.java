/*
 * Shows recommended members in a vertical pager, one page each. initView builds the pager with an
 * empty adapter, loadData asks the presenter for the list, and onHomeUserList replaces both the
 * list and the pages. userInfos mirrors the pages by index, which lets getCurrentUser map the
 * pager's position to a member. Each change of the front member is posted as a
 * RecommendUserChangeEvent on the default EventBus.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.RecommendUserChangeEvent;
import com.norviza.clubprogram.presenter.home.RecommendContract;
import com.norviza.clubprogram.presenter.home.RecommendPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.home.adapter.RecommendViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐页：一个会员一页（HomeVideoFragment），上下滑动切换
 */
public class RecommendFragment extends BaseMvpFragment<RecommendPresenter> implements RecommendContract.View {

    private static final String TYPE = "type";

    private ViewPager2 viewpager;
    private LinearLayout layoutNoData;
    private RecommendViewPagerAdapter adapter;
    /**
     * Kept in the same order as the pages, so that pager positions index straight into it.
     */
    private final List<UserInfo> userInfos = new ArrayList<>();
    private String type;

    public static RecommendFragment newInstance(String type) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    protected void initView() {
        // The "0" default applies only when no arguments were set. With arguments but no type key,
        // type becomes null.
        type = getArguments() != null ? getArguments().getString(TYPE) : "0";
        viewpager = rootView.findViewById(R.id.viewpager);
        layoutNoData = rootView.findViewById(R.id.layoutNoData);
        viewpager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter = new RecommendViewPagerAdapter(this, new ArrayList<>());
        viewpager.setAdapter(adapter);
        // Each page change tells listeners which member is now in front.
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                UserInfo userInfo = getCurrentUser();
                if (userInfo != null) {
                    EventBus.getDefault().post(new RecommendUserChangeEvent(userInfo));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests the list for the type read in initView, so initView must run first.
        presenter.getHomeUserList(type);
    }

    /**
     * 当前页的会员，没有数据时为 null
     */
    public UserInfo getCurrentUser() {
        if (viewpager == null || userInfos.isEmpty()) {
            return null;
        }
        int index = viewpager.getCurrentItem();
        // The size check keeps a stale position from throwing, for example position 5 when the new
        // list holds 3; that case returns null.
        return index < userInfos.size() ? userInfos.get(index) : null;
    }

    /**
     * 刷新推荐数据
     */
    public void refreshData() {
        // Guarded because the presenter may not exist yet when a caller asks for a refresh.
        if (presenter != null) {
            presenter.getHomeUserList(type);
        }
    }

    @Override
    public void onHomeUserList(List<UserInfo> userInfoList) {
        userInfos.clear();
        userInfos.addAll(userInfoList);
        List<Fragment> fragments = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            fragments.add(HomeVideoFragment.newInstance(userInfo));
        }
        adapter.setUserInfos(fragments);
        // Jumps back to the first page, without animation, for the new list.
        viewpager.setCurrentItem(0, false);
        layoutNoData.setVisibility(userInfos.isEmpty() ? View.VISIBLE : View.GONE);
        if (!userInfos.isEmpty()) {
            // Posted directly because moving to page 0 fires no page change when page 0 was
            // already current.
            EventBus.getDefault().post(new RecommendUserChangeEvent(userInfos.get(0)));
        }
    }

    @Override
    public void onHomeUserListFailed() {
        // A failed load keeps the old list on screen. The empty view shows only if nothing has
        // been loaded.
        layoutNoData.setVisibility(userInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }
}
