/*
 * Connects each @BindView field of UserGiftWallDetailActivity to its view, and later releases
 * those references. The constructor looks up every id under the given root view as a required view
 * of the stated type, and unbind sets the same fields back to null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class UserGiftWallDetailActivity_ViewBinding implements Unbinder {
  private UserGiftWallDetailActivity target;

  @UiThread
  public UserGiftWallDetailActivity_ViewBinding(UserGiftWallDetailActivity target, View source) {
    this.target = target;

    // Each lookup names the field in its message, so a missing id or a wrong view type in the
    // layout is reported against that field.
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatarImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.giftWallAllTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_all, "field 'giftWallAllTv'", TextView.class);
    target.giftWallSendTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_send, "field 'giftWallSendTv'", TextView.class);
    target.giftWallReceivedTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_received, "field 'giftWallReceivedTv'", TextView.class);
    target.giftWallRankTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_rank, "field 'giftWallRankTv'", TextView.class);
    target.recycleViewTab = Utils.findRequiredViewAsType(source, R.id.recycle_tab, "field 'recycleViewTab'", RecyclerView.class);
    target.recycleViewContent = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recycleViewContent'", RecyclerView.class);
    target.scrollTipImg = Utils.findRequiredViewAsType(source, R.id.img_scroll_tip, "field 'scrollTipImg'", ImageView.class);
    target.showUnlockTv = Utils.findRequiredViewAsType(source, R.id.tv_show_unlock, "field 'showUnlockTv'", TextView.class);
    target.showLockTv = Utils.findRequiredViewAsType(source, R.id.tv_show_lock, "field 'showLockTv'", TextView.class);
    target.giftBonusImg = Utils.findRequiredViewAsType(source, R.id.img_gift_bonus, "field 'giftBonusImg'", ImageView.class);
    target.giftCollectionRankView = Utils.findRequiredViewAsType(source, R.id.view_gift_collection_rank, "field 'giftCollectionRankView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftWallDetailActivity target = this.target;
    // unbind works once per binding. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the binding from holding on to the activity's views after
    // unbinding. Any later use of these fields sees null.
    target.backTv = null;
    target.avatarImg = null;
    target.nameTv = null;
    target.giftWallAllTv = null;
    target.giftWallSendTv = null;
    target.giftWallReceivedTv = null;
    target.giftWallRankTv = null;
    target.recycleViewTab = null;
    target.recycleViewContent = null;
    target.scrollTipImg = null;
    target.showUnlockTv = null;
    target.showLockTv = null;
    target.giftBonusImg = null;
    target.giftCollectionRankView = null;
  }
}
