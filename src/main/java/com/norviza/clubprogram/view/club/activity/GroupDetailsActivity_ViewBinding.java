/*
 * Binds GroupDetailsActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on eleven of those views to the activity's single onViewClicked method through
 * ButterKnife's debouncing listener. The constructor does every lookup and attaches every listener
 * at once. unbind reverses this by clearing every field and removing the listeners. The click
 * views are also kept in this object's own fields, so unbind can still detach their listeners
 * after the activity's fields have been nulled. The constructor must run first, and unbind may
 * then run exactly once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.SwitchButton;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which uses that null to reject a
   * second call.
   */
  private GroupDetailsActivity target;

  /**
   * Each ...ClickView field holds the same View object that was cast into the activity. It is kept
   * here so unbind can still reach the view to remove its listener.
   */
  private View imAddMemberClickView;
  private View imDeleteMemberClickView;
  private View tvExitClubClickView;
  private View tvAdminClearMessageClickView;
  private View tvOwnerClearMessageClickView;
  private View layoutClubAdminClickView;
  private View layoutDaliyRedpacketClickView;
  private View layoutUserNameClickView;
  private View layoutClubDescClickView;
  private View layoutClubTaskClickView;
  private View ivMoreMembersClickView;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set,
   * or each required lookup fails with an IllegalStateException.
   */
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The second parameter is the root searched for every id. target is final because the anonymous
   * listeners below capture it.
   */
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    // Reused temporary for the views that need both a typed field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted description names the field in that error
    // message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_number, "field 'tvUnreadMsgNumber'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Click-bound views are looked up untyped first, because the same View is needed for the
    // listener while the later castView checks the type. The description names both the field and
    // the method, for the error message.
    view = Utils.findRequiredView(source, R.id.im_add_member, "field 'imAddMember' and method 'onViewClicked'");
    target.imAddMember = Utils.castView(view, R.id.im_add_member, "field 'imAddMember'", ImageView.class);
    imAddMemberClickView = view;
    // DebouncingOnClickListener drops any click on a debounced view that arrives before the reset
    // posted to the main thread after the previous click has run. Quick double taps therefore
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view to the same target.onViewClicked, so the
        // view passed in is all that distinguishes the eleven sources.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete_member, "field 'imDeleteMember' and method 'onViewClicked'");
    target.imDeleteMember = Utils.castView(view, R.id.im_delete_member, "field 'imDeleteMember'", ImageView.class);
    imDeleteMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound directly with the typed lookup.
    target.memberGridView = Utils.findRequiredViewAsType(source, R.id.member_grid_view, "field 'memberGridView'", EaseExpandGridView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvClubDesc = Utils.findRequiredViewAsType(source, R.id.tv_club_desc, "field 'tvClubDesc'", TextView.class);
    target.tvClubAdmin = Utils.findRequiredViewAsType(source, R.id.tv_club_admin, "field 'tvClubAdmin'", TextView.class);
    target.tvCancelAdmin = Utils.findRequiredViewAsType(source, R.id.tv_cancel_admin, "field 'tvCancelAdmin'", TextView.class);
    target.tvClubRedpacketDiamond = Utils.findRequiredViewAsType(source, R.id.tv_club_redpacket_diamond, "field 'tvClubRedpacketDiamond'", TextView.class);
    target.tvClubRedpacketTime = Utils.findRequiredViewAsType(source, R.id.tv_club_redpacket_time, "field 'tvClubRedpacketTime'", TextView.class);
    target.tvClubTask = Utils.findRequiredViewAsType(source, R.id.tv_club_task, "field 'tvClubTask'", TextView.class);
    // The type check in the lookup requires the layout's view to be a SwitchButton or a subclass
    // of it.
    target.swClubMessage = Utils.findRequiredViewAsType(source, R.id.sw_club_message, "field 'swClubMessage'", SwitchButton.class);
    target.swClubHideMember = Utils.findRequiredViewAsType(source, R.id.sw_club_hide_member, "field 'swClubHideMember'", SwitchButton.class);
    target.swClubNeedPhoto = Utils.findRequiredViewAsType(source, R.id.sw_club_need_photo, "field 'swClubNeedPhoto'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_club, "field 'tvExitClub' and method 'onViewClicked'");
    target.tvExitClub = Utils.castView(view, R.id.tv_exit_club, "field 'tvExitClub'", TextView.class);
    tvExitClubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_clear_message, "field 'tvAdminClearMessage' and method 'onViewClicked'");
    target.tvAdminClearMessage = Utils.castView(view, R.id.tv_admin_clear_message, "field 'tvAdminClearMessage'", TextView.class);
    tvAdminClearMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_clear_message, "field 'tvOwnerClearMessage' and method 'onViewClicked'");
    target.tvOwnerClearMessage = Utils.castView(view, R.id.tv_owner_clear_message, "field 'tvOwnerClearMessage'", TextView.class);
    tvOwnerClearMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_club_admin, "field 'layoutClubAdmin' and method 'onViewClicked'");
    target.layoutClubAdmin = Utils.castView(view, R.id.layout_club_admin, "field 'layoutClubAdmin'", FrameLayout.class);
    layoutClubAdminClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field, id and description all keep the spelling 'Daliy', so they must be renamed
    // together or the lookup and the field assignment no longer match.
    view = Utils.findRequiredView(source, R.id.layout_daliy_redpacket, "field 'layoutDaliyRedpacket' and method 'onViewClicked'");
    target.layoutDaliyRedpacket = Utils.castView(view, R.id.layout_daliy_redpacket, "field 'layoutDaliyRedpacket'", FrameLayout.class);
    layoutDaliyRedpacketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_name, "field 'layoutUserName' and method 'onViewClicked'");
    target.layoutUserName = Utils.castView(view, R.id.layout_user_name, "field 'layoutUserName'", FrameLayout.class);
    layoutUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_club_desc, "field 'layoutClubDesc' and method 'onViewClicked'");
    target.layoutClubDesc = Utils.castView(view, R.id.layout_club_desc, "field 'layoutClubDesc'", FrameLayout.class);
    layoutClubDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_club_task, "field 'layoutClubTask' and method 'onViewClicked'");
    target.layoutClubTask = Utils.castView(view, R.id.layout_club_task, "field 'layoutClubTask'", FrameLayout.class);
    layoutClubTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutClubMessage = Utils.findRequiredViewAsType(source, R.id.layout_club_message, "field 'layoutClubMessage'", FrameLayout.class);
    target.layoutClubMemberHidden = Utils.findRequiredViewAsType(source, R.id.layout_club_member_hidden, "field 'layoutClubMemberHidden'", FrameLayout.class);
    target.layoutClubNeedPhoto = Utils.findRequiredViewAsType(source, R.id.layout_club_need_photo, "field 'layoutClubNeedPhoto'", FrameLayout.class);
    target.layoutAdminButton = Utils.findRequiredViewAsType(source, R.id.layout_admin_button, "field 'layoutAdminButton'", LinearLayout.class);
    target.swClubOpenDay = Utils.findRequiredViewAsType(source, R.id.sw_club_open_day, "field 'swClubOpenDay'", SwitchButton.class);
    target.layoutClubOpenDay = Utils.findRequiredViewAsType(source, R.id.layout_club_open_day, "field 'layoutClubOpenDay'", FrameLayout.class);
    // The field iv_more_members keeps underscore naming, unlike the other fields. Its click-view
    // field here does not.
    view = Utils.findRequiredView(source, R.id.iv_more_members, "field 'iv_more_members' and method 'onViewClicked'");
    target.iv_more_members = Utils.castView(view, R.id.iv_more_members, "field 'iv_more_members'", ImageView.class);
    ivMoreMembersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing it, so the nulling below still has a reference.
    GroupDetailsActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer references views from the released
    // layout.
    target.scrollView = null;
    target.tvLeft = null;
    target.tvUnreadMsgNumber = null;
    target.rlBtnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.imAddMember = null;
    target.imDeleteMember = null;
    target.memberGridView = null;
    target.tvClubName = null;
    target.tvClubDesc = null;
    target.tvClubAdmin = null;
    target.tvCancelAdmin = null;
    target.tvClubRedpacketDiamond = null;
    target.tvClubRedpacketTime = null;
    target.tvClubTask = null;
    target.swClubMessage = null;
    target.swClubHideMember = null;
    target.swClubNeedPhoto = null;
    target.tvExitClub = null;
    target.tvAdminClearMessage = null;
    target.tvOwnerClearMessage = null;
    target.layoutClubAdmin = null;
    target.layoutDaliyRedpacket = null;
    target.layoutUserName = null;
    target.layoutClubDesc = null;
    target.layoutClubTask = null;
    target.layoutClubMessage = null;
    target.layoutClubMemberHidden = null;
    target.layoutClubNeedPhoto = null;
    target.layoutAdminButton = null;
    target.swClubOpenDay = null;
    target.layoutClubOpenDay = null;
    target.iv_more_members = null;

    // Listeners are removed through the fields kept here, because the matching activity fields are
    // already null. Each listener captures the activity, so detaching it breaks the view's
    // reference to the activity.
    imAddMemberClickView.setOnClickListener(null);
    imAddMemberClickView = null;
    imDeleteMemberClickView.setOnClickListener(null);
    imDeleteMemberClickView = null;
    tvExitClubClickView.setOnClickListener(null);
    tvExitClubClickView = null;
    tvAdminClearMessageClickView.setOnClickListener(null);
    tvAdminClearMessageClickView = null;
    tvOwnerClearMessageClickView.setOnClickListener(null);
    tvOwnerClearMessageClickView = null;
    layoutClubAdminClickView.setOnClickListener(null);
    layoutClubAdminClickView = null;
    layoutDaliyRedpacketClickView.setOnClickListener(null);
    layoutDaliyRedpacketClickView = null;
    layoutUserNameClickView.setOnClickListener(null);
    layoutUserNameClickView = null;
    layoutClubDescClickView.setOnClickListener(null);
    layoutClubDescClickView = null;
    layoutClubTaskClickView.setOnClickListener(null);
    layoutClubTaskClickView = null;
    ivMoreMembersClickView.setOnClickListener(null);
    ivMoreMembersClickView = null;
  }
}
