/*
 * Butter Knife view binding for DressUpMallAvatarFragment. The constructor finds each of the nine
 * bound views by id in the source view, checks its type, and assigns it to the matching fragment
 * field; findRequiredViewAsType throws if an id is missing or the view is of another class, with
 * the field name in the message. unbind drops the target, then nulls every field so the fragment
 * keeps no views after its view is destroyed. It must run on the UI thread, and the constructor
 * has to run before any fragment code reads these fields.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.AvatarFrameView;

public class DressUpMallAvatarFragment_ViewBinding implements Unbinder {
  private DressUpMallAvatarFragment target;

  @UiThread
  public DressUpMallAvatarFragment_ViewBinding(DressUpMallAvatarFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvGoAndGet = Utils.findRequiredViewAsType(source, R.id.tv_go_and_get, "field 'tvGoAndGet'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.previewAvatarView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'previewAvatarView'", AvatarFrameView.class);
    target.avatarDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_avatar_detail, "field 'avatarDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DressUpMallAvatarFragment target = this.target;
    // Calling unbind twice hits this check, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later call is caught by the check above.
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvSend = null;
    target.tvGoAndGet = null;
    target.bottomLayout = null;
    target.previewAvatarView = null;
    target.avatarDetailTv = null;
  }
}
