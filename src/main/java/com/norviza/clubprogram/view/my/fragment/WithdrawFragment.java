/*
 * Lists the user's withdrawal records page by page. loadData asks the presenter for the current
 * page, and reaching the end of the list asks for the next page through the load-more listener. A
 * pull to refresh resets the presenter's page to 1 before asking again. Results come back through
 * showWithdrawRecords, which uses the presenter's page to decide whether to replace or append,
 * then ends or completes the load-more state.
 */
package com.norviza.clubprogram.view.my.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.view.my.adapter.WithdrawAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.WithdrawRecordPresenter;
import app.presenter3.WithdrawRecordView;

import widget.LoadMoreFooterView;

/**
 * 提现记录：the account screen's second page. The presenter keeps the next page to request; a
 * pull to refresh starts again from page 1.
 */
public class WithdrawFragment extends BaseMvpFragment<WithdrawRecordPresenter> implements WithdrawRecordView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycleView;

    private WithdrawAdapter withdrawAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
        recycleView = rootView.findViewById(R.id.recycleView);
        withdrawAdapter = new WithdrawAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(withdrawAdapter);
        // The empty view appears whenever the adapter holds no items, such as after an empty first
        // page.
        withdrawAdapter.setEmptyView(R.layout.layout_data, recycleView);
        withdrawAdapter.setLoadMoreView(new LoadMoreFooterView());
        withdrawAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadWithdrawList();
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page before loading makes the reply count as page 1, so
                // showWithdrawRecords replaces the list instead of appending to it.
                presenter.setPage(1);
                presenter.loadWithdrawList();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadWithdrawList();
    }

    @Override
    public void showWithdrawRecords(List<WithdrawData> list) {
        // Stops the refresh spinner on any reply, whether it came from a refresh, a load-more or
        // the first load.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The presenter moves to the next page after this call, so page 1 means this was page 1.
        boolean firstPage = presenter.getPage() == 1;
        if (list == null || list.isEmpty()) {
            if (firstPage) {
                withdrawAdapter.setNewData(new ArrayList<>());
            }
            // An empty reply ends loading more, so the footer stops asking for further pages. On
            // page 1 the list is also cleared first, so the empty view shows.
            withdrawAdapter.loadMoreEnd();
        } else {
            if (firstPage) {
                // Copies the reply into a new list, which later addData calls append to.
                withdrawAdapter.setNewData(new ArrayList<>(list));
            } else {
                withdrawAdapter.addData(list);
            }
            // Lets the adapter request the next page when the user reaches the end again.
            withdrawAdapter.loadMoreComplete();
        }
    }
}
