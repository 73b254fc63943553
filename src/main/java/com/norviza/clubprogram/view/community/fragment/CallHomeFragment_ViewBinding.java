/*
 * Binds CallHomeFragment's tab RecyclerView from the inflated layout on construction and clears
 * that field again in unbind.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CallHomeFragment_ViewBinding implements Unbinder {
  private CallHomeFragment target;

  @UiThread
  public CallHomeFragment_ViewBinding(CallHomeFragment target, View source) {
    this.target = target;

    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHomeFragment target = this.target;
    // A second unbind throws because the first one nulls target; a missing recycle_tab view fails
    // earlier, in findRequiredViewAsType.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewTab = null;
  }
}
