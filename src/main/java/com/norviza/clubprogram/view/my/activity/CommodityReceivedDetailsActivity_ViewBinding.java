/*
 * Wires CommodityReceivedDetailsActivity's sixteen view fields from the given root and routes
 * clicks on the two address buttons and the confirm button to its onBtnClick through debouncing
 * listeners. The three clickable views are also kept here so unbind can detach their listeners
 * after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * 待确认订单
 */
public class CommodityReceivedDetailsActivity_ViewBinding implements Unbinder {
    private CommodityReceivedDetailsActivity target;

    /**
     * Held only so unbind can remove the click listeners; the activity's own fields are nulled
     * separately.
     */
    private View viewChooseAddress;
    private View viewChosenAddress;
    private View viewConfirmBottom;

    @UiThread
    public CommodityReceivedDetailsActivity_ViewBinding(CommodityReceivedDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the root has no view with this id, so the layout must
        // contain it.
        view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onBtnClick'");
        target.btnChooseAddress = view;
        viewChooseAddress = view;
        // The debouncing listener drops rapid repeat clicks before calling onBtnClick, which, for
        // example, keeps a double tap on an address button from opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chosen_address, "field 'btnChosenAddress' and method 'onBtnClick'");
        target.btnChosenAddress = view;
        viewChosenAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivDefaultFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_frame, "field 'ivDefaultFrame'", ImageView.class);
        target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
        target.tvCommodityDec = Utils.findRequiredViewAsType(source, R.id.tv_commodity_dec, "field 'tvCommodityDec'", TextView.class);
        target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
        target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_price, "field 'tvTotalCost'", TextView.class);
        target.tvCommodityPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price_total, "field 'tvCommodityPriceTotal'", TextView.class);
        target.tvCommodityFreight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_freight, "field 'tvCommodityFreight'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvCommodityOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_time, "field 'tvCommodityOrderTime'", TextView.class);
        // Found first as a plain View so the same reference can take the listener, then cast to
        // TextView for the field; castView throws with the field name if the type does not match.
        view = Utils.findRequiredView(source, R.id.tv_confirm_bottom, "field 'tvConfirmBottom' and method 'onBtnClick'");
        target.tvConfirmBottom = Utils.castView(view, R.id.tv_confirm_bottom, "field 'tvConfirmBottom'", TextView.class);
        viewConfirmBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityReceivedDetailsActivity target = this.target;
        // target is cleared on the first call, so calling unbind again throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnChooseAddress = null;
        target.btnChosenAddress = null;
        target.tvAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivDefaultFrame = null;
        target.ivCommodity = null;
        target.tvCommodityDec = null;
        target.tvCommodityType = null;
        target.tvCommodityPrice = null;
        target.tvTotalCost = null;
        target.tvCommodityPriceTotal = null;
        target.tvCommodityFreight = null;
        target.tvOrderNumber = null;
        target.tvCommodityOrderTime = null;
        target.tvConfirmBottom = null;

        // The listeners capture the activity, so detaching them after nulling the fields stops the
        // views from keeping it reachable.
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewChosenAddress.setOnClickListener(null);
        viewChosenAddress = null;
        viewConfirmBottom.setOnClickListener(null);
        viewConfirmBottom = null;
    }
}
