/*
 * Looks up eleven views in a user detail layout and assigns them to UserDetailFragment fields.
 * unbind clears the same eleven fields. No click handlers are attached here, so any listeners must
 * be set by the fragment itself.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class UserDetailFragment_ViewBinding implements Unbinder {
  private UserDetailFragment target;

  /**
   * Each lookup throws if its id is absent from the source view or has a different type, so the
   * layout must contain all eleven views.
   */
  public UserDetailFragment_ViewBinding(UserDetailFragment target, View source) {
    this.target = target;

    // The toolbar is typed only as ViewGroup, so the fragment gets no Toolbar-specific methods
    // through this field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ViewGroup.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.layoutAttention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutAttention'", FrameLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.btnAddFriend = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'btnAddFriend'", ImageView.class);
    target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", ImageView.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
    target.iv_interact = Utils.findRequiredViewAsType(source, R.id.iv_interact, "field 'iv_interact'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserDetailFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment instance lives on.
    target.toolbar = null;
    target.rvDynamic = null;
    target.refreshLayout = null;
    target.layoutParent = null;
    target.layoutAttention = null;
    target.tvAttention = null;
    target.btnAddFriend = null;
    target.btnChat = null;
    target.btnPhone = null;
    target.llInteract = null;
    target.iv_interact = null;
  }
}
