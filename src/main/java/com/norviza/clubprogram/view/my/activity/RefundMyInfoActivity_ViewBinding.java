/*
 * Binds RefundMyInfoActivity's seven view fields from the inflated layout and clears them in
 * unbind; there are no click bindings here, because the activity sets its own listeners.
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
import com.norviza.clubprogram.widget.AvatarFrameView;

public class RefundMyInfoActivity_ViewBinding implements Unbinder {
  private RefundMyInfoActivity target;

  @UiThread
  public RefundMyInfoActivity_ViewBinding(RefundMyInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, including the custom
    // AvatarFrameView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_refund_service, "field 'tvService'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvStatus'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_refund_logout, "field 'tvLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMyInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so code that runs later must not use them.
    target.tvName = null;
    target.tvVipLevel = null;
    target.tvId = null;
    target.avatarFrameView = null;
    target.tvService = null;
    target.tvStatus = null;
    target.tvLogout = null;
  }
}
