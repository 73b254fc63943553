/*
 * Shows one shop order and lets the user act on it. loadData reads the order id from the
 * "shopOrderId" extra and asks OrderDetailsPresenter for it. showReceivedOrder fills in the
 * address, product, diamond amounts, order number and time, and uses the order status to choose
 * which bottom buttons appear. The loaded order is kept in receivedOrder, and onBtnClick reads it
 * to copy the order id, open the courier screen or confirm receipt through the presenter.
 * onConfirmSuccess returns RESULT_OK with a refresh flag and closes the screen, while onError
 * shows the error text or a fallback toast.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import app.util.ImageLoader;
import app.util.ClubUtil;
import app.util.TitleBarController;

import com.yj.videoshow.widgets.CommonWarningDialog;

public class CommodityOrderDetailsActivity extends BaseMvpActivity<OrderDetailsPresenter> implements OrderDetailsView, View.OnClickListener {

	@BindView(R.id.iv_default_frame)
	ImageView ivDefaultFrame;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.iv_commodity)
	ImageView ivCommodity;
	@BindView(R.id.tv_commodity_dec)
	TextView tvCommodityDec;
	@BindView(R.id.tv_commodity_type)
	TextView tvCommodityType;
	@BindView(R.id.tv_commodity_order_price)
	TextView tvTotalCost;
	@BindView(R.id.tv_commodity_price)
	TextView tvCommodityPrice;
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
	@BindView(R.id.tv_check_bottom)
	TextView tvCheckBottom;

	/**
	 * The last order passed to showReceivedOrder; it is null until one arrives, and the copy case
	 * checks for that.
	 */
	ReceivedOrderBean receivedOrder;

	@Override
	protected int getLayoutResId () {
		return R.layout.activity_commodity_order_details;
	}

	@Override
	protected void initViews () {
		super.initViews();
		TitleBarController titleBarController = new TitleBarController(this);
		titleBarController.setTitle("订单详情");

	}

	@Override
	protected void setListeners () {

	}

	@Override
	protected void loadData () {
		// A missing extra yields 0, which is still passed to the presenter.
		Long orderId = getIntent().getLongExtra("shopOrderId",0L);
		mPresenter.loadOrderDetails(orderId);
	}

	@Override
	protected OrderDetailsPresenter createPresenter () {
		return new OrderDetailsPresenter();
	}

	@Override
	public void showOrderList (List<OrderBean> orderBeanList) {

	}

	@Override
	public void onAddressLoaded (OrderAddressBean mOrderAddressBean) {

	}

	@Override
	public void onOrderStatusChecked (String username) {

	}

	@Override
	public void showReceivedOrder (ReceivedOrderBean receivedOrder) {
		// A null order returns early and leaves both receivedOrder and the views as they were.
		if(receivedOrder==null){
			return;
		}
		this.receivedOrder = receivedOrder;
		tvCommodityDec.setText(receivedOrder.getShopProductName());
		// 图片
		ImageLoader.loadImage(ivCommodity, receivedOrder.getShopProductImageUrl());
		//名称 +数量
		String originalName = receivedOrder.getShopProductName();
		// Names longer than 10 characters are cut to their first 10 plus "...". A 12-character
		// name with quantity 2 therefore shows its first 10 characters followed by "... x2".
		String displayName = (originalName.length() > 10) ? originalName.substring(0, 10) + "..." : originalName;
		tvCommodityType.setText(displayName + " x" + receivedOrder.getProductNumber());
		//商品价格单价
		tvCommodityPrice.setText(receivedOrder.getOrderDiamond()+"钻石");
		//总花费
		tvTotalCost.setText(receivedOrder.getPayDiamond()+"钻石");
		//商品总价格
		tvCommodityPriceTotal.setText(receivedOrder.getOrderDiamond()+"钻石");
		//运费
		tvCommodityFreight.setText(receivedOrder.getCarriageDiamond()+"钻石");
		//地址
		tvAddress.setText(receivedOrder.getProvinceCityDistrict()+receivedOrder.getReceiverDetailAddress());
		//收件人
		tvName.setText(receivedOrder.getReceiverName());
		//电话
		tvPhone.setText(receivedOrder.getReceiverMobile());
		//是否默认
		ivDefaultFrame.setVisibility(receivedOrder.getAddressIsDefault()==1? View.VISIBLE : View.GONE);
		//订单编号
		tvOrderNumber.setText(receivedOrder.getOrderNo());
		//订单时间
		tvCommodityOrderTime.setText(receivedOrder.getGmtCreate());

		//根据订单状态显示底部按钮
		if(receivedOrder.getOrderStatus()==20){
			// Status 20 hides both buttons, 30 shows confirm and check, 100 shows only check, and
			// any other value hides both.
			tvConfirmBottom.setVisibility(View.GONE);
			tvCheckBottom.setVisibility(View.GONE);
		}else if(receivedOrder.getOrderStatus()==30){
			tvConfirmBottom.setVisibility(View.VISIBLE);
			tvCheckBottom.setVisibility(View.VISIBLE);
		}else if(receivedOrder.getOrderStatus()==100){
			tvConfirmBottom.setVisibility(View.GONE);
			tvCheckBottom.setVisibility(View.VISIBLE);
		}
		else {
			tvConfirmBottom.setVisibility(View.GONE);
			tvCheckBottom.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError (String error) {
		// A null or empty error falls back to a fixed failure message.
		ClubUtil.showToast(CommodityOrderDetailsActivity.this, error == null || error.isEmpty() ? "确认失败，请稍后再试" : error);
	}

	public void copyToClipboard (Context context, String text) {
		// Puts text on the clipboard as plain-text ClipData, replacing the current primary clip,
		// then shows a short confirmation toast in the given context.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("label", text);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}



	@Override
	public void onClick (View v) {

	}

	@Override
	public void onConfirmSuccess() {
		ClubUtil.showToast(CommodityOrderDetailsActivity.this, "确认成功，您可在我的订单列表查看订单状态");
		// The result intent carries refresh=1 for the caller; finish() then closes this screen.
		Intent intent = new Intent();
		//需要刷新列表
		intent.putExtra("refresh", 1);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Only these three ids reach this method. Each case reads receivedOrder, which is set by
	 * showReceivedOrder.
	 */
	@OnClick({R.id.iv_copy, R.id.tv_check_bottom, R.id.tv_confirm_bottom})
	public void onBtnClick (View v) {
		switch (v.getId()) {
			case R.id.iv_copy:
				if (receivedOrder == null) {
					break;
				}
				// This copies shopOrderId, not the orderNo value shown in tvOrderNumber.
				copyToClipboard(CommodityOrderDetailsActivity.this, String.valueOf(receivedOrder.getShopOrderId()));
				break;
			case R.id.tv_check_bottom:
				// 查看物流
				Intent intent = new Intent(this, CommodityCourierActivity.class);
				// The courier company name, tracking number and receiver mobile go as string
				// extras under these keys.
				intent.putExtra("courierCompanyName",receivedOrder.getCourierCompanyName());
				intent.putExtra("courierNumber",receivedOrder.getCourierNumber());
				intent.putExtra("receiverMobile",receivedOrder.getReceiverMobile());
				startActivity(intent);
				break;
			case R.id.tv_confirm_bottom:
				//确认收货 传订单id  状态 100
				new CommonWarningDialog(this, new CommonWarningDialog.OnWarningActionListener() {
					@Override
					public void onConfirm () {
						// The status is sent only from the dialog's confirm path, as the string
						// "100", the same status that later shows only the check button; cancel
						// does nothing.
						mPresenter.updateOrderStatus(receivedOrder.getShopOrderId(), "100");
					}

					@Override
					public void cancel () {

					}
				}, "请确认您已收到货").show();

				break;
		}
	}
}
