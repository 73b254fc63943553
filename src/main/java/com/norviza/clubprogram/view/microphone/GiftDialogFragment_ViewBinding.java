/*
 * Connects a GiftDialogFragment to its inflated layout. The constructor fills the fragment's view
 * fields with required lookups, which throw if an id is missing from the layout. It also attaches
 * debounced listeners that send every clickable view to the fragment's single onViewClicked. Each
 * clickable view is also kept in a field of this binding so that unbind can detach its listener
 * after it has nulled the fragment's fields. unbind runs at most once, because a second call
 * throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectLayout;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  private GiftDialogFragment target;

  /**
   * The View fields below exist only for unbind. The fragment may not hold these views itself, so
   * this binding keeps its own reference to each view whose listener it must remove.
   */
  private View giftNumberView;

  private View rechargeView;

  private View firstChargeView;

  private View giftSendView;

  private View luckyBox1View;

  private View luckyBox10View;

  private View luckyBox100View;

  private View rootView;

  private View luckyBagDetailView;

  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvAssetDiamond = Utils.findRequiredViewAsType(source, R.id.tv_asset_diamond, "field 'tvAssetDiamond'", TextView.class);
    target.recyclerViewDot = Utils.findRequiredViewAsType(source, R.id.recycler_view_dot, "field 'recyclerViewDot'", RecyclerView.class);
    // tv_gift_number is both a fragment field and a click source. It is therefore found once as a
    // plain View, cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_gift_number, "field 'tvGiftNumber' and method 'onViewClicked'");
    target.tvGiftNumber = Utils.castView(view, R.id.tv_gift_number, "field 'tvGiftNumber'", TextView.class);
    giftNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewNumber = Utils.findRequiredViewAsType(source, R.id.recycler_view_number, "field 'recyclerViewNumber'", RecyclerView.class);
    // The recharge button follows the same pattern as the gift number view: it is both a fragment
    // field and a click target. Its field keeps the name btn_recharge.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'onViewClicked'");
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutGift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layoutGift'", RelativeLayout.class);
    target.layoutLuckyBox = Utils.findRequiredViewAsType(source, R.id.layout_lucky_box, "field 'layoutLuckyBox'", LinearLayout.class);
    // img_first_charge is cast to ImageView for the fragment, and the same instance receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_first_charge, "field 'imgFirstCharge' and method 'onViewClicked'");
    target.imgFirstCharge = Utils.castView(view, R.id.img_first_charge, "field 'imgFirstCharge'", ImageView.class);
    firstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSendGift = Utils.findRequiredViewAsType(source, R.id.layout_send_gift, "field 'layoutSendGift'", LinearLayout.class);
    target.tabTitleRcv = Utils.findRequiredViewAsType(source, R.id.tab_title_recycler_view, "field 'tabTitleRcv'", RecyclerView.class);
    target.cartoonImg = Utils.findRequiredViewAsType(source, R.id.img_cartoon, "field 'cartoonImg'", ImageView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'giftView'", LinearLayout.class);
    target.luckyBagInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_lucky_bag_info, "field 'luckyBagInfoLayout'", RoundRectLayout.class);
    target.luckyBagDesTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_bag_des, "field 'luckyBagDesTv'", TextView.class);
    target.assetView = Utils.findRequiredViewAsType(source, R.id.view_asset, "field 'assetView'", LinearLayout.class);
    // From here on, the views are bound only for clicks and get no fragment field. onViewClicked
    // distinguishes send, the three lucky box buttons, the root and the lucky bag detail by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'onViewClicked'");
    giftSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three lucky box buttons (ids with 1, 10 and 100) share one handler, so any per-button
    // difference must come from the view's id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_1, "method 'onViewClicked'");
    luckyBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_10, "method 'onViewClicked'");
    luckyBox10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lucky_box_100, "method 'onViewClicked'");
    luckyBox100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on the root view also reaches onViewClicked, so the fragment decides what a tap
    // outside the panel does.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lucky_bag_detail, "method 'onViewClicked'");
    luckyBagDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialogFragment target = this.target;
    // Nulling target before anything else turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvAssetDiamond = null;
    target.recyclerViewDot = null;
    target.tvGiftNumber = null;
    target.recyclerViewNumber = null;
    target.btn_recharge = null;
    target.layoutGift = null;
    target.layoutLuckyBox = null;
    target.imgFirstCharge = null;
    target.layoutSendGift = null;
    target.tabTitleRcv = null;
    target.cartoonImg = null;
    target.giftView = null;
    target.luckyBagInfoLayout = null;
    target.luckyBagDesTv = null;
    target.assetView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    giftNumberView.setOnClickListener(null);
    giftNumberView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    firstChargeView.setOnClickListener(null);
    firstChargeView = null;
    giftSendView.setOnClickListener(null);
    giftSendView = null;
    luckyBox1View.setOnClickListener(null);
    luckyBox1View = null;
    luckyBox10View.setOnClickListener(null);
    luckyBox10View = null;
    luckyBox100View.setOnClickListener(null);
    luckyBox100View = null;
    rootView.setOnClickListener(null);
    rootView = null;
    luckyBagDetailView.setOnClickListener(null);
    luckyBagDetailView = null;
  }
}
