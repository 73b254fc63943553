/*
 * Binds the order details layout onto CommodityOrderDetailsActivity. Fifteen view fields are
 * looked up and cast, and three views are wired to onBtnClick through debouncing listeners. The
 * two bottom buttons are both fields and click targets, while iv_copy is a click target only.
 * unbind reverses all of this once, nulling the fields and detaching the three listeners; a second
 * call throws.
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

public class CommodityOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private CommodityOrderDetailsActivity target;

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View confirmBottomView;

  private View checkBottomView;

  private View copyView;

  /**
   * Runs on the UI thread; a missing id makes the lookup throw, and the quoted text names the
   * field or method that needed it.
   */
  @UiThread
  public CommodityOrderDetailsActivity_ViewBinding(CommodityOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivDefaultFrame = Utils.findRequiredViewAsType(source, R.id.iv_default_frame, "field 'ivDefaultFrame'", ImageView.class);
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'ivCommodity'", ImageView.class);
    target.tvCommodityDec = Utils.findRequiredViewAsType(source, R.id.tv_commodity_dec, "field 'tvCommodityDec'", TextView.class);
    target.tvCommodityType = Utils.findRequiredViewAsType(source, R.id.tv_commodity_type, "field 'tvCommodityType'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tvCommodityPrice'", TextView.class);
    // tvTotalCost is bound to tv_commodity_order_price, so the field name and id differ.
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_price, "field 'tvTotalCost'", TextView.class);
    target.tvCommodityPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price_total, "field 'tvCommodityPriceTotal'", TextView.class);
    target.tvCommodityFreight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_freight, "field 'tvCommodityFreight'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvCommodityOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_order_time, "field 'tvCommodityOrderTime'", TextView.class);
    // The confirm and check buttons are found untyped, cast for their fields, and the same
    // reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_bottom, "field 'tvConfirmBottom' and method 'onBtnClick'");
    target.tvConfirmBottom = Utils.castView(view, R.id.tv_confirm_bottom, "field 'tvConfirmBottom'", TextView.class);
    confirmBottomView = view;
    // All three listeners call onBtnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_bottom, "field 'tvCheckBottom' and method 'onBtnClick'");
    target.tvCheckBottom = Utils.castView(view, R.id.tv_check_bottom, "field 'tvCheckBottom'", TextView.class);
    checkBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // iv_copy has no activity field; the binding holds it only in copyView.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onBtnClick'");
    copyView = view;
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
    CommodityOrderDetailsActivity target = this.target;
    // this.target is cleared before anything else, so a repeat call throws rather than reaching
    // the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvCheckBottom = null;

    // Removing each listener releases the anonymous class that captures the activity.
    confirmBottomView.setOnClickListener(null);
    confirmBottomView = null;
    checkBottomView.setOnClickListener(null);
    checkBottomView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
