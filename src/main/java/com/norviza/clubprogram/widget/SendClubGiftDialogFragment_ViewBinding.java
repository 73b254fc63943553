/*
 * Connects the views of SendClubGiftDialogFragment to its bound fields and its onClick method, and
 * removes those links in unbind. The constructor looks up each id in the source view, and Utils
 * fails when a required view is missing or has the wrong type. Clicks on the recharge, close and
 * choose-member views go through DebouncingOnClickListener to target.onClick. Those three views
 * are kept in fields so that unbind can clear their listeners.
 */
package com.norviza.clubprogram.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yj.videoshow.widgets.RoundRectImageView;

import com.norviza.clubprogram.R;

public class SendClubGiftDialogFragment_ViewBinding implements Unbinder {
  private SendClubGiftDialogFragment target;

  /**
   * The iv_close view, kept so that unbind can remove its click listener.
   */
  private View view7f090203;

  /**
   * The layout_choose_member view, kept so that unbind can remove its click listener.
   */
  private View view7f0902a0;

  /**
   * The tv_recharge view, kept so that unbind can remove its click listener.
   */
  private View view7f090696;

  public SendClubGiftDialogFragment_ViewBinding(final SendClubGiftDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager2.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tv_recharge is both a bound field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view7f090696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indicator_container, "field 'llIndicatorContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_member, "method 'onClick'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SendClubGiftDialogFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGift = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.llIndicatorContainer = null;
    target.ivAvatar = null;
    target.tvName = null;

    // Clearing the listeners drops their references to the fragment along with the stored views.
    view7f090696.setOnClickListener(null);
    view7f090696 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}
