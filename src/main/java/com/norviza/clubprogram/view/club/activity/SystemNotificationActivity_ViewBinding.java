/*
 * Binds the notification list view of a SystemNotificationActivity from a given root view and
 * clears that binding again. The constructor fails if the view with that id is missing; unbind may
 * be called only once, and a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class SystemNotificationActivity_ViewBinding implements Unbinder {
  private SystemNotificationActivity target;

  @UiThread
  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target, View source) {
    this.target = target;

    target.rvSystemNotification = Utils.findRequiredViewAsType(source, R.id.rv_system_notification, "field 'rvSystemNotification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw.
    this.target = null;

    target.rvSystemNotification = null;
  }
}
