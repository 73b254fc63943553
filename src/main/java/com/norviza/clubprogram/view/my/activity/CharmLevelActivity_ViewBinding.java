/*
 * Assigns CharmLevelActivity's four view fields from the inflated layout and clears them in
 * unbind; no click handlers are set up.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CharmLevelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected and rejected.
   */
  private CharmLevelActivity target;

  @UiThread
  public CharmLevelActivity_ViewBinding(CharmLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws when the view is absent or of another type, naming the field in the
    // message.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCharmLevel = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharmLevel'", TextView.class);
    target.tvNextLevelRemain = Utils.findRequiredViewAsType(source, R.id.tv_next_level_remain, "field 'tvNextLevelRemain'", TextView.class);
    target.progressBarCrowdFund = Utils.findRequiredViewAsType(source, R.id.progress_bar_crowd_fund, "field 'progressBarCrowdFund'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvCharmLevel = null;
    target.tvNextLevelRemain = null;
    target.progressBarCrowdFund = null;
  }
}
