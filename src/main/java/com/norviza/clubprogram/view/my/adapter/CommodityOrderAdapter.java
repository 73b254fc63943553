/*
 * Binds the user's product orders: order number, product name, image, SKU with quantity, diamond
 * price, and a status label that decides which bottom views are visible. When the order was sent
 * by a giver, the name gets a colored "name赠：" prefix. Taps on the confirm and check views and on
 * the row go to the base adapter's child-click listener. updateState works on the confirm view of
 * the row bound most recently and then rebinds every row.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.OrderBean;

import java.util.List;

import app.util.ImageLoader;

/**
 * 我的商品订单的Adapter
 */
public class CommodityOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Both fields are overwritten on each convert call, so they hold views of the row bound most
     * recently, not of a particular order.
     */
    private View btnCheckBottom;
    private View btnConfirmBottom;

    public CommodityOrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_commodity_order, data);
    }

    /**
     * notifyDataSetChanged reruns convert for every visible row, and convert sets each confirm
     * view's visibility again from its order status.
     */
    public void updateState(){
        btnConfirmBottom.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean item) {
        baseViewHolder.setText(R.id.tv_order_number, "订单号:" + item.getOrderNo());
        TextView tvCommodityDec = (TextView) baseViewHolder.getView(R.id.tv_commodity_dec);
        StringBuilder strBuilder = new StringBuilder();
        // The prefix is used only when the giver name is non-null and non-empty.
        if (null != item.getGiverName() && item.getGiverName().length() > 0) {
            strBuilder.append(item.getGiverName() + "赠：")
                    .append(item.getShopProductName());
            SpannableString spStr = new SpannableString(strBuilder);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.argb(0xff, 0xff, 0x66, 0x99));
            // The span ends at name length plus 2 to cover the name and the two characters "赠：":
            // giver "Ann" gives "Ann赠：Mug" with characters 0 to 5 colored.
            spStr.setSpan(colorSpan, 0, item.getGiverName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCommodityDec.setText(spStr);
        } else {
            strBuilder.append(item.getShopProductName());
            // Without a giver the plain product name is set, with no span.
            tvCommodityDec.setText(item.getShopProductName());
        }

        ImageView ivCommodity = (ImageView) baseViewHolder.getView(R.id.iv_commodity);
        ImageLoader.loadDefault(ivCommodity, item.getShopProductImageUrl());

        // SKU "Red" with quantity 2 shows as "Redx2".
        baseViewHolder.setText(R.id.tv_commodity_type, item.getSkuName() + "x" + item.getProductNumber());
        baseViewHolder.setText(R.id.tv_commodity_price, item.getOrderDiamond() + "钻石");
        btnCheckBottom = baseViewHolder.getView(R.id.tv_check_bottom);
        btnConfirmBottom = baseViewHolder.getView(R.id.tv_confirm_bottom);
        View llBottomSendBuy = baseViewHolder.getView(R.id.ll_bottom_send_buy);
        // The status is a boxed Long that is unboxed in each comparison, so it must not be null;
        // statuses not handled below leave text and visibility as a recycled row last had them.
        Long orderStatus = item.getOrderStatus();
        // Statuses 1, 10 and 9 clear the status text and hide the bottom buttons.
        if (orderStatus == 1 || orderStatus == 10 || orderStatus == 9) {
            baseViewHolder.setText(R.id.tv_state, "");

            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_check_bottom).setVisibility(View.GONE);

            llBottomSendBuy.setVisibility(View.GONE);
        } else if (orderStatus == 20) {
            baseViewHolder.setText(R.id.tv_state, "待发货");

            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_check_bottom).setVisibility(View.GONE);

            llBottomSendBuy.setVisibility(View.GONE);
        } else if (orderStatus == 30) {
            baseViewHolder.setText(R.id.tv_state, "待收货");

            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_check_bottom).setVisibility(View.VISIBLE);

            llBottomSendBuy.setVisibility(View.VISIBLE);
        } else if (orderStatus == 100) {
            baseViewHolder.setText(R.id.tv_state, "已完成");

            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_check_bottom).setVisibility(View.VISIBLE);

            llBottomSendBuy.setVisibility(View.VISIBLE);
        }

        // Listeners are registered for every status; a view set to GONE simply cannot receive
        // taps.
        baseViewHolder.addOnClickListener(R.id.tv_confirm_bottom);
        baseViewHolder.addOnClickListener(R.id.tv_check_bottom);

        baseViewHolder.addOnClickListener(R.id.ll_commodity_order);
    }
}
