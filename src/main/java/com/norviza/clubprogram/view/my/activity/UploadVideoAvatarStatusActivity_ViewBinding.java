/*
 * Binds the four fields of UploadVideoAvatarStatusActivity to their views; each lookup is required
 * and type checked, and no click handlers are set here.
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

/**
 * 上传视频形象状态
 */
public class UploadVideoAvatarStatusActivity_ViewBinding implements Unbinder {
    /**
     * Nulled on unbind, so a second call throws.
     */
    private UploadVideoAvatarStatusActivity target;

    @UiThread
    public UploadVideoAvatarStatusActivity_ViewBinding(UploadVideoAvatarStatusActivity activity, View source) {
        this.target = activity;

        activity.imgRefundStatus = Utils.findRequiredViewAsType(source, R.id.img_refund_status, "field 'imgRefundStatus'", ImageView.class);
        activity.tvReRefund = Utils.findRequiredViewAsType(source, R.id.tv_re_refund, "field 'tvReRefund'", TextView.class);
        activity.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        activity.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        UploadVideoAvatarStatusActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Clearing the fields lets the views be released along with the layout.
            activity.imgRefundStatus = null;
            activity.tvReRefund = null;
            activity.tvRefundReason = null;
            activity.tvRefundStatus = null;
        }
    }
}
