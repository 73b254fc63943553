/*
 * Looks up the chat screen's views by resource id inside source and stores typed references into
 * the chat fragment's fields; unbind clears those fields again. No click listeners are attached
 * here, so unbind only has to null fields. Each binding can be unbound once.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.RemovableView;

public class EaseChatFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind sees null and throws.
   */
  private EaseChatFragment target;

  /**
   * Runs on the UI thread after the layout is inflated. Each findRequiredViewAsType throws
   * IllegalStateException, with the quoted field in the message, when the id is missing or the
   * view is not of the given class, so all fifteen views must exist in the layout.
   */
  @UiThread
  public EaseChatFragment_ViewBinding(EaseChatFragment target, View source) {
    this.target = target;

    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
    target.cartoonImg = Utils.findRequiredViewAsType(source, R.id.img_cartoon, "field 'cartoonImg'", ImageView.class);
    target.layoutChatGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_chat_gift_animation, "field 'layoutChatGiftAnimation'", RelativeLayout.class);
    target.ivChatGift = Utils.findRequiredViewAsType(source, R.id.iv_chat_gift, "field 'ivChatGift'", ImageView.class);
    target.giftNumAnimation = Utils.findRequiredViewAsType(source, R.id.giftNumAnimation, "field 'giftNumAnimation'", SVGAImageView.class);
    // layoutWarn is bound as an ImageView, not a layout class, so the layout's layout_warn must be
    // an ImageView.
    target.layoutWarn = Utils.findRequiredViewAsType(source, R.id.layout_warn, "field 'layoutWarn'", ImageView.class);
    target.intimacyLevelImg = Utils.findRequiredViewAsType(source, R.id.img_intimacy_level, "field 'intimacyLevelImg'", ImageView.class);
    target.intimacyValueTv = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_value, "field 'intimacyValueTv'", TextView.class);
    target.userVipView = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'userVipView'", FrameLayout.class);
    target.userCharmView = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'userCharmView'", FrameLayout.class);
    target.friendLevelImg = Utils.findRequiredViewAsType(source, R.id.img_friend_level, "field 'friendLevelImg'", ImageView.class);
    target.titleRightView = Utils.findRequiredViewAsType(source, R.id.view_title_right, "field 'titleRightView'", LinearLayout.class);
    // floatVideoView and videoPlayer use the app's own widget classes, so the layout must declare
    // those types or subclasses of them.
    target.floatVideoView = Utils.findRequiredViewAsType(source, R.id.view_float_video, "field 'floatVideoView'", RemovableView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", MultiSampleVideo.class);
    target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseChatFragment target = this.target;
    // Nulling this.target before the fields makes unbind fail fast if it is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.cartoonImg = null;
    target.layoutChatGiftAnimation = null;
    target.ivChatGift = null;
    target.giftNumAnimation = null;
    target.layoutWarn = null;
    target.intimacyLevelImg = null;
    target.intimacyValueTv = null;
    target.userVipView = null;
    target.userCharmView = null;
    target.friendLevelImg = null;
    target.titleRightView = null;
    target.floatVideoView = null;
    target.videoPlayer = null;
    target.closeWindowImg = null;
  }
}
