/*
 * Assigns the guard list's RecyclerView to the activity's field from a root view, and sets it back
 * to null on unbind. A second unbind on the same binding throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GuardWhoActivity_ViewBinding implements Unbinder {
  private GuardWhoActivity target;

  @UiThread
  public GuardWhoActivity_ViewBinding(GuardWhoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recycleView id or that view is not a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardWhoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
