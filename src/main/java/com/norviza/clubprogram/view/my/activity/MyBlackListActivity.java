/*
 * Shows a paged list of blocked users with pull-to-refresh and load-more, and lets the user remove
 * entries. BlacklistPresenter holds the current page: refresh and a successful unblock reset it to
 * 1 before loading, while load-more loads whatever page the presenter reports. showBlacklist
 * replaces the rows on page 1 and appends them on later pages. Both result callbacks hide the
 * progress dialog and stop the refresh spinner.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;
import com.norviza.clubprogram.view.club.adapter.MyBlacklistAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.BlacklistPresenter;
import app.presenter3.BlacklistView;

import app.util.TitleBarController;

import widget.LoadMoreFooterView;

public class MyBlackListActivity extends BaseMvpActivity<BlacklistPresenter> implements BlacklistView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MyBlacklistAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_blacklist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController controller = new TitleBarController(this);
        controller.setTitle("我的黑名单");
        adapter = new MyBlacklistAdapter(R.layout.item_my_blacklist);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        // When the list is scrolled to its end, the adapter calls the load-more listener, which
        // fetches the presenter's current page.
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadBlacklist();
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1, so rows loaded beyond it are
                // replaced rather than kept.
                showProgress("");
                presenter.setPage(1);
                presenter.loadBlacklist();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BlackListUserInfoBean data = (BlackListUserInfoBean) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_remove_blacklist:
                        // Only the remove button triggers an action; other child views of the row
                        // are ignored.
                        presenter.unblockUser(data.getUserId());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        showProgress("");
        presenter.loadBlacklist();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    public void showBlacklist(List<BlackListUserInfoBean> list) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty result marks load-more as finished. On page 1 the adapter is also cleared so
        // the empty view appears, for example after the last blocked user is removed.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            if (presenter.getPage() == 1) {
                adapter.setNewData(new ArrayList<BlackListUserInfoBean>());
            }
        } else {
            // On page 1 the rows are replaced and on later pages appended. For example, 10 rows
            // from page 1 followed by 10 from page 2 leave 20 rows shown.
            if (presenter.getPage() == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showBlacklistError(String msg) {
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showToast(msg);
        // Marks the pending load-more as failed so the footer leaves its loading state.
        adapter.loadMoreFail();
    }

    @Override
    public void showUnblockError(String msg) {
        showToast(msg);
    }

    @Override
    public void onUnblockSuccess() {
        // After an unblock the whole list is reloaded from page 1 rather than the row being
        // removed locally.
        presenter.setPage(1);
        presenter.loadBlacklist();
    }
}
