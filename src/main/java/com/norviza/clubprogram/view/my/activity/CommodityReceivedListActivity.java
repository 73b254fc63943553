/*
 * Shows a paged list of received orders and lets the user confirm or reject each one, or fill in
 * its address. The presenter is asked for pages, and the results come back through showOrderList.
 * That method reads pageIndex to decide whether to replace orderList and the adapter data or to
 * append to them, so every reload sets pageIndex to 1 before it calls loadOrders. A successful
 * reject, or a detail screen that returns refresh=1, sets needRefresh and the activity result.
 * Once a non-empty first page arrives, RefreshHandler redraws the adapter every second until
 * stopRefresh runs.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;
import com.norviza.clubprogram.view.my.adapter.CommodityReceivedAdapter;

import app.presenter3.OrderDetailsPresenter;
import app.presenter3.OrderDetailsView;
import app.util.ClubUtil;
import app.util.TitleBarController;

import com.yj.videoshow.widgets.CommonWarningDialog;

import java.util.ArrayList;
import java.util.List;

import widget.LoadMoreFooterView;

public class CommodityReceivedListActivity extends BaseMvpActivity<OrderDetailsPresenter> implements View.OnClickListener, OrderDetailsView {

    @BindView(R.id.recycle_content)
    RecyclerView recyclerView;

    @BindView(R.id.tv_my_received_order_unread)
    TextView tvMyReceivedOrderUnread;

    /**
     * Starts at 0 and becomes 1 after a successful reject or a detail result with refresh=1. The
     * value is sent back in the "refresh" extra by setResult and by the title bar's back button.
     */
    private int needRefresh = 0;

    private RefreshHandler refreshHandler;

    private CommodityReceivedAdapter adapter;

    /**
     * Stays null until the first non-empty page arrives. While it is null, item clicks and
     * load-more requests are ignored.
     */
    private List<OrderBean> orderList;

    // 页码
    private int pageIndex = 1;

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onDetailResult
    );

    /**
     * Only RESULT_OK with a "refresh" extra equal to 1 triggers a reload; any other result leaves
     * the list as it is.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            int refresh = result.getData().getIntExtra("refresh", 0);
            if (refresh == 1) {
                needRefresh = 1;
                // The result is set now, so whenever the activity later finishes it carries
                // refresh=1.
                setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", needRefresh));
                // pageIndex must be 1 before the request so showOrderList replaces the list instead
                // of appending to it.
                pageIndex = 1;
                // Clearing the list blocks clicks and load-more until the reloaded first page
                // arrives.
                orderList = null;
                presenter.loadOrders(2, 1);
            }
        }
    }

    @Override
    public void onOrderStatusChecked(String orderId) {
    }

    @Override
    public void onConfirmSuccess() {
        ClubUtil.showToast(this, "拒绝成功");
        needRefresh = 1;
        // The result is set immediately so the caller learns of the change even if the user leaves
        // before the reload finishes.
        setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", needRefresh));
        // Resetting to page 1 makes the next showOrderList replace the whole list, so the rejected
        // order's new state shows.
        pageIndex = 1;
        presenter.loadOrders(2, 1);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commodity_received_list;
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("赠送我的");
        titleBarController.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current needRefresh (0 or 1) to the caller before closing.
                setResult(Activity.RESULT_OK, new Intent().putExtra("refresh", needRefresh));
                finish();
            }
        });
        tvMyReceivedOrderUnread.setVisibility(View.GONE);

        // The no-argument Handler binds to the looper of the thread that runs initView.
        refreshHandler = new RefreshHandler();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // orderList is still null here; showOrderList gives the adapter a real list once the first
        // page arrives.
        adapter = new CommodityReceivedAdapter(orderList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that arrive before any page has loaded do nothing.
                if (orderList == null) {
                    return;
                }
                if (view.getId() == R.id.tv_confirm_bottom) { // 去确认
                    Intent intent = new Intent(CommodityReceivedListActivity.this, CommodityReceivedDetailsActivity.class);
                    // showOrderList keeps orderList and the adapter's data in the same order, so the
                    // adapter position indexes orderList directly.
                    intent.putExtra("shopOrderId", orderList.get(position).getShopOrderId());
                    detailLauncher.launch(intent);
                } else if (view.getId() == R.id.tv_reject_bottom) { // 拒绝

                    new CommonWarningDialog(CommodityReceivedListActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            // The order is taken from the tapped position and sent with the status
                            // "11"; onConfirmSuccess then reloads page 1.
                            presenter.updateOrderStatus(orderList.get(position).getShopOrderId(), "11");
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定拒绝对方赠送的心意商品吗？").show();
                } else if (view.getId() == R.id.tv_update_address_bottom) { // 去填写地址
                    // The address button opens the same details screen as the confirm button, and
                    // its result also goes to onDetailResult.
                    Intent intent = new Intent(CommodityReceivedListActivity.this, CommodityReceivedDetailsActivity.class);
                    intent.putExtra("shopOrderId", orderList.get(position).getShopOrderId());
                    detailLauncher.launch(intent);
                }
            }
        });
        // Shown when showOrderList sets an empty list for page 1.
        adapter.setEmptyView(R.layout.layout_data, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ignored until a first page exists, so pageIndex cannot advance past
                // an unloaded page.
                if (orderList == null) {
                    return;
                }
                // Incremented before the request because showOrderList reads pageIndex to choose
                // between replace and append. For example, the third load-more asks for page 4.
                pageIndex += 1;
                presenter.loadOrders(2, pageIndex);
            }
        }, recyclerView);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onAddressLoaded(OrderAddressBean addressBean) {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean bean) {

    }

    /**
     * For a non-empty page 1, the first-second redraw timer starts and orderList and the adapter
     * each get their own copy. A later page is appended to both, which keeps positions aligned. An
     * empty page calls loadMoreEnd. On page 1 it also clears the adapter, so the empty view shows,
     * and stops the timer. For example, if page 3 comes back empty, load-more ends, pageIndex
     * stays at 3 and the rows already shown are kept.
     */
    @Override
    public void showOrderList(List<OrderBean> list) {
        if (list != null && !list.isEmpty()) {
            if (pageIndex == 1) {
                refreshHandler.startRefresh();
                orderList = new ArrayList<>(list);
                adapter.setNewData(new ArrayList<>(orderList));
            } else {
                orderList.addAll(list);
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
            if (pageIndex == 1) {
                adapter.setNewData(new ArrayList<>());
                refreshHandler.stopRefresh();
            }
        }
    }

    @Override
    public void onError(String error) {
        // A null or empty message is replaced with a default text before the toast is shown.
        if (error == null || error.isEmpty()) {
            error = "操作失败，请稍后再试";
        }
        ClubUtil.showToast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the one-second loop from redrawing the adapter after the
        // activity is destroyed.
        refreshHandler.stopRefresh();
    }

    @Override
    protected void initData() {
        // Resets the paging state so the first response is treated as page 1 and replaces the
        // list.
        pageIndex = 1;
        orderList = null;
        presenter.loadOrders(2, 1);
    }

    /**
     * 刷新数据的定时器
     */
    private class RefreshHandler extends Handler {
        /**
         * The message code used to tell the timer's own messages apart from any others.
         */
        private final int refreshWhat = 1;

        public void startRefresh() {
            sendEmptyMessageDelayed(refreshWhat, 1000L);
        }

        public void stopRefresh() {
            removeMessages(refreshWhat);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each tick redraws all rows and schedules the next tick 1000 ms later. The loop keeps
            // going until stopRefresh removes the pending message.
            if (msg.what == refreshWhat) {
                adapter.notifyDataSetChanged();
                sendEmptyMessageDelayed(refreshWhat, 1000L);
            } else {
                super.handleMessage(msg);
            }
        }
    }

}
