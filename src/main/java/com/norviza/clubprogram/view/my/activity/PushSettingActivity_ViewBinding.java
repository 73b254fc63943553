/*
 * Wires PushSettingActivity's bound fields to views found in the inflated layout and attaches the
 * power-setting click handler, then undoes all of it in unbind.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  /**
   * Kept only so that unbind can detach the click listener installed here.
   */
  private View viewPowerSetting;

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout and the
    // field types must stay in step.
    target.tvNotificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_notification_status, "field 'tvNotificationStatus'", TextView.class);
    target.tvNotificationDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_notification_detail_status, "field 'tvNotificationDetailStatus'", TextView.class);
    target.switchHidePushMsg = Utils.findRequiredViewAsType(source, R.id.switch_hide_push_msg, "field 'switchHidePushMsg'", ImageView.class);
    target.switchClosePush = Utils.findRequiredViewAsType(source, R.id.switch_close_push, "field 'switchClosePush'", ImageView.class);
    target.layoutOrderNotification = Utils.findRequiredViewAsType(source, R.id.layout_order_notification, "field 'layoutOrderNotification'", RelativeLayout.class);
    target.switchOrderNotification = Utils.findRequiredViewAsType(source, R.id.switch_order_notification, "field 'switchOrderNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_power_setting, "method 'onClick'");
    viewPowerSetting = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity's
    // onClick.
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
    PushSettingActivity target = this.target;
    // A second unbind throws, because clearing target on the first call marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // isNoDisturbOn checks for these nulled fields when a push callback arrives late.
    target.tvNotificationStatus = null;
    target.tvNotificationDetailStatus = null;
    target.switchHidePushMsg = null;
    target.switchClosePush = null;
    target.layoutOrderNotification = null;
    target.switchOrderNotification = null;

    viewPowerSetting.setOnClickListener(null);
    viewPowerSetting = null;
  }
}
