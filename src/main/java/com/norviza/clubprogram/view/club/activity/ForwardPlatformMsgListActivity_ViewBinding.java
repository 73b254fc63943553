/*
 * Fills the six @BindView fields of ForwardPlatformMsgListActivity by looking up each id in the
 * source view, and sets them back to null in unbind.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;

public class ForwardPlatformMsgListActivity_ViewBinding implements Unbinder {
  private ForwardPlatformMsgListActivity target;

  @UiThread
  public ForwardPlatformMsgListActivity_ViewBinding(ForwardPlatformMsgListActivity target,
      View source) {
    this.target = target;

    // ButterKnife throws if an id is missing or its view has another type, so the layout must
    // contain all six views.
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backImg'", ImageView.class);
    target.cleanImg = Utils.findRequiredViewAsType(source, R.id.img_clean, "field 'cleanImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardPlatformMsgListActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above; after the fields are
    // nulled, the activity's refresh handler sees conversationListView as null and does nothing.
    this.target = null;

    target.conversationListView = null;
    target.layoutNoData = null;
    target.swipeLayout = null;
    target.titleTv = null;
    target.backImg = null;
    target.cleanImg = null;
  }
}
