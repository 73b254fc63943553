/*
 * Copies the bubble fragment's grid, refresh layout, bottom-panel image, texts and container from
 * an inflated layout into the fragment's fields, and clears them on unbind. Each lookup uses the
 * view id from the matching @BindView annotation and fails at once if the view is absent or of
 * another type. The constructor must run before the fragment touches any of these fields, and
 * unbind may run only once.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class MyDressUpBubbleFragment_ViewBinding implements Unbinder {
  private MyDressUpBubbleFragment target;

  @UiThread
  public MyDressUpBubbleFragment_ViewBinding(MyDressUpBubbleFragment target, View source) {
    this.target = target;

    // The field names in the quoted messages appear only in the failure text when a view cannot be
    // found.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvGoAndGet = Utils.findRequiredViewAsType(source, R.id.tv_go_and_get, "field 'tvGoAndGet'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", LinearLayout.class);
    target.bubbleImg = Utils.findRequiredViewAsType(source, R.id.img_bubble, "field 'bubbleImg'", ImageView.class);
    target.avatarDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_avatar_detail, "field 'avatarDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDressUpBubbleFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later callback that touches them,
    // such as a late presenter result, would fail.
    target.recyclerView = null;
    target.swipeLayout = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvGoAndGet = null;
    target.bottomLayout = null;
    target.bubbleImg = null;
    target.avatarDetailTv = null;
  }
}
