/*
 * Connects CashOutActivity's view fields and click handling to an inflated layout, and undoes both
 * in unbind. Every required lookup throws if its id is missing or has a different view type. Three
 * views get a listener that forwards to target.onClick. The edit-account text is also a field,
 * while the cash-all and confirm buttons are bound for clicks only.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as released.
   */
  private CashOutActivity target;

  /**
   * The click-only views have no activity field, so these references are the only way unbind can
   * detach their listeners.
   */
  private View cashAllView;

  private View confirmCashOutView;

  private View editAliPayView;

  /**
   * Must run on the main thread once the layout exists. The description strings name the field or
   * method in the error raised for a missing or mistyped view.
   */
  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    target.editCashCount = Utils.findRequiredViewAsType(source, R.id.edit_cash_count, "field 'editCashCount'", EditText.class);
    target.etAliPayAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account, "field 'etAliPayAccount'", EditText.class);
    target.etAliPayAccountAgain = Utils.findRequiredViewAsType(source, R.id.et_ali_pay_account_again, "field 'etAliPayAccountAgain'", EditText.class);
    target.tvAliPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay_account, "field 'tvAliPayAccount'", TextView.class);
    target.llAliPayEdit = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_edit, "field 'llAliPayEdit'", LinearLayout.class);
    target.llAliPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_info, "field 'llAliPayInfo'", LinearLayout.class);
    target.tvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'tvDiamondNumber'", TextView.class);
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.tv_diamond_rate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_rate, "field 'tv_diamond_rate'", TextView.class);
    target.tv_first_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_first_withdraw, "field 'tv_first_withdraw'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    // The listener calls onClick, whose switch on view id picks the action, so a new clickable id
    // also needs a case there.
    view = Utils.findRequiredView(source, R.id.tv_edit_ali_pay, "field 'tvEditAliPay' and method 'onClick'");
    target.tvEditAliPay = Utils.castView(view, R.id.tv_edit_ali_pay, "field 'tvEditAliPay'", TextView.class);
    editAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
    // Found without a cast because no field holds it.
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "method 'onClick'");
    cashAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_cash_out, "method 'onClick'");
    confirmCashOutView = view;
    // Debouncing drops a tap that lands right after an accepted one; the activity's confirm branch
    // adds its own throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling target first makes a repeated unbind throw instead of touching a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCashCount = null;
    target.etAliPayAccount = null;
    target.etAliPayAccountAgain = null;
    target.tvAliPayAccount = null;
    target.llAliPayEdit = null;
    target.llAliPayInfo = null;
    target.tvDiamondNumber = null;
    target.tvMoneyNumber = null;
    target.tv_diamond_rate = null;
    target.tv_first_withdraw = null;
    target.tv_realname = null;
    target.tvEditAliPay = null;
    target.recycleViewTab = null;

    // Detaching the listeners removes each anonymous listener's reference to the activity from
    // views that may outlive it.
    editAliPayView.setOnClickListener(null);
    editAliPayView = null;
    cashAllView.setOnClickListener(null);
    cashAllView = null;
    confirmCashOutView.setOnClickListener(null);
    confirmCashOutView = null;
  }
}
