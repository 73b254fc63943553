/*
 * Binds the order confirmation screen's address panels, text views and images to the activity.
 * Clicks on the two address panels and on the pay button go to onViewClicked. The three clickable
 * views are also held in fields of this binder, so unbind can remove their listeners after the
 * activity's fields are cleared. Every lookup is required, so a missing id or a mismatched type
 * fails at construction with a message naming the field or method.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
    private OrderConfirmActivity target;

    private View chooseAddressView;
    private View chosenAddressView;
    private View payBottomView;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The choose panel is cast to LinearLayout and the chosen panel below to FrameLayout, so
        // the layout must use those types for these ids.
        view = Utils.findRequiredView(source, R.id.btn_choose_address, "field 'btnChooseAddress' and method 'onViewClicked'");
        target.btnChooseAddress = Utils.castView(view, R.id.btn_choose_address, "field 'btnChooseAddress'", LinearLayout.class);
        chooseAddressView = view;
        // Debouncing drops a repeat tap that arrives before the previous one is handled, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chosen_address, "field 'btnChosenAddress' and method 'onViewClicked'");
        target.btnChosenAddress = Utils.castView(view, R.id.btn_chosen_address, "field 'btnChosenAddress'", FrameLayout.class);
        chosenAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are display-only and are bound without listeners.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivDefaultFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_frame, "field 'ivDefaultFrame'", ImageView.class);
        target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
        target.tvCommodityDec = Utils.findRequiredViewAsType(source, R.id.tv_commodity_dec, "field 'tvCommodityDec'", TextView.class);
        target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
        target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
        target.tvCommodityPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price_total, "field 'tvCommodityPriceTotal'", TextView.class);
        target.tvCommodityFreight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_freight, "field 'tvCommodityFreight'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        // The pay button has no field in the activity, so only the view kept here refers to it,
        // and only for its listener.
        view = Utils.findRequiredView(source, R.id.tv_pay_bottom, "method 'onViewClicked'");
        payBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderConfirmActivity target = this.target;
        // A second unbind finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are released first; the listeners, which capture the
        // activity, are detached from the kept views afterwards.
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
        target.tvCommodityPriceTotal = null;
        target.tvCommodityFreight = null;
        target.tvSize = null;
        target.tvTotalCost = null;

        // Clearing each listener and then its stored view removes the view tree's references back
        // to the activity through these listeners.
        chooseAddressView.setOnClickListener(null);
        chooseAddressView = null;
        chosenAddressView.setOnClickListener(null);
        chosenAddressView = null;
        payBottomView.setOnClickListener(null);
        payBottomView = null;
    }
}
