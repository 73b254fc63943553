/*
 * Binds MyBagActivity's RecyclerView from the rv_my_bag id and nulls it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyBagActivity_ViewBinding implements Unbinder {
  private MyBagActivity target;

  @UiThread
  public MyBagActivity_ViewBinding(MyBagActivity target, View source) {
    this.target = target;

    // Throws if rv_my_bag is missing from source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_bag, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
