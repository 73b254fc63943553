/*
 * Shows shipment tracking for one order. The carrier name, tracking number and receiver mobile
 * arrive as intent extras. The first two are displayed at once, and the number and mobile are
 * passed to the presenter's queryCourier. The presenter answers through showCourier with tracking
 * data or onCourierFailed with a message, and showCourier writes into the adapter created in
 * initViews. The copy icon puts whatever tracking number is currently shown onto the clipboard.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.LogisticsListBean;
import com.norviza.clubprogram.entiy.my.LogisticsListData;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;
import com.norviza.clubprogram.view.my.adapter.CommodityCourierAdapter;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.CourierPresenter;
import app.presenter3.CourierView;

import app.util.TitleBarController;

public class CommodityCourierActivity extends BaseMvpActivity<CourierPresenter> implements CourierView, View.OnClickListener {

    /**
     * Tracking rows in the order the server returned them; buildLogisticsItems replaces this list
     * with a new one on each response.
     */
    List<LogisticsListData> logisticsItems = new ArrayList<>();
    @BindView(R.id.tv_courier_channel)
    TextView tvCourierChannel;
    @BindView(R.id.tv_courier_num)
    TextView tvCourierNumber;
    @BindView(R.id.recycler_view_courier)
    RecyclerView recyclerViewCourier;

    CommodityCourierAdapter courierAdapter;

    /**
     * 将物流列表数据转换为 LogisticsListData 列表
     *
     * @param logistList 物流列表数据
     */
    private void buildLogisticsItems(LogisticsListBean[] logistList) {
        // A new list per call keeps rows from an earlier response out of the one handed to the
        // adapter; for three entries the last-one flags come out false, false, true.
        logisticsItems = new ArrayList<>();
        for (int i = 0; i < logistList.length; i++) {
            LogisticsListData item = new LogisticsListData();
            item.setLogisticsList(logistList[i]);
            item.setLastOne(i == logistList.length - 1);  // 设置是否是最后一个条目
            logisticsItems.add(item);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commodity_courier;
    }

    @Override
    protected void initViews() {
        super.initViews();
        new TitleBarController(this).setTitle("物流信息");
        recyclerViewCourier.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built with the still-empty list before the query is sent, so the empty
        // layout has somewhere to appear until a result or failure arrives.
        courierAdapter = new CommodityCourierAdapter(logisticsItems);
        recyclerViewCourier.setAdapter(courierAdapter);
        courierAdapter.setEmptyView(R.layout.layout_data, recyclerViewCourier);

        String courierCompanyName;
        String courierNumber;
        String receiverMobile;

        courierCompanyName = getIntent().getStringExtra("courierCompanyName");
        courierNumber = getIntent().getStringExtra("courierNumber");
        receiverMobile = getIntent().getStringExtra("receiverMobile");

        tvCourierChannel.setText(courierCompanyName);
        tvCourierNumber.setText(courierNumber);

        // The query starts here, after the views it reports into are set up; the receiver mobile
        // is sent but never displayed.
        presenter.queryCourier(courierNumber, receiverMobile);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setListeners() {

    }

    //复制物流单号到剪切板
    public void copyToClipboard(Context context, String textToCopy) {
        // 获取剪切板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建剪切板数据
        ClipData clip = ClipData.newPlainText("label", textToCopy);

        // 将数据设置到剪切板
        clipboard.setPrimaryClip(clip);

        // 显示Toast提示
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected CourierPresenter createPresenter() {
        return new CourierPresenter();
    }

    @Override
    public void onCourierFailed(String msg) {
        // A null or empty message falls back to the generic failure text.
        showToast((msg == null || msg.isEmpty()) ? "获取物流信息失败" : msg);
    }

    @Override
    public void showCourier(OrderCourierBean orderCourierBean) {
        tvCourierChannel.setText(orderCourierBean.getCourierCompanyName());
        tvCourierNumber.setText(orderCourierBean.getCourierNumber());
        LogisticsListBean[] logistList = orderCourierBean.getLogistList();
        // A missing or empty list ends loading and replaces the adapter data with an empty list
        // instead of adding rows.
        if (logistList == null || logistList.length == 0) {
            courierAdapter.loadMoreEnd();
            courierAdapter.setNewData(new ArrayList<>());
            return;
        }

        buildLogisticsItems(logistList);
        // addData appends to whatever the adapter already holds.
        courierAdapter.addData(logisticsItems);
        courierAdapter.loadMoreComplete();
    }

    @OnClick(R.id.iv_copy)
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy:
                // Copies the text currently in the number field, which is the intent extra until
                // showCourier replaces it with the server's value.
                copyToClipboard(this, tvCourierNumber.getText().toString());
                break;
            default:
                break;
        }
    }
}
