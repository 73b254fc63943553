/*
 * Binds views in the commodity details layout onto fields of CommodityDetailsActivity and sends
 * clicks from ten views to its single onViewClicked method, in ButterKnife style. The constructor
 * looks up each view under the given source. It casts a view wherever a field needs a typed one,
 * keeps every clickable view in a private field and attaches a debouncing listener to it. unbind
 * later nulls the activity's fields, detaches each stored listener and drops the references. It
 * must run once, after construction, and never again.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind can clear it; a null value here marks the bindings as
   * already cleared.
   */
  private CommodityDetailsActivity target;

  /**
   * Clickable views are held separately so unbind can remove their listeners; this one is the same
   * view that is stored in the activity's frameLayout field.
   */
  private View layoutBottomSendBuyView;

  private View addBtnView;

  private View reduceBtnView;

  private View buyBottomView;

  private View sendBottomView;

  private View buyView;

  private View sendView;

  private View backView;

  private View backBottomView;

  private View llBottomSendBuyView;

  /**
   * Must run on the UI thread with source as the root holding these ids; a missing id makes
   * findRequiredView throw, and the quoted description names the field or method in the error
   * message.
   */
  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts the view in one step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2_commodity_details, "field 'viewPager'", ViewPager2.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_commodity_details, "field 'tvPrice'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec_commodity_details, "field 'tvDec'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer_commodity_details, "field 'imageContainer'", LinearLayout.class);
    target.tvImageSize = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'tvImageSize'", TextView.class);
    // A view that is both a field and a click target is found untyped first and then cast, so the
    // same View reference can also be stored for its listener.
    view = Utils.findRequiredView(source, R.id.layout_bottom_send_buy, "field 'frameLayout' and method 'onViewClicked'");
    target.frameLayout = Utils.castView(view, R.id.layout_bottom_send_buy, "field 'frameLayout'", FrameLayout.class);
    layoutBottomSendBuyView = view;
    // Every listener here delegates to onViewClicked, which must tell the views apart by id; the
    // debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCommodityBottom = Utils.findRequiredViewAsType(source, R.id.iv_commodity_bottom, "field 'ivCommodityBottom'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_btn, "field 'ivAddBtn' and method 'onViewClicked'");
    target.ivAddBtn = Utils.castView(view, R.id.iv_add_btn, "field 'ivAddBtn'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce_btn, "field 'ivReduceBtn' and method 'onViewClicked'");
    target.ivReduceBtn = Utils.castView(view, R.id.iv_reduce_btn, "field 'ivReduceBtn'", ImageView.class);
    reduceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flexboxLayout, "field 'flexBox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_bottom, "field 'tvBuyBottom' and method 'onViewClicked'");
    target.tvBuyBottom = Utils.castView(view, R.id.tv_buy_bottom, "field 'tvBuyBottom'", TextView.class);
    buyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_bottom, "field 'tvSendBottom' and method 'onViewClicked'");
    target.tvSendBottom = Utils.castView(view, R.id.tv_send_bottom, "field 'tvSendBottom'", TextView.class);
    sendBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
    // tv_buy, tv_send, iv_back, iv_back_bottom and ll_bottom_send_buy have no field on the
    // activity; they are click targets only, held here just so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_bottom, "method 'onViewClicked'");
    backBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_send_buy, "method 'onViewClicked'");
    llBottomSendBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before any view is touched, so a second call finds null and throws
    // instead of running the clearing again.
    CommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so the activity no longer holds references into its view tree.
    target.viewPager = null;
    target.tvPrice = null;
    target.tvDec = null;
    target.imageContainer = null;
    target.tvImageSize = null;
    target.frameLayout = null;
    target.ivCommodityBottom = null;
    target.tvCount = null;
    target.ivAddBtn = null;
    target.ivReduceBtn = null;
    target.flexBox = null;
    target.tvBuyBottom = null;
    target.tvSendBottom = null;
    target.tvPriceBottom = null;

    // Each listener is set to null before its reference is dropped, which releases the anonymous
    // listener that captures the target activity.
    layoutBottomSendBuyView.setOnClickListener(null);
    layoutBottomSendBuyView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    reduceBtnView.setOnClickListener(null);
    reduceBtnView = null;
    buyBottomView.setOnClickListener(null);
    buyBottomView = null;
    sendBottomView.setOnClickListener(null);
    sendBottomView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBottomView.setOnClickListener(null);
    backBottomView = null;
    llBottomSendBuyView.setOnClickListener(null);
    llBottomSendBuyView = null;
  }
}
