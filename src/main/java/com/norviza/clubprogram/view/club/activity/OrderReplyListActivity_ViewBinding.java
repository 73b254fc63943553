/*
 * Binds the five view fields of the activity to the views with matching ids under the given source
 * view; each must exist and have the stated type, or the lookup fails. unbind nulls those fields
 * and the stored target, releasing the views. The fields must be bound before any activity code
 * uses them.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;

public class OrderReplyListActivity_ViewBinding implements Unbinder {
  private OrderReplyListActivity target;

  @UiThread
  public OrderReplyListActivity_ViewBinding(OrderReplyListActivity target, View source) {
    this.target = target;

    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.cleanImg = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'cleanImg'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backImg'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReplyListActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationListView = null;
    target.layoutNoData = null;
    target.cleanImg = null;
    target.backImg = null;
    target.swipeLayout = null;
  }
}
