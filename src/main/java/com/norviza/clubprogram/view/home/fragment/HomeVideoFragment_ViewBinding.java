/*
 * Connects HomeVideoFragment to its inflated layout and later disconnects it. The constructor
 * finds each required view by id and stores it in the fragment's fields. It also attaches
 * debounced listeners that send clicks on the add-friend button, authentication banner and detail
 * icon to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.HomeControlVideo;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as already released.
   */
  private HomeVideoFragment target;

  /**
   * Kept separately because unbind must remove their listeners, and the detail icon has no field
   * on the fragment.
   */
  private View addFriendView;
  private View authenticationView;
  private View authenticationDetailView;

  public HomeVideoFragment_ViewBinding(HomeVideoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type; the quoted description names the field in
    // that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", HomeControlVideo.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    target.imUserAppearance = Utils.findRequiredViewAsType(source, R.id.im_user_appearance, "field 'imUserAppearance'", ImageView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tvLocationType'", TextView.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvUserLocation'", TextView.class);
    target.layoutUserLocation = Utils.findRequiredViewAsType(source, R.id.layout_user_location, "field 'layoutUserLocation'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.tvUserCharm = Utils.findRequiredViewAsType(source, R.id.tv_user_charm, "field 'tvUserCharm'", TextView.class);
    target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
    target.tvUserFace = Utils.findRequiredViewAsType(source, R.id.tv_user_face, "field 'tvUserFace'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserOnline = Utils.findRequiredViewAsType(source, R.id.tv_user_online, "field 'tvUserOnline'", TextView.class);
    // A single lookup serves both the field and the click handler: found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    addFriendView = view;
    // Debouncing drops a click that comes before an earlier one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_authentication, "field 'layoutAuthentication' and method 'onViewClicked'");
    target.layoutAuthentication = Utils.castView(view, R.id.layout_authentication, "field 'layoutAuthentication'", FrameLayout.class);
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.im_authentication_detail, "method 'onViewClicked'");
    authenticationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeVideoFragment target = this.target;
    // A second call fails loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that runs after this point sees null views, which the videoPlayer check in the
    // delayed start guards against.
    target.videoPlayer = null;
    target.videoLayout = null;
    target.imUserAppearance = null;
    target.tvLocationType = null;
    target.tvUserLocation = null;
    target.layoutUserLocation = null;
    target.tvUserName = null;
    target.tvUserRank = null;
    target.layoutUserVip = null;
    target.tvUserCharm = null;
    target.layoutUserCharm = null;
    target.tvUserFace = null;
    target.tvUserAge = null;
    target.tvUserOnline = null;
    target.tvAddFriend = null;
    target.layoutAuthentication = null;

    // Detaching the listeners stops the views from calling onViewClicked after unbind.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    authenticationDetailView.setOnClickListener(null);
    authenticationDetailView = null;
  }
}
