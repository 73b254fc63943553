/*
 * Connects the recharge dialog's layout to the fragment: each view field is looked up by id and
 * assigned, and seven clickable views get listeners that call the fragment's onClick. The
 * constructor runs once per inflated view tree. unbind reverses every step: it nulls the
 * fragment's fields, detaches the listeners and may run only once.
 */
package com.norviza.clubprogram.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * Keeps the target and each clickable view so that unbind can clear them.
 */
public class RechargeDialogFragment_ViewBinding implements Unbinder {
  private RechargeDialogFragment target;

  /**
   * The clickable views are stored separately because unbind needs them after the fragment's
   * fields have been set to null.
   */
  private View ivCloseView;

  private View aliPayView;

  private View wechatPayView;

  private View firstChargeView;

  private View confirmView;

  private View bindDiscountView;

  private View payAgreementView;

  @UiThread
  public RechargeDialogFragment_ViewBinding(final RechargeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Butterknife's debouncing listener ignores a rapid second click, so a double tap on a button
    // produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast to the declared type.
    target.gridLayoutRecharge = Utils.findRequiredViewAsType(source, R.id.grid_layout_recharge, "field 'gridLayoutRecharge'", GridLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubheading = Utils.findRequiredViewAsType(source, R.id.tv_subheading, "field 'tvSubheading'", TextView.class);
    target.tvAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset, "field 'tvAsset'", TextView.class);
    target.llAsset = Utils.findRequiredViewAsType(source, R.id.ll_asset, "field 'llAsset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_ali_pay, "field 'aliPayBtn' and method 'onClick'");
    target.aliPayBtn = Utils.castView(view, R.id.layout_ali_pay, "field 'aliPayBtn'", FrameLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_pay, "field 'wechatPayBtn' and method 'onClick'");
    target.wechatPayBtn = Utils.castView(view, R.id.layout_wechat_pay, "field 'wechatPayBtn'", FrameLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'oldPriceTv'", TextView.class);
    target.newPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'newPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_first_charge, "field 'firstChargeLayout' and method 'onClick'");
    target.firstChargeLayout = Utils.castView(view, R.id.layout_first_charge, "field 'firstChargeLayout'", FrameLayout.class);
    firstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceFirstChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_price_first_charge, "field 'priceFirstChargeTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTv'", TextView.class);
    target.alipaySelectImg = Utils.findRequiredViewAsType(source, R.id.img_alipay_select, "field 'alipaySelectImg'", ImageView.class);
    target.wechatSelectImg = Utils.findRequiredViewAsType(source, R.id.img_wechat_select, "field 'wechatSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_bind_discount, "field 'viewBindDiscount' and method 'onClick'");
    target.viewBindDiscount = Utils.castView(view, R.id.view_bind_discount, "field 'viewBindDiscount'", FrameLayout.class);
    bindDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_diamond_number, "field 'tvBindDiamondNumber'", TextView.class);
    target.tvOldBindPrice = Utils.findRequiredViewAsType(source, R.id.tv_bind_old_price, "field 'tvOldBindPrice'", TextView.class);
    target.tvNewBindPrice = Utils.findRequiredViewAsType(source, R.id.tv_bind_new_price, "field 'tvNewBindPrice'", TextView.class);
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'agreementCheckBox'", CheckBox.class);
    // The confirm and agreement views have no field in the fragment; they are bound only for their
    // click.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_agreement, "method 'onClick'");
    payAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialogFragment target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's countdown handler checks countDownTv before using
    // it.
    target.ivClose = null;
    target.gridLayoutRecharge = null;
    target.tvTitle = null;
    target.tvSubheading = null;
    target.tvAsset = null;
    target.llAsset = null;
    target.aliPayBtn = null;
    target.wechatPayBtn = null;
    target.oldPriceTv = null;
    target.newPriceTv = null;
    target.firstChargeLayout = null;
    target.priceFirstChargeTv = null;
    target.countDownTv = null;
    target.alipaySelectImg = null;
    target.wechatSelectImg = null;
    target.viewBindDiscount = null;
    target.tvBindDiamondNumber = null;
    target.tvOldBindPrice = null;
    target.tvNewBindPrice = null;
    target.agreementCheckBox = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after it is
    // unbound.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    firstChargeView.setOnClickListener(null);
    firstChargeView = null;
    bindDiscountView.setOnClickListener(null);
    bindDiscountView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    payAgreementView.setOnClickListener(null);
    payAgreementView = null;
  }
}
