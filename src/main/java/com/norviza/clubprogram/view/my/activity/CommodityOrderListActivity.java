/*
 * Shows the user's commodity orders as a paged list with pull-to-refresh, load-more and an unread
 * badge on the title bar's right action. Requests go to OrderDetailsPresenter by page number, and
 * its showOrderList callback either replaces the list (page 1) or appends to it. Each reset path
 * sets page to 1 and orders to null before asking again, and a null orders list also makes item
 * clicks and load-more do nothing until a non-empty page arrives. Screens opened from here all go
 * through one result launcher, and a result carrying refresh=1 reloads from page 1.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.view.my.adapter.CommodityOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.OrderDetailsPresenter;
import app.presenter3.OrderDetailsView;

import app.util.ClubUtil;
import app.util.TitleBarController;

import widget.LoadMoreFooterView;

public class CommodityOrderListActivity  extends BaseMvpActivity<OrderDetailsPresenter> implements OrderDetailsView , View.OnClickListener {

    @BindView(R.id.recycle_content)
    RecyclerView recyclerView;
    @BindView(R.id.fl_message_count)
    View flMessageCount;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.swipeLayout_commodity)
    SwipeRefreshLayout swipeLayoutCommodity;
    /**
     * Mirror of the rows in the adapter; null means no non-empty page has arrived since the last
     * reset, which the click and load-more listeners use as a guard.
     */
    private List<OrderBean> orders;
    private CommodityOrderAdapter adapter;
    private int clickedPosition = -1;
    /**
     * One-based number of the page last requested; showOrderList reads it to choose between
     * replacing and appending, so it must be set before each loadOrderList call.
     */
    private int page = 1;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; every screen opened from this list is launched through it.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleRefreshResult(result)
    );

    private void handleRefreshResult(ActivityResult result) {
        // Reloads only when the child returned RESULT_OK with an int extra "refresh" equal to 1; a
        // missing extra reads as 0, so cancelled or plain returns leave the list as it is.
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getIntExtra("refresh", 0) == 1) {
            page = 1;
            orders = null;
            presenter.loadOrderList(0L, page);
        }
    }

    /**
     * Reads the unread count for "giver_shop_order:no_read" from the application's red-point list;
     * both badge views are hidden first, so a null list or no matching entry leaves the badge
     * hidden, and if several entries match, the last one decides.
     */
    private void updateMessageBadge() {
        tvMessageCount.setVisibility(View.GONE);
        flMessageCount.setVisibility(View.GONE);
        List<RedPointBean> list = MyApplication.getInstance().getRedPoints();
        if (list == null) return;
        for (RedPointBean bean : list) {
            if ("giver_shop_order:no_read".equals(bean.getType())) {
                if (bean.getCount() > 0) {
                    tvMessageCount.setVisibility(View.VISIBLE);
                    flMessageCount.setVisibility(View.VISIBLE);
                    // A count of 3, for example, shows both views with the text "3".
                    tvMessageCount.setText(String.valueOf(bean.getCount()));
                } else {
                    flMessageCount.setVisibility(View.GONE);
                    tvMessageCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onConfirmSuccess() {
        ClubUtil.showToast(this, "确认成功");
        page = 1;
        orders = null;
        presenter.loadOrderList(0L, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("我的订单");
        titleBar.getRightText().setText("赠送我的");
        // Hides the badge at once and opens the received-gifts list through the shared launcher,
        // so a refresh result from that screen reloads this list.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMessageCount.setVisibility(View.GONE);
                flMessageCount.setVisibility(View.GONE);
                Intent intent = new Intent(CommodityOrderListActivity.this, CommodityReceivedListActivity.class);
                resultLauncher.launch(intent);
            }
        });
        flMessageCount.setVisibility(View.GONE);
        updateMessageBadge();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given its own copies of the order list later by setNewData, so orders and
        // the adapter's data are separate lists kept in step by adding each page to both.
        adapter = new CommodityOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Ignores clicks while no page is loaded, since every branch below reads
                // orders.get(position).
                if (orders == null) {
                    return;
                }
                clickedPosition = position;
                // The confirm button first asks the user to confirm receipt; only on confirm is
                // the status update sent, and success arrives through onConfirmSuccess.
                if (view.getId() == R.id.tv_confirm_bottom) {
                    CommonWarningDialog dialog = new CommonWarningDialog(CommodityOrderListActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                           presenter.updateOrderStatus(orders.get(position).getShopOrderId(), "100");
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "请确认您已收到货");
                    dialog.show();
                }else if (view.getId() == R.id.tv_check_bottom) {
                    Intent intent = new Intent(CommodityOrderListActivity.this, CommodityCourierActivity.class);
                    intent.putExtra("courierCompanyName", orders.get(position).getCourierCompanyName());
                    intent.putExtra("courierNumber", orders.get(position).getCourierNumber());
                    intent.putExtra("receiverMobile", orders.get(position).getReceiverMobile());
                    resultLauncher.launch(intent);

                } else {
                    Intent intent = new Intent(CommodityOrderListActivity.this, CommodityOrderDetailsActivity.class);
                    intent.putExtra("shopOrderId",orders.get(position).getShopOrderId());
                    resultLauncher.launch(intent);
                }
            }
        });
        // The empty layout shows when the adapter has no rows, which showOrderList causes by
        // setting an empty list for an empty first page.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips load-more until a first page has arrived, so page cannot move past 1 while
                // a reset is in flight; after page 1 loads, reaching the end sets page to 2 and
                // requests it.
                if (orders == null) {
                    return;
                }
                page++;
                presenter.loadOrderList(0L, page);
            }
        }, recyclerView);

        swipeLayoutCommodity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                orders = null;
                presenter.loadOrderList(0L, page);
            }
        });
    }

    @Override
    public void onAddressLoaded(OrderAddressBean orderAddress) {

    }

    @Override
    protected void loadData() {
        page = 1;
        orders = null;
        presenter.loadOrderList(0L, page);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onError(String errorMsg) {
        // Falls back to a fixed failure message when the presenter gives no text.
        if (errorMsg == null || errorMsg.isEmpty()) {
            errorMsg = "确认失败，请稍后再试";
        }
        ClubUtil.showToast(this, errorMsg);
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    public void onOrderStatusChecked(String orderStatus) {

    }

    @Override
    public void showOrderList(List<OrderBean> orderList) {
        // Example: page 1 with 10 orders sets both lists to 10 rows; page 2 with 5 appends to 15;
        // an empty page 3 calls loadMoreEnd, which stops further load-more requests.
        if (orderList != null && !orderList.isEmpty()) {
            if (page == 1) {
                orders = new ArrayList<>(orderList);
                adapter.setNewData(new ArrayList<>(orders));
            } else {
                orders.addAll(orderList);
                adapter.addData(orderList);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty or null result ends paging; on page 1 it also clears the adapter so the
            // empty view shows, and orders stays null from the reset.
            adapter.loadMoreEnd();
            if (page == 1) {
                adapter.setNewData(new ArrayList<>());
            }
        }
        // Stops the pull-to-refresh spinner in both branches, whether or not any orders came back.
        if (swipeLayoutCommodity.isRefreshing()) {
            swipeLayoutCommodity.setRefreshing(false);
        }
    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean order) {

    }


    @Override
    public void onClick(View v) {

    }


}
