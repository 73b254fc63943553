/*
 * Binds the single recycleView field of GuardMeActivity by id, failing at bind time if the layout
 * lacks it. unbind clears the field again, and a second unbind throws because the target reference
 * is already null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GuardMeActivity_ViewBinding implements Unbinder {
  private GuardMeActivity target;

  @UiThread
  public GuardMeActivity_ViewBinding(GuardMeActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
