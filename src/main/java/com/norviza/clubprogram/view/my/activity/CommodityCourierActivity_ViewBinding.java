/*
 * Wires CommodityCourierActivity's three annotated view fields to their layout views and routes
 * clicks on the copy icon to onBtnClick through Butterknife's debouncing listener, which ignores
 * repeat clicks in quick succession. unbind undoes this once by nulling the fields and detaching
 * the listener.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CommodityCourierActivity_ViewBinding implements Unbinder {
  private CommodityCourierActivity target;

  private View copyView;

  @UiThread
  public CommodityCourierActivity_ViewBinding(final CommodityCourierActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCourierChannel = Utils.findRequiredViewAsType(source, R.id.tv_courier_channel, "field 'tvCourierChannel'", TextView.class);
    target.tvCourierNumber = Utils.findRequiredViewAsType(source, R.id.tv_courier_num, "field 'tvCourierNumber'", TextView.class);
    target.recyclerViewCourier = Utils.findRequiredViewAsType(source, R.id.recycler_view_courier, "field 'recyclerViewCourier'", RecyclerView.class);
    // copyView is kept so unbind can remove the listener set here.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onBtnClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityCourierActivity target = this.target;
    // The target is cleared before anything else, so any second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourierChannel = null;
    target.tvCourierNumber = null;
    target.recyclerViewCourier = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}
