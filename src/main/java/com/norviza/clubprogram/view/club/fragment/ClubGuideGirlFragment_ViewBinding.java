/*
 * Connects ClubGuideGirlFragment to its inflated layout with ButterKnife. The constructor looks up
 * the three display views in source and stores them in the fragment's fields. It also sends clicks
 * on the start-attestation view to the fragment's onClick. unbind undoes both steps and can
 * succeed only once for each binding.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.RoundImageView;

public class ClubGuideGirlFragment_ViewBinding implements Unbinder {

  private ClubGuideGirlFragment target;
  private View view7f090261;

  public ClubGuideGirlFragment_ViewBinding(final ClubGuideGirlFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that is thrown when the id is missing or the
    // view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
        RoundImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'",
        TextView.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_attestation, "method 'onClick'");
    view7f090261 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubGuideGirlFragment target = this.target;
    // target is cleared first, so a second unbind fails at once and does not touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvClubName = null;
    target.tvVipLevel = null;

    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}
