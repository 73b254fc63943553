/*
 * Connects each view field of GiftCollectionRankActivity to its view by id in the constructor, and
 * clears the same seventeen fields in unbind. Every lookup is required: a missing id, or a view of
 * a different type, fails at bind time with a message that names the field. So each id here must
 * exist in the activity's layout with the declared type. After unbind the binder no longer holds
 * the activity.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.AvatarFrameView;

public class GiftCollectionRankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. Its null state marks the binder as already
   * unbound.
   */
  private GiftCollectionRankActivity target;

  @UiThread
  public GiftCollectionRankActivity_ViewBinding(GiftCollectionRankActivity target, View source) {
    this.target = target;

    // Each field and id pair must match the @BindView annotation on the activity, so renaming a
    // field or an id means changing both places.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.avatarSecondImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_second, "field 'avatarSecondImg'", ImageView.class);
    target.nameSecondTV = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'nameSecondTV'", TextView.class);
    target.avatarFirstImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_first, "field 'avatarFirstImg'", ImageView.class);
    target.nameFirstTV = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'nameFirstTV'", TextView.class);
    target.avatarThirdImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_third, "field 'avatarThirdImg'", ImageView.class);
    target.nameThirdTV = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'nameThirdTV'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_rank_number, "field 'rankNumTv'", TextView.class);
    target.rankNumImg = Utils.findRequiredViewAsType(source, R.id.img_rank_icon, "field 'rankNumImg'", ImageView.class);
    target.myContentTv = Utils.findRequiredViewAsType(source, R.id.tv_my_content, "field 'myContentTv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'giftNumTv'", TextView.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_my_info, "field 'myInfoLayout'", FrameLayout.class);
    target.avatarFrameView = Utils.findRequiredViewAsType(source, R.id.view_avatar, "field 'avatarFrameView'", AvatarFrameView.class);
    target.sendGiftThird = Utils.findRequiredViewAsType(source, R.id.img_send_gift_third, "field 'sendGiftThird'", ImageView.class);
    target.sendGiftSecond = Utils.findRequiredViewAsType(source, R.id.img_send_gift_second, "field 'sendGiftSecond'", ImageView.class);
    target.sendGiftFirst = Utils.findRequiredViewAsType(source, R.id.img_send_gift_first, "field 'sendGiftFirst'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCollectionRankActivity target = this.target;
    // A second call finds the target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these view references lets the view tree be garbage collected even while the
    // activity object is still referenced.
    target.backTv = null;
    target.avatarSecondImg = null;
    target.nameSecondTV = null;
    target.avatarFirstImg = null;
    target.nameFirstTV = null;
    target.avatarThirdImg = null;
    target.nameThirdTV = null;
    target.recycleView = null;
    target.rankNumTv = null;
    target.rankNumImg = null;
    target.myContentTv = null;
    target.giftNumTv = null;
    target.myInfoLayout = null;
    target.avatarFrameView = null;
    target.sendGiftThird = null;
    target.sendGiftSecond = null;
    target.sendGiftFirst = null;
  }
}
