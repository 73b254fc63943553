/*
 * Binds the four views of the video goddess status page (status image, reapply text, reason text
 * and status text) from the source view by id and expected type, and nulls them on unbind. A
 * missing id or a wrong view type throws an IllegalStateException that names the field. A second
 * unbind throws, because the first call has already set the target to null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class VideoGirlStatusActivity_ViewBinding implements Unbinder {
  private VideoGirlStatusActivity target;

  @UiThread
  public VideoGirlStatusActivity_ViewBinding(VideoGirlStatusActivity target, View source) {
    this.target = target;

    target.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
    target.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGirlStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRefundStatus = null;
    target.tvReRefund = null;
    target.tvRefundReason = null;
    target.tvRefundStatus = null;
  }
}
