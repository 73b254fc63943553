/*
 * Binds AddressActivity's RecyclerView field and routes clicks on tv_addAddress to onBtnClick
 * through a debouncing listener. The add button is not stored on the activity; it is kept here
 * only so unbind can detach its listener. unbind clears the field and the listener, and it throws
 * if called a second time.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View addAddressView;

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.recycleContent = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recycleContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "method 'onBtnClick'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleContent = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
