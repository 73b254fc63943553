/*
 * Shows one rank board chosen by two arguments: rankType picks the board and weekly picks today or
 * this week. loadData asks a GameRankPresenter for the daily or weekly rank. The answer comes back
 * through showRank or showWeeklyRank, and both pass it to show, which fills the list and the
 * user's own value line and stops the refresh spinner. Pull-to-refresh runs loadData again.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;
import com.norviza.clubprogram.view.community.adapter.RewardRankAdapter;
import com.norviza.clubprogram.view.my.activity.GiftCollectionRankActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.GameRankPresenter;
import app.presenter2.GameRankView;

/**
 * One board of the income rank: today's board of a type (ranks/rankByType) or, for the week star,
 * this week's (ranks/weeklyRankByType). The user's own value shows above the list.
 */
public class IncomeRankFragment extends BaseMvpFragment<GameRankPresenter> implements GameRankView {

    /**
     * Type codes passed to the presenter; the week-star board is TYPE_GIFT with weekly set.
     */
    public static final int TYPE_VOICE = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_CHAT = 3;
    public static final int TYPE_GAME = 4;

    private SwipeRefreshLayout swipeLayout;
    private TextView myValueTv;
    private RewardRankAdapter rankAdapter;
    private int rankType;
    private boolean weekly;

    public static IncomeRankFragment newInstance(int rankType, boolean weekly) {
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        args.putBoolean("weekly", weekly);
        IncomeRankFragment fragment = new IncomeRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_rank;
    }

    @Override
    protected GameRankPresenter createPresenter() {
        return new GameRankPresenter();
    }

    @Override
    protected void initView() {
        // Arguments are required, and newInstance always sets them; missing keys fall back to
        // voice and daily.
        rankType = getArguments().getInt("rankType", TYPE_VOICE);
        weekly = getArguments().getBoolean("weekly", false);
        swipeLayout = rootView.findViewById(R.id.swipeLayout);
        myValueTv = rootView.findViewById(R.id.tv_my_content);
        RecyclerView recycleView = rootView.findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new RewardRankAdapter();
        recycleView.setAdapter(rankAdapter);
        // The empty view shows whenever show sets an empty list, including after a null result.
        rankAdapter.setEmptyView(R.layout.layout_data, recycleView);
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RankItemBean item = (RankItemBean) adapter.getItem(position);
                // Rows without a user are ignored, so no screen opens for them.
                if (item == null || item.getUser() == null) {
                    return;
                }
                if (view.getId() == R.id.view_avatar || view.getId() == R.id.tv_rank_nickname) {
                    UserHomepageActivity.openHomepage(getActivity(), item.getUser().getUserId());
                } else if (view.getId() == R.id.iv_gift_item) {
                    // The cast requires the host to be a BaseActivity.
                    GiftCollectionRankActivity.sendGift((BaseActivity) getActivity(), item);
                }
            }
        });
        swipeLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void loadData() {
        if (weekly) {
            presenter.loadWeeklyRank(rankType);
        } else {
            presenter.loadRank(rankType);
        }
    }

    @Override
    public void showGameRankList(List<GameRankInfoData> list) {
    }

    @Override
    public void showRank(RankResultBean data) {
        // A null result gives a null list and a null value, which show turns into an empty board
        // and 0.
        show(data == null ? null : data.getTodayRankList(), data == null ? null : data.getTodayUserValue(), "今日");
    }

    @Override
    public void showWeeklyRank(WeeklyRankResultBean data) {
        show(data == null ? null : data.getWeekRankList(), data == null ? null : data.getWeekUserValue(), "本周");
    }

    private void show(List<RankItemBean> list, String myValue, String period) {
        // The spinner is only on after a pull, so the first load skips this step.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // myValue "128" with period 今日 gives 今日我的：128; a null or empty value shows 0.
        myValueTv.setText(period + "我的：" + (TextUtils.isEmpty(myValue) ? "0" : myValue));
        rankAdapter.setNewData(list == null ? new ArrayList<>() : list);
        // Each board arrives as one full list with no paging, so load-more ends at once.
        rankAdapter.loadMoreEnd();
    }
}
