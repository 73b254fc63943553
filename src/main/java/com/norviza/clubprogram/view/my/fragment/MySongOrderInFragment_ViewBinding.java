/*
 * Butter Knife view binding: the constructor finds the refresh layout and the list by id in source
 * and assigns them to the fragment. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MySongOrderInFragment_ViewBinding implements Unbinder {
  private MySongOrderInFragment target;

  @UiThread
  public MySongOrderInFragment_ViewBinding(MySongOrderInFragment target, View source) {
    // The fragment is kept so that unbind can clear the same two fields.
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySongOrderInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a repeated unbind reaches the null check and throws.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
