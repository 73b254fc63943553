/*
 * Fills the ten @BindView fields of GuardDetailActivity from the inflated view and nulls them
 * again in unbind. The title container is not among them; the activity finds it itself with
 * findViewById.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class GuardDetailActivity_ViewBinding implements Unbinder {
  private GuardDetailActivity target;

  @UiThread
  public GuardDetailActivity_ViewBinding(GuardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from the layout or its view has
    // a different type, so the layout must contain all ten views.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.guardTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'guardTimeTv'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarView'", LinearLayout.class);
    target.guardValueTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_value, "field 'guardValueTv'", TextView.class);
    target.guardFemaleAvatar = Utils.findRequiredViewAsType(source, R.id.img_guard_female_avatar, "field 'guardFemaleAvatar'", ImageView.class);
    target.guardMaleAvatar = Utils.findRequiredViewAsType(source, R.id.img_guard_male_avatar, "field 'guardMaleAvatar'", ImageView.class);
    target.guardTip1View = Utils.findRequiredViewAsType(source, R.id.view_guard_tip_1, "field 'guardTip1View'", LinearLayout.class);
    target.guardTip2View = Utils.findRequiredViewAsType(source, R.id.view_guard_tip_2, "field 'guardTip2View'", LinearLayout.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    target.guardRule1Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_rule1, "field 'guardRule1Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardDetailActivity target = this.target;
    // Only one unbind is allowed; a repeated call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    // After this, any activity code that touches these fields gets null views.
    target.backTv = null;
    target.guardTimeTv = null;
    target.avatarView = null;
    target.guardValueTv = null;
    target.guardFemaleAvatar = null;
    target.guardMaleAvatar = null;
    target.guardTip1View = null;
    target.guardTip2View = null;
    target.confirmTv = null;
    target.guardRule1Tv = null;
  }
}
