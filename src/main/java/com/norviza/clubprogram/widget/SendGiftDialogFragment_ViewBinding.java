/*
 * Connects the send-gift dialog's fields to the views in its layout by id, and sends clicks on the
 * privilege, close and recharge views to the dialog's onClick. The constructor binds every field
 * and sets the listeners. unbind clears the fields and the listeners, and may be called only once.
 */
package com.norviza.clubprogram.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class SendGiftDialogFragment_ViewBinding implements Unbinder {
  private SendGiftDialogFragment target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View tvPrivilegeView;

  private View ivCloseView;

  private View tvRechargeView;

  @UiThread
  public SendGiftDialogFragment_ViewBinding(final SendGiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type, naming the field in the message.
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_vip, "field 'tvUserRank'", TextView.class);
    target.tvVipLevelInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_level_info, "field 'tvVipLevelInfo'", TextView.class);
    target.progressLevel = Utils.findRequiredViewAsType(source, R.id.progress_level, "field 'progressLevel'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_privilege, "field 'tvPrivilege' and method 'onClick'");
    target.tvPrivilege = Utils.castView(view, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    tvPrivilegeView = view;
    // A debouncing listener ignores a click that comes right after another click, so a quick
    // double tap cannot open two pages or two recharge dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager2.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indicator_container, "field 'llIndicatorContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialogFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserRank = null;
    target.tvVipLevelInfo = null;
    target.progressLevel = null;
    target.tvPrivilege = null;
    target.ivClose = null;
    target.vpGift = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.llIndicatorContainer = null;

    // Removing the listeners drops the inner-class references that point back to the dialog.
    tvPrivilegeView.setOnClickListener(null);
    tvPrivilegeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
