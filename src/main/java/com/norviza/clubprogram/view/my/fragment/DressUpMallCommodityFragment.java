/*
 * Shows shop commodities in a paged two-column grid, and a tap opens that commodity's detail
 * screen. page and commodities hold the paging state: pull-to-refresh resets both, load-more
 * increments page before it asks the presenter, and onCommoditiesLoaded either replaces the rows
 * (page 1), appends them (later pages), or rolls page back on failure. Results are accepted only
 * in that order, so a later page is appended only while a page-1 result is held.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.my.activity.CommodityDetailsActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpCommodityAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.ShopPresenter;
import app.presenter3.ShopView;

import widget.LoadMoreFooterView;

public class DressUpMallCommodityFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {
    @BindView(R.id.recycler_view_commodity)
    RecyclerView recyclerViewCommodity;

    @BindView(R.id.swipeLayout_commodity)
    SwipeRefreshLayout swipeLayoutCommodity;

    private DressUpCommodityAdapter commodityAdapter;

    /**
     * The fragment's own list of the rows shown, used to look up tapped items. It is null until a
     * page-1 result arrives, and null again after a refresh.
     */
    private List<CommodityBean> commodities;

    /**
     * The page last requested, starting at 1. Load-more raises it before the request is sent.
     */
    private int page = 1;

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_commodity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reset here so that a recreated view starts again from page 1 with no held rows.
        page = 1;
        commodities = null;
        initAdapter();
    }

    @Override
    protected void loadData() {
        presenter.loadCommodities(page);
    }

    private void initAdapter(){
        commodityAdapter = new DressUpCommodityAdapter();
        recyclerViewCommodity.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerViewCommodity.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerViewCommodity.setAdapter(commodityAdapter);

        commodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openCommodityDetail(position);
            }
        });

        swipeLayoutCommodity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Asking for page 1 drops a load-more still on its way, so no later page
                // replaces it.
                commodities = null;
                presenter.loadCommodities(page);
            }
        });


        // The empty view is shown when the adapter holds no rows, for example after a page 1 that
        // came back empty.
        commodityAdapter.setEmptyView(R.layout.layout_data, recyclerViewCommodity);
        commodityAdapter.setLoadMoreView(new LoadMoreFooterView());
        commodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment sends the new page number, for example 2 after the first page.
                // onCommoditiesLoaded sets it back by one if the load fails.
                presenter.loadCommodities(++page);
            }
        }, recyclerViewCommodity);
    }

    /**
     * Does nothing until rows are held. Otherwise it starts CommodityDetailsActivity with the
     * row's shopProductId as the "shopProductId" extra.
     */
    private void openCommodityDetail(int position) {
        if (commodities == null || commodities.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
        intent.putExtra("shopProductId", commodities.get(position).getShopProductId());
        startActivity(intent);
    }

    @Override
    public void onAvatarFramesLoaded(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void onDecorationsLoaded(List<DecorationBean> decorations) {

    }

    @Override
    public void onCommoditiesLoaded(List<CommodityBean> commodities) {
        if (swipeLayoutCommodity.isRefreshing()) {
            swipeLayoutCommodity.setRefreshing(false);
        }
        // A failed load (null) keeps the rows shown. A failed load-more shows its retry row, which
        // asks for the same page again.
        if (commodities == null) {
            // For example, if page 3 fails, page goes back to 2, and the retry row's next
            // pre-increment asks for page 3 again. A failed page 1 leaves page at 1.
            if (page > 1) {
                page--;
                commodityAdapter.loadMoreFail();
            }
            return;
        }
        // An empty page ends paging. On page 1 the adapter is also cleared so the empty view
        // appears.
        if (commodities.isEmpty()) {
            commodityAdapter.loadMoreEnd();
            if (page == 1) {
                commodityAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (page == 1) {
                // Page 1 replaces everything. The fragment and the adapter each get their own new
                // ArrayList.
                this.commodities = new ArrayList<>(commodities);
                commodityAdapter.setNewData(new ArrayList<>(this.commodities));
            } else {
                // After a refresh this is null, so a later page that arrives here is not appended.
                if (this.commodities == null) {
                    return;
                }
                this.commodities.addAll(commodities);
                commodityAdapter.addData(commodities);
            }
            // Reached only for a page that was not empty and was accepted, letting the adapter
            // request the next page.
            commodityAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDecorationMarketLoaded(List<DecorationBean> decorationMarketList) {

    }

    @Override
    public void onAvatarFrameMarketLoaded(List<AvatarFrameBean> avatarMarketList) {

    }

    @Override
    public void onPurchaseSuccess() {

    }

    @Override
    public void onPurchaseFailed(String message) {

    }

    @Override
    public void onUseSuccess(long decorationId) {

    }

    @Override
    public void onUseFailed(String message) {

    }
}
