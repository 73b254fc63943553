/*
 * Binds MyFragment's layout: 25 views are stored into the fragment's fields, and 12 views get
 * click listeners that all forward to the fragment's single onClick. Four clickable views
 * (layout_user_info, tv_edit_data, img_set, img_checkout) have no field on the fragment and are
 * held only here. The constructor needs the inflated root view and must run before the fragment
 * uses its fields. unbind nulls each field, detaches each listener and may run once.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Each view that gets a listener is kept here so unbind can remove that listener, even for views
   * the fragment keeps no field for.
   */
  private View tvCopyView;
  private View rlDiamondView;
  private View rlLevelView;
  private View layoutVoiceItemView;
  private View layoutShareItemView;
  private View layoutSingleShareView;
  private View accountHealthImgView;
  private View startLiveImgView;
  private View layoutUserInfoView;
  private View tvEditDataView;
  private View imgSetView;
  private View imgCheckoutView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", GradientTextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", ImageView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // One local is reused for each clickable view: it is cast into the field, kept in the matching
    // reference and given its listener before the next lookup.
    View view;
    // For clickable views the lookup and the cast are split, so one View object serves the field,
    // the listener and the kept reference. The description names both field and method, so an
    // error for a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the current one, so fast repeated taps reach onClick once. Every listener passes the clicked
    // view, so onClick must tell the sources apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleDiamond = Utils.findRequiredViewAsType(source, R.id.tv_title_diamond, "field 'tvTitleDiamond'", TextView.class);
    target.tvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'tvDiamondNumber'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_diamond, "field 'rlDiamond' and method 'onClick'");
    target.rlDiamond = Utils.castView(view, R.id.rl_diamond, "field 'rlDiamond'", RelativeLayout.class);
    rlDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onClick'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.iv_boy_first_recharge = Utils.findRequiredViewAsType(source, R.id.iv_boy_first_recharge, "field 'iv_boy_first_recharge'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_voice_item, "field 'layoutVoiceItem' and method 'onClick'");
    target.layoutVoiceItem = Utils.castView(view, R.id.layout_voice_item, "field 'layoutVoiceItem'", FrameLayout.class);
    layoutVoiceItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_item, "field 'layoutShareItem' and method 'onClick'");
    target.layoutShareItem = Utils.castView(view, R.id.layout_share_item, "field 'layoutShareItem'", ImageView.class);
    layoutShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_girl_share is only stored in a field; unlike the views around it, it gets no
    // listener.
    target.layoutGirlShare = Utils.findRequiredViewAsType(source, R.id.layout_girl_share, "field 'layoutGirlShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_single_share, "field 'layoutSingleShare' and method 'onClick'");
    target.layoutSingleShare = Utils.castView(view, R.id.layout_single_share, "field 'layoutSingleShare'", ImageView.class);
    layoutSingleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewVersionNotice = Utils.findRequiredViewAsType(source, R.id.tv_new_version_notice, "field 'tvNewVersionNotice'", TextView.class);
    // view_avatar is also the id used by the dress-up binding; each binding finds it only inside
    // its own source view.
    target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    view = Utils.findRequiredView(source, R.id.img_account_health, "field 'accountHealthImg' and method 'onClick'");
    target.accountHealthImg = Utils.castView(view, R.id.img_account_health, "field 'accountHealthImg'", ImageView.class);
    accountHealthImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_live, "field 'startLiveImg' and method 'onClick'");
    target.startLiveImg = Utils.castView(view, R.id.img_start_live, "field 'startLiveImg'", ImageView.class);
    startLiveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id here is recycleView, not recycler_view as in the dress-up binding, so renaming
    // it means changing this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // The four views bound from here on are for clicks only: the fragment has no field for them,
    // and their references exist only in this binding.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'onClick'");
    layoutUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_data, "method 'onClick'");
    tvEditDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_checkout, "method 'onClick'");
    imgCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets target to null first, so a repeated call throws before anything else runs. Then it clears
   * the fragment's fields and detaches and drops each kept listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the 25 fields filled in the constructor are reset; other state on the fragment is left
    // alone.
    target.titleBar = null;
    target.tvName = null;
    target.tvVipLevel = null;
    target.tvCertification = null;
    target.tvId = null;
    target.tvCopy = null;
    target.tvTitleDiamond = null;
    target.tvDiamondNumber = null;
    target.tvUserLevel = null;
    target.rlDiamond = null;
    target.rlLevel = null;
    target.tvWithdraw = null;
    target.iv_boy_first_recharge = null;
    target.swipeLayout = null;
    target.layoutDiamond = null;
    target.tvReason = null;
    target.layoutVoiceItem = null;
    target.layoutShareItem = null;
    target.layoutGirlShare = null;
    target.layoutSingleShare = null;
    target.tvNewVersionNotice = null;
    target.avatarFrameView = null;
    target.accountHealthImg = null;
    target.startLiveImg = null;
    target.recyclerView = null;

    // Removing the listeners stops these views, should they outlive the binding, from calling the
    // fragment's onClick. The kept references must be non-null here, so unbind assumes the
    // constructor completed.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    rlDiamondView.setOnClickListener(null);
    rlDiamondView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    layoutVoiceItemView.setOnClickListener(null);
    layoutVoiceItemView = null;
    layoutShareItemView.setOnClickListener(null);
    layoutShareItemView = null;
    layoutSingleShareView.setOnClickListener(null);
    layoutSingleShareView = null;
    accountHealthImgView.setOnClickListener(null);
    accountHealthImgView = null;
    startLiveImgView.setOnClickListener(null);
    startLiveImgView = null;
    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
    tvEditDataView.setOnClickListener(null);
    tvEditDataView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
    imgCheckoutView.setOnClickListener(null);
    imgCheckoutView = null;
  }
}
