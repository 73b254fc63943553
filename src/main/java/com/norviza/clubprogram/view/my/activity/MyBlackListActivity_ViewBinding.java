/*
 * Wires the blacklist screen's refresh layout and list view into the activity's fields, and clears
 * them again in unbind. Each lookup is required, so a layout that lacks either id, or uses another
 * view type for it, fails at construction with an error that quotes the field name.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyBlackListActivity_ViewBinding implements Unbinder {
  private MyBlackListActivity target;

  @UiThread
  public MyBlackListActivity_ViewBinding(MyBlackListActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBlackListActivity target = this.target;
    // Unbinding works only once: the target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recycleView = null;
  }
}
