/*
 * Binds the club message fragment's views and click handlers to the layout under source, and
 * unbind undoes that. The constructor looks up each view by resource id and stores typed
 * references into the target's fields. It attaches debouncing click listeners to eight views, and
 * all of them call the same target.onViewClicked, so that method must tell the views apart by the
 * View it receives. Views that only take clicks are kept in this class's private fields so unbind
 * can detach their listeners. Each binding can be unbound once; a second call throws.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.easemob.widget.EaseConversationList;

public class ClubMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private ClubMessageFragment target;

  /**
   * Each view* field holds a clickable view so unbind can remove its listener; three of them
   * (close live entry, service, system) have no matching field on the target.
   */
  private View viewTvOpenNotice;

  private View viewImNoticeHide;

  private View viewLayoutOrder;

  private View viewLayoutInteract;

  private View viewLayoutEnterLive;

  private View viewImgCloseLiveEnter;

  private View viewTvService;

  private View viewTvSystem;

  /**
   * Must run on the UI thread with source as the inflated root. findRequiredView throws
   * IllegalStateException naming the quoted field or method if an id is absent, and castView
   * throws if the view is not of the given class. A layout change that drops or retypes any of
   * these ids therefore fails here rather than later.
   */
  @UiThread
  public ClubMessageFragment_ViewBinding(final ClubMessageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tv_open_notice, "field 'tvOpenNotice' and method 'onViewClicked'");
    target.tvOpenNotice = Utils.castView(view, R.id.tv_open_notice, "field 'tvOpenNotice'", TextView.class);
    viewTvOpenNotice = view;
    // DebouncingOnClickListener drops a tap that follows another too closely and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_notice_hide, "field 'imNoticeHide' and method 'onViewClicked'");
    target.imNoticeHide = Utils.castView(view, R.id.im_notice_hide, "field 'imNoticeHide'", ImageView.class);
    viewImNoticeHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener use findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.layoutOpenNotice = Utils.findRequiredViewAsType(source, R.id.layout_open_notice, "field 'layoutOpenNotice'", LinearLayout.class);
    // The field name differs from the id: the conversation list comes from R.id.list.
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.tvOrderUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_unread_number, "field 'tvOrderUnreadNumber'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
    target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
    viewLayoutOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInteractUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_interact_unread_number, "field 'tvInteractUnreadNumber'", TextView.class);
    target.tvSystemUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_system_unread_number, "field 'tvSystemUnreadNumber'", TextView.class);
    target.tvServiceUnreadNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_unread_number, "field 'tvServiceUnreadNumber'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_interact, "field 'layoutInteract' and method 'onViewClicked'");
    target.layoutInteract = Utils.castView(view, R.id.layout_interact, "field 'layoutInteract'", RelativeLayout.class);
    viewLayoutInteract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    // layoutService is bound but gets no listener; the clickable service entry is tv_service
    // below.
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_enter_live, "field 'layoutEnterLive' and method 'onViewClicked'");
    target.layoutEnterLive = Utils.castView(view, R.id.layout_enter_live, "field 'layoutEnterLive'", FrameLayout.class);
    viewLayoutEnterLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgLiveCover = Utils.findRequiredViewAsType(source, R.id.img_live_cover, "field 'imgLiveCover'", ImageView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.imgLiveLevel = Utils.findRequiredViewAsType(source, R.id.img_live_level, "field 'imgLiveLevel'", ImageView.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", TextView.class);
    target.tvLiveCountTime = Utils.findRequiredViewAsType(source, R.id.tv_live_count_time, "field 'tvLiveCountTime'", TextView.class);
    // Bound for clicks only: the view is not stored on the target, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.img_close_live_enter, "method 'onViewClicked'");
    viewImgCloseLiveEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "method 'onViewClicked'");
    viewTvSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubMessageFragment target = this.target;
    // Clearing this.target first makes any later call fail with this exception instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means code that runs after unbind sees null rather than a
    // view from the released layout.
    target.tvOpenNotice = null;
    target.imNoticeHide = null;
    target.layoutOpenNotice = null;
    target.conversationListView = null;
    target.tvOrderUnreadNumber = null;
    target.layoutContainer = null;
    target.layoutOrder = null;
    target.tvInteractUnreadNumber = null;
    target.tvSystemUnreadNumber = null;
    target.tvServiceUnreadNumber = null;
    target.swipeLayout = null;
    target.ivOrder = null;
    target.layoutInteract = null;
    target.layoutNoData = null;
    target.layoutService = null;
    target.layoutEnterLive = null;
    target.imgLiveCover = null;
    target.tvLiveName = null;
    target.imgLiveLevel = null;
    target.tvLivePrice = null;
    target.tvLiveIntroduce = null;
    target.tvLiveCountTime = null;

    // Removing each listener breaks the link from the view back to the target, which the anonymous
    // listener class holds.
    viewTvOpenNotice.setOnClickListener(null);
    viewTvOpenNotice = null;
    viewImNoticeHide.setOnClickListener(null);
    viewImNoticeHide = null;
    viewLayoutOrder.setOnClickListener(null);
    viewLayoutOrder = null;
    viewLayoutInteract.setOnClickListener(null);
    viewLayoutInteract = null;
    viewLayoutEnterLive.setOnClickListener(null);
    viewLayoutEnterLive = null;
    viewImgCloseLiveEnter.setOnClickListener(null);
    viewImgCloseLiveEnter = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvSystem.setOnClickListener(null);
    viewTvSystem = null;
  }
}
