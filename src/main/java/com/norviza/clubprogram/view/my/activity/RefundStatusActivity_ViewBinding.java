/*
 * Binds RefundStatusActivity's six view fields, including the RecyclerView and the RoundRectLayout
 * card, from the inflated layout and nulls them in unbind.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.yj.videoshow.widgets.RoundRectLayout;

public class RefundStatusActivity_ViewBinding implements Unbinder {
  private RefundStatusActivity target;

  @UiThread
  public RefundStatusActivity_ViewBinding(RefundStatusActivity target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or the view type differs, so the layout must provide all
    // six views.
    target.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
    target.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refuseRecordView = Utils.findRequiredViewAsType(source, R.id.view_refuse_record, "field 'refuseRecordView'", RoundRectLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundStatusActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // onRefundResult uses these fields without null checks, so it relies on running while the
    // bindings are in place.
    target.imgRefundStatus = null;
    target.tvReRefund = null;
    target.tvRefundReason = null;
    target.tvRefundStatus = null;
    target.recycleView = null;
    target.refuseRecordView = null;
  }
}
