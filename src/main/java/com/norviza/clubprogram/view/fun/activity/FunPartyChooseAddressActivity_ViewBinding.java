/*
 * Connects FunPartyChooseAddressActivity's llProvince and rvAddressList fields to their views and
 * clears them again. The one-argument constructor searches the activity's decor view, and
 * findRequiredViewAsType fails when a view with that id is missing or has another type. unbind may
 * run only once: a second call throws IllegalStateException because target is already null.
 */
package com.norviza.clubprogram.view.fun.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class FunPartyChooseAddressActivity_ViewBinding implements Unbinder {
  private FunPartyChooseAddressActivity target;

  public FunPartyChooseAddressActivity_ViewBinding(FunPartyChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FunPartyChooseAddressActivity_ViewBinding(FunPartyChooseAddressActivity target,
      View source) {
    this.target = target;

    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address_list, "field 'rvAddressList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunPartyChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProvince = null;
    target.rvAddressList = null;
  }
}
