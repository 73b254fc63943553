/*
 * Binds gift product orders the user has received: the giver's prompt, product name and image, SKU
 * with quantity, diamond price, and a status line that decides which of the confirm, reject and
 * update-address views are visible. Status 10 shows a countdown built by ClubUtil from the
 * creation time and a 24-hour limit, together with the confirm and reject views. Statuses 11, 12,
 * 20 and 30 show fixed labels and hide both. Button taps go to the base adapter's child-click
 * listener. The class also offers a static milliseconds-to-clock formatter and a settable callback
 * interface.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.OrderBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util.ClubUtil;
import app.util.ImageLoader;

/**
 * 收到的礼物商品的Adapter
 */
public class CommodityReceivedAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    private OrderBean nowOrderBean;

    public CommodityReceivedAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_commodity_received_info, data);
    }

    /**
     * Hours are not wrapped at 24: 3,723,000 ms gives "01:02:03", and 90,000,000 ms gives
     * "25:00:00".
     */
    public static String formatMillisecondsToTime(long timeMilliseconds) {
        long hours = timeMilliseconds / (1000 * 60 * 60);
        long minutes = (timeMilliseconds / (1000 * 60)) % 60;
        long seconds = (timeMilliseconds / 1000) % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Stores the callback in the timeOverListener field declared further down; a later call
     * replaces an earlier one.
     */
    public void setTimeOverListener(TimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean item) {
        // The giver name is placed in front of the prompt text as it is, so a null name prints as
        // "null".
        baseViewHolder.setText(R.id.tv_tip, item.getGiverName() + " 赠送该商品给您，请填写您的收货地址，仅您自己可见。");

        TextView tvCommodityDec = (TextView) baseViewHolder.getView(R.id.tv_commodity_dec);
        tvCommodityDec.setText(item.getShopProductName());

        baseViewHolder.setText(R.id.tv_commodity_type, item.getSkuName() + "x" + item.getProductNumber());
        baseViewHolder.setText(R.id.tv_commodity_price, item.getOrderDiamond() + "钻石");


        TextView tvTime = (TextView) baseViewHolder.getView(R.id.tv_time);
        // The time text and the update-address view are reset before the status branches because
        // rows are recycled. For a status outside 10, 11, 12, 20 and 30 they stay blank and
        // hidden, while confirm and reject keep whatever visibility the row had before.
        tvTime.setText("");
        baseViewHolder.getView(R.id.tv_update_address_bottom).setVisibility(View.GONE);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");


        ImageView ivCommodity = (ImageView) baseViewHolder.getView(R.id.iv_commodity);
        ImageLoader.loadDefault(ivCommodity, item.getShopProductImageUrl());

        nowOrderBean = item;

        // getOrderStatus is unboxed in every comparison, so it must not be null.
        if (item.getOrderStatus() == 10) {
            // The label is whatever ClubUtil.formatOrderCountdown makes from the creation time and
            // the "24:00:00" limit; this is the only status that offers confirm and reject.
            tvTime.setText(ClubUtil.formatOrderCountdown(item.getGmtCreate(),"24:00:00"));
            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_reject_bottom).setVisibility(View.VISIBLE);
        } else if (item.getOrderStatus() == 12) {
            // Status 12 and status 11 differ only in their label.
            tvTime.setText("超时自动拒绝");
            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 11) {
            tvTime.setText("已拒绝");
            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        } else if (item.getOrderStatus() == 20) {
            //待发货
            tvTime.setText("待发货");
            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
            // Status 20 is the only branch that shows the update-address button.
            baseViewHolder.getView(R.id.tv_update_address_bottom).setVisibility(View.VISIBLE);
        } else if (item.getOrderStatus() == 30) {
            //待收货
            tvTime.setText("待收货");
            baseViewHolder.getView(R.id.tv_confirm_bottom).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_reject_bottom).setVisibility(View.GONE);
        }

        // Registered for every row; hidden views receive no taps.
        baseViewHolder.addOnClickListener(R.id.tv_confirm_bottom);
        baseViewHolder.addOnClickListener(R.id.tv_reject_bottom);
        baseViewHolder.addOnClickListener(R.id.tv_update_address_bottom);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {

        super.onViewDetachedFromWindow(holder);
    }

    private CommodityReceivedAdapter.TimeOverListener timeOverListener;

    /**
     * Has a single method with no arguments, so an implementer is not told which order it
     * concerns.
     */
    public interface TimeOverListener {
        void onTimeOver();
    }


}
