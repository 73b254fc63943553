/*
 * Lets the user confirm a received gift order by choosing its delivery address. loadData sends two
 * independent requests, for the order by the intent's shopOrderId and for the default address, and
 * the presenter answers through showReceivedOrder and onAddressLoaded in either order. The address
 * can be replaced through AddressActivity, and the confirm button is dimmed until some address is
 * shown. Confirming submits the order id with an address id, and onConfirmSuccess returns
 * RESULT_OK with refresh=1 to the launching screen before closing.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.util.List;

import app.presenter3.OrderDetailsPresenter;
import app.presenter3.OrderDetailsView;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TitleBarController;

public class CommodityReceivedDetailsActivity extends BaseMvpActivity<OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {

    @BindView(R.id.btn_choose_address)
    View btnChooseAddress;
    @BindView(R.id.btn_chosen_address)
    View btnChosenAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_default_frame)
    ImageView ivDefaultFrame;
    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_dec)
    TextView tvCommodityDec;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_commodity_order_price)
    TextView tvTotalCost;
    @BindView(R.id.tv_commodity_price_total)
    TextView tvCommodityPriceTotal;
    @BindView(R.id.tv_commodity_freight)
    TextView tvCommodityFreight;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_commodity_order_time)
    TextView tvCommodityOrderTime;
    @BindView(R.id.tv_confirm_bottom)
    TextView tvConfirmBottom;
    /**
     * Address used when confirming: the default from onAddressLoaded or one picked in
     * AddressActivity; null while none is known.
     */
    OrderAddressBean address;
    /**
     * Order loaded by showReceivedOrder; null until that callback runs, which onOrderStatusChecked
     * and the confirm click depend on.
     */
    ReceivedOrderBean receivedOrder;
    private final ActivityResultLauncher<Intent> addressLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleAddressResult(result)
    );

    private void handleAddressResult(ActivityResult result) {
        // A cancelled picker, no data, or no "orderAddressBean" extra leaves the current address
        // unchanged.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            OrderAddressBean addressBean = (OrderAddressBean) result.getData().getSerializableExtra("orderAddressBean");
            if (addressBean != null) {
                address = addressBean;
                // Parts are joined with no separator, in province, city, area, detail order.
                tvAddress.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getDetailAddress());
                tvName.setText(addressBean.getReceiverName());
                tvPhone.setText(addressBean.getReceiverMobile());
                ivDefaultFrame.setVisibility(addressBean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                btnChooseAddress.setVisibility(View.GONE);
                btnChosenAddress.setVisibility(View.VISIBLE);
                tvConfirmBottom.setAlpha(1.0f);
            }
        }
    }

    @Override
    public void onConfirmSuccess() {
        ClubUtil.showToast(this, "确认成功，您可在我的订单列表查看订单状态");
        Intent intent = new Intent();
        // The refresh extra set to 1 is what a list screen reads to reload after this screen
        // closes.
        intent.putExtra("refresh",1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_received_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("确认订单");
        // Starts dimmed with both address buttons hidden; onAddressLoaded or the picker result
        // decides which button shows. The alpha is only visual, and the click handler does its own
        // checks.
        tvConfirmBottom.setAlpha(0.5f);
        btnChooseAddress.setVisibility(View.GONE);
        btnChosenAddress.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        // A missing extra gives 0.
        Long shopOrderId = intent.getLongExtra("shopOrderId", 0L);
        presenter.loadReceivedOrder(shopOrderId);
        presenter.loadDefaultAddress();
    }

    @Override
    public void onAddressLoaded(OrderAddressBean orderAddress) {
        address = orderAddress;
        if (address != null) {
            tvAddress.setText(address.getProvince() + address.getCity() + address.getArea() + address.getDetailAddress());
            tvName.setText(address.getReceiverName());
            tvPhone.setText(address.getReceiverMobile());
            ivDefaultFrame.setVisibility(address.getIsDefault() == 0 ? View.GONE : View.VISIBLE);
            btnChooseAddress.setVisibility(View.GONE);
            btnChosenAddress.setVisibility(View.VISIBLE);
            tvConfirmBottom.setAlpha(1.0f);
        } else {
            btnChooseAddress.setVisibility(View.VISIBLE);
            btnChosenAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onError(String errorMsg) {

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
    public void onOrderStatusChecked(String orderId) {
        // Expects showReceivedOrder to have run, as receivedOrder is read here; an order already
        // at status 20 is treated as confirmed, otherwise a status update to "20" is sent.
        if (receivedOrder.getOrderStatus() == 20) {
            onConfirmSuccess();
        } else {
            presenter.updateOrderStatus(receivedOrder.getShopOrderId(), "20");
        }
    }

    @OnClick({R.id.btn_choose_address, R.id.btn_chosen_address, R.id.tv_confirm_bottom})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            // Both address buttons open the same picker through the same launcher, so
            // handleAddressResult handles both.
            case R.id.btn_choose_address:
                Intent intent = new Intent(this, AddressActivity.class);
                addressLauncher.launch(intent);
                break;
            case R.id.btn_chosen_address:
                Intent intent1 = new Intent(this, AddressActivity.class);
                addressLauncher.launch(intent1);
                break;
            case R.id.tv_confirm_bottom:
                // The address id comes from the shown address, else from the loaded order; 0 means
                // none is known. Example: no address chosen and the order holds address id 7, so 7
                // is submitted.
                long shopUserAddressId = 0;
                if (address != null) {
                    shopUserAddressId = address.getShopUserAddressId();
                } else if (receivedOrder != null) {
                    shopUserAddressId = receivedOrder.getShopUserAddressId();
                }
                if (shopUserAddressId == 0) {
                    Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no order loaded there is no order id to submit, so a generic failure toast
                // is shown through onError(null).
                if (receivedOrder == null) {
                    onError(null);
                    return;
                }
                presenter.submitOrderAddress(receivedOrder.getShopOrderId(), shopUserAddressId);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showOrderList(List<OrderBean> orderList) {

    }

    @Override
    public void showReceivedOrder(ReceivedOrderBean order) {
        this.receivedOrder = order;
        tvCommodityDec.setText(order.getShopProductName());
        ImageLoader.loadDefault(ivCommodity, order.getShopProductImageUrl());
        String productName = order.getShopProductName();
        // Names longer than 10 characters are cut to their first 10 followed by "..."; with a
        // quantity of 2 the line ends in " x2". The product name must not be null.
        String type = productName.length() > 10 ? productName.substring(0, 10).concat("...") : productName;
        tvCommodityType.setText( type + " x" + order.getProductNumber());
        tvCommodityPrice.setText(order.getOrderDiamond() + "钻石");
        // The total shows the same text as the order price; freight is set separately.
        tvCommodityPriceTotal.setText(tvCommodityPrice.getText());
        tvCommodityFreight.setText(order.getCarriageDiamond() + "钻石");
    }
}
