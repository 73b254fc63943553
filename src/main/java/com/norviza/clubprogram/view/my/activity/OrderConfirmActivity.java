/*
 * Shows an order summary for one product variant and lets the user pick a delivery address and
 * pay. initData reads the variant, quantity and name from the intent, fills in the prices and asks
 * the presenter for addresses. The presenter answers through showOrderAddress, showShopOrder and
 * showOrderError. Address choices also come back from the address screens through the result
 * launcher, and both paths store the shown address in the address field, which payment requires.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;
import com.norviza.clubprogram.entiy.my.SkuList;

import dialog.NoChooseWarningDialog;

import app.presenter3.OrderPresenter;
import app.presenter3.OrderView;

import app.util.ImageLoader;
import app.util.TitleBarController;

public class OrderConfirmActivity extends BaseMvpActivity<OrderPresenter> implements OrderView, View.OnClickListener {

    @BindView(R.id.iv_default_frame)
    ImageView ivDefaultFrame;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_choose_address)
    LinearLayout btnChooseAddress;
    @BindView(R.id.btn_chosen_address)
    FrameLayout btnChosenAddress;
    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_dec)
    TextView tvCommodityDec;
    @BindView(R.id.tv_commodity_type)
    TextView tvCommodityType;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_commodity_price_total)
    TextView tvCommodityPriceTotal;
    @BindView(R.id.tv_commodity_freight)
    TextView tvCommodityFreight;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;

    /**
     * The variant passed in by the caller; every price and the order request read from it.
     */
    SkuList sku;

    /**
     * The delivery address used for the order; null means none is chosen, and payment is refused.
     */
    OrderAddressBean address;
    int buyCount = 1;

    private ActivityResultLauncher<Intent> addressLauncher;

    /**
     * registerForActivityResult must run before the activity starts, so the launcher is created at
     * construction and not in a click handler.
     */
    public OrderConfirmActivity() {
        addressLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleAddressResult(result)
        );
    }

    private void handleAddressResult(ActivityResult result) {
        // A cancelled result, or one without an intent, leaves the current address untouched.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            OrderAddressBean selectedAddress = (OrderAddressBean) result.getData().getSerializableExtra("orderAddressBean");
            if (selectedAddress != null) {
                address = selectedAddress;
                tvAddress.setText(selectedAddress.getProvince() + selectedAddress.getCity()
                        + selectedAddress.getArea() + selectedAddress.getDetailAddress());
                tvName.setText(selectedAddress.getReceiverName());
                tvPhone.setText(selectedAddress.getReceiverMobile());
                // Here the default marker shows only when isDefault is exactly 1.
                ivDefaultFrame.setVisibility(selectedAddress.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                btnChooseAddress.setVisibility(View.GONE);
                btnChosenAddress.setVisibility(View.VISIBLE);
            }
            // A refresh flag of 1 also reloads the address list, with the same call initData
            // makes, even when no address came back.
            int refresh = result.getData().getIntExtra("refresh", 0);
            if (refresh == 1) {
                presenter.loadOrderAddressList();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_confirm;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("确认订单");

        // Both address panels start hidden until showOrderAddress decides which one to reveal.
        btnChooseAddress.setVisibility(View.GONE);
        btnChosenAddress.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The caller must pass a SkuList under "selectedSkuList", because the lines below use it
        // directly. A missing quantity counts as 1.
        sku = (SkuList) intent.getSerializableExtra("selectedSkuList");
        buyCount = intent.getIntExtra("buyCount", 1);
        String productName = intent.getStringExtra("productName");

        presenter.loadOrderAddressList();

        tvCommodityDec.setText(productName);
        ImageLoader.loadDefault(ivCommodity, sku.getSkuImageUrl());
        tvCommodityType.setText(sku.getSkuName() + " x" + buyCount);
        // For example, a sale price of 30 with a quantity of 2 shows 60, and with freight of 5 the
        // total below shows 65.
        tvCommodityPrice.setText((sku.getSaleDiamond() * buyCount) + "钻石");
        // Copies the text just set, so it must come after the price line.
        tvCommodityPriceTotal.setText(tvCommodityPrice.getText());
        tvCommodityFreight.setText(sku.getCarriageDiamond() + "钻石");

        tvSize.setText(buyCount + "件, ");
        // Freight is added once per order, not once per item.
        tvTotalCost.setText("总计：" + ((sku.getSaleDiamond() * buyCount) + sku.getCarriageDiamond()) + "钻石");

    }

    @Override
    public void showOrderAddress(OrderAddressBean orderAddressBean) {
        address = orderAddressBean;
        if (address != null) {
            tvAddress.setText(address.getProvince() + address.getCity()
                    + address.getArea() + address.getDetailAddress());
            tvName.setText(address.getReceiverName());
            tvPhone.setText(address.getReceiverMobile());
            // Any value other than 0 shows the default marker here.
            ivDefaultFrame.setVisibility(address.getIsDefault() == 0 ? View.GONE : View.VISIBLE);
            btnChooseAddress.setVisibility(View.GONE);
            btnChosenAddress.setVisibility(View.VISIBLE);
        } else {
            btnChooseAddress.setVisibility(View.VISIBLE);
            btnChosenAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShopOrder(ShopOrderBean bean) {
        SpannableString span = new SpannableString("支付成功，您可在【我的】-【我的订单】中查看购买订单");
        // The span colours the characters from index 8 up to, but not including, index 18 of the
        // message, so any change to the text needs both indices updated.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pink_commodity_price)), 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        NoChooseWarningDialog dialog = new NoChooseWarningDialog(this, new NoChooseWarningDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming the success dialog closes this screen.
                finish();
            }
        }, span);
        dialog.show();
    }

    @Override
    public void showOrderError(String error) {
        Toast.makeText(this, error == null ? "订单提交失败，请稍后再试" : error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @OnClick({R.id.btn_choose_address, R.id.btn_chosen_address, R.id.tv_pay_bottom})
    public void onViewClicked(View view) {
        // The empty panel opens the add-address screen and the filled panel opens the address
        // list; both report back through handleAddressResult.
        switch (view.getId()) {
            case R.id.btn_choose_address:
                addressLauncher.launch(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.btn_chosen_address:
                addressLauncher.launch(new Intent(this, AddressActivity.class));
                break;
            case R.id.tv_pay_bottom:
                // Without an address the order is not sent.
                if (address == null) {
                    Toast.makeText(this, "请先选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Long.parseLong throws NumberFormatException if the user id is not a plain
                // decimal number.
                presenter.loadShopOrder(1L, sku.getShopProductSkuId(), buyCount, address != null ? address.getShopUserAddressId() : 0L, Long.parseLong(userInfo.getUserId()));
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
