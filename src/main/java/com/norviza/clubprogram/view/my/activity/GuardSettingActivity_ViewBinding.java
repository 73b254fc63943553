/*
 * Looks up the three views of a guard setting screen by id in a root view and assigns them to the
 * activity's fields. unbind sets those fields back to null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GuardSettingActivity_ViewBinding implements Unbinder {
  private GuardSettingActivity target;

  @UiThread
  public GuardSettingActivity_ViewBinding(GuardSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different class, so the layout must provide all three ids.
    target.videoChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'videoChatStatusTv'", TextView.class);
    target.videoChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_guard_close, "field 'videoChatLayout'", RelativeLayout.class);
    target.videoChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_close_guard, "field 'videoChatSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call on this binding hits the exception above
    // instead of clearing the fields twice.
    this.target = null;

    target.videoChatStatusTv = null;
    target.videoChatLayout = null;
    target.videoChatSwitch = null;
  }
}
