/*
 * Binds seven views of the public chat layout to fields on the fragment and clears them in unbind,
 * with no click listeners involved.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PubChatFragment_ViewBinding implements Unbinder {
  private PubChatFragment target;

  /**
   * Each lookup throws IllegalStateException if its id is missing or the view is of the wrong
   * class, so the layout must hold all seven views.
   */
  @UiThread
  public PubChatFragment_ViewBinding(PubChatFragment target, View source) {
    this.target = target;

    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svgaImageView, "field 'svgaImageView'", SVGAImageView.class);
    target.layoutChatGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_chat_gift_animation, "field 'layoutChatGiftAnimation'", RelativeLayout.class);
    target.ivChatGift = Utils.findRequiredViewAsType(source, R.id.iv_chat_gift, "field 'ivChatGift'", ImageView.class);
    target.giftNumAnimation = Utils.findRequiredViewAsType(source, R.id.giftNumAnimation, "field 'giftNumAnimation'", SVGAImageView.class);
    // As in the chat binding, layout_warn must be an ImageView despite its name.
    target.layoutWarn = Utils.findRequiredViewAsType(source, R.id.layout_warn, "field 'layoutWarn'", ImageView.class);
    target.tvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'tvChatCount'", TextView.class);
    // The field name leaves out "invite" from the id img_invite_open_status.
    target.imgOpenStatus = Utils.findRequiredViewAsType(source, R.id.img_invite_open_status, "field 'imgOpenStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubChatFragment target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svgaImageView = null;
    target.layoutChatGiftAnimation = null;
    target.ivChatGift = null;
    target.giftNumAnimation = null;
    target.layoutWarn = null;
    target.tvChatCount = null;
    target.imgOpenStatus = null;
  }
}
