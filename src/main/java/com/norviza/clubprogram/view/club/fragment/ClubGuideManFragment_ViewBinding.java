/*
 * Binds the avatar and club-name fields of ClubGuideManFragment to their views in the inflated
 * source. It also sends clicks on the join-VIP view to the fragment's onClick. unbind reverses
 * both steps.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.RoundImageView;

public class ClubGuideManFragment_ViewBinding implements Unbinder {

  private ClubGuideManFragment target;
  private View view7f090235;

  public ClubGuideManFragment_ViewBinding(final ClubGuideManFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
        RoundImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'",
        TextView.class);
    // findRequiredView throws when source has no view with this id, so any layout bound here must
    // contain the join-VIP view.
    view = Utils.findRequiredView(source, R.id.iv_join_vip, "method 'onClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubGuideManFragment target = this.target;
    // On a second call, target is already null and the call throws, so each binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvClubName = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, and clearing
    // the field releases the view as well.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
  }
}
