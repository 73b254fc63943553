/*
 * Wires the join-club dialog's layout views into its fields and routes clicks on four of them to
 * the dialog's onClick. The constructor looks up every view by id, failing when one is absent or
 * of the wrong type. It keeps the clickable views so unbind can detach their listeners. unbind
 * clears the dialog's view fields and the listeners, and may run only once per binding; a second
 * call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.RoundImageView;

public class ApplyClubDialog_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ApplyClubDialog target;

  /**
   * Held only so unbind can remove the click listener attached here.
   */
  private View ivIntroductionView;

  private View tvAliPayView;

  private View tvWechatPayView;

  private View tvApplyView;

  public ApplyClubDialog_ViewBinding(ApplyClubDialog target, View source) {
    this.target = target;

    View view;
    // The message names the field and method that need this view; it is used in the error raised
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_introduction, "field 'ivIntroduction' and method 'onClick'");
    target.ivIntroduction = Utils.castView(view, R.id.iv_introduction, "field 'ivIntroduction'", ImageView.class);
    ivIntroductionView = view;
    // The debouncing listener drops clicks arriving in rapid succession. It forwards the rest to
    // the dialog's onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_video_avatar, "field 'ivVideoAvatar'", RoundImageView.class);
    target.tvVipStep = Utils.findRequiredViewAsType(source, R.id.tv_vip_step, "field 'tvVipStep'", TextView.class);
    target.progressVip = Utils.findRequiredViewAsType(source, R.id.progress_vip, "field 'progressVip'", ProgressBar.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'onClick'");
    target.tvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    tvAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_pay, "field 'tvWechatPay' and method 'onClick'");
    target.tvWechatPay = Utils.castView(view, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    tvWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally before the field is cleared, so the dialog's references can still be nulled
    // below.
    ApplyClubDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntroduction = null;
    target.ivVideoAvatar = null;
    target.tvVipStep = null;
    target.progressVip = null;
    target.llVip = null;
    target.tvAliPay = null;
    target.tvWechatPay = null;
    target.llPay = null;
    target.tvApply = null;

    // Listeners are removed so the views no longer hold the dialog after unbinding.
    ivIntroductionView.setOnClickListener(null);
    ivIntroductionView = null;
    tvAliPayView.setOnClickListener(null);
    tvAliPayView = null;
    tvWechatPayView.setOnClickListener(null);
    tvWechatPayView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
