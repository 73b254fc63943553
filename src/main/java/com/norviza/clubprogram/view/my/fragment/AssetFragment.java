/*
 * Shows a paged list of diamond detail records, with a row of platform tabs that can filter it.
 * Load-more, pull-to-refresh and tab taps each ask the presenter for details of
 * selectedPlatformId. The presenter keeps the page number. Refresh and tab changes reset it to 1
 * before loading, and onDiamondDetailsLoaded checks for page 1 to decide between replacing and
 * appending rows. A separate status request decides whether the tabs appear and fills them.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.ForwardPlatformInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.view.club.adapter.ForwardPlatformNormalTabAdapter;
import com.norviza.clubprogram.view.club.adapter.MyAccountAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.DiamondDetailPresenter;
import app.presenter3.DiamondDetailView;

import widget.LoadMoreFooterView;

public class AssetFragment extends BaseMvpFragment<DiamondDetailPresenter> implements DiamondDetailView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;

    private MyAccountAdapter accountAdapter;
    /**
     * null is the "no platform" filter and matches the first tab that onForwardStatusLoaded
     * inserts with a null platform id.
     */
    private Long selectedPlatformId = null;
    private ForwardPlatformNormalTabAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset;
    }

    @Override
    protected DiamondDetailPresenter createPresenter() {
        return new DiamondDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(layoutManager);
        tabAdapter = new ForwardPlatformNormalTabAdapter(Color.parseColor("#FFFF56AB"));
        recycleViewTab.setAdapter(tabAdapter);

        accountAdapter = new MyAccountAdapter(R.layout.item_my_account);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(accountAdapter);
        // The empty layout appears whenever the adapter's data is empty, for example after an
        // empty first page.
        accountAdapter.setEmptyView(R.layout.layout_data, recycleView);
        accountAdapter.setLoadMoreView(new LoadMoreFooterView());
        // Asks for the next page with the current filter; moving the page forward is up to the
        // presenter.
        accountAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadDiamondDetails(selectedPlatformId);
            }
        }, recycleView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request makes onDiamondDetailsLoaded replace the
                // list instead of appending to it.
                presenter.setPage(1);
                presenter.loadDiamondDetails(selectedPlatformId);
            }
        });
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so it does not reload the
                // list.
                if (tabAdapter.getSelectedPosition() == position) {
                    return;
                }
                ForwardPlatformInfoData infoData = (ForwardPlatformInfoData) adapter.getItem(position);
                selectedPlatformId = infoData.getPlatformId();
                tabAdapter.setSelectedPosition(position);
                presenter.setPage(1);
                presenter.loadDiamondDetails(selectedPlatformId);
            }
        });
        // This only decides whether tabs show and what they hold; the first detail load runs from
        // loadData.
        presenter.loadForwardPlatformStatus();
    }

    @Override
    public void onDiamondDetailsLoaded(List<DiamondDetailListData> diamondDetails) {
        // Stops the refresh spinner, whichever request brought the result.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (diamondDetails.isEmpty()) {
            // On page 1 an empty result replaces old rows so the empty layout shows; on a later
            // page the rows already loaded are kept. In both cases loadMoreEnd stops further
            // load-more requests.
            if (presenter.getPage() == 1) {
                accountAdapter.setNewData(new ArrayList<>()); // 更新空列表可以显示空布局
            }
            accountAdapter.loadMoreEnd();
        } else {
            // For example, a refresh with page 1 replaces all rows with the new ones, while a
            // load-more on page 2 appends its rows below them.
            if (presenter.getPage() == 1) {
                accountAdapter.setNewData(diamondDetails);
            } else {
                accountAdapter.addData(diamondDetails);
            }
            accountAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDiamondDetailFailed(String error) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showToast(error);
        // Marks the load-more footer as failed so the user can retry; rows already shown stay.
        accountAdapter.loadMoreFail();
    }

    @Override
    public void onForwardStatusLoaded(ForwardPlatformStatusData data) {
        // Status 2 shows the tabs; any other status hides them and leaves selectedPlatformId as it
        // is.
        if (data.getStatus() == 2L) {
            recycleViewTab.setVisibility(View.VISIBLE);

            ForwardPlatformInfoData infoData = new ForwardPlatformInfoData();
            infoData.setPlatformId(null);
            infoData.setPlatformName("遇见心动");
            // Puts a tab with a null id at index 0 of the response's own list, so that tab matches
            // the initial null filter.
            data.getPlatforms().add(0, infoData);

            tabAdapter.setNewData(data.getPlatforms());
        } else {
            recycleViewTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        presenter.loadDiamondDetails(selectedPlatformId);
    }
}
