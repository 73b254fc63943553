/*
 * Links IntimacyValueActivity's annotated view fields to the views of a given root, and clears
 * them again later. The constructor looks up each id in source, checks its type and stores it into
 * the matching field of target. unbind drops the stored target and sets every one of those fields
 * back to null. It can run only once for each binding.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class IntimacyValueActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields this binding fills. unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private IntimacyValueActivity target;

  @UiThread
  public IntimacyValueActivity_ViewBinding(IntimacyValueActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class. The quoted field name is used only in that error message. Every id in
    // activity_intimacy_value must therefore exist with the expected type.
    target.otherAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_other, "field 'otherAvatarImg'", ImageView.class);
    target.intimacyLevelImg = Utils.findRequiredViewAsType(source, R.id.img_intimacy_level, "field 'intimacyLevelImg'", ImageView.class);
    target.intimacyValueTv = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_value, "field 'intimacyValueTv'", TextView.class);
    target.myAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_avatar_me, "field 'myAvatarImg'", ImageView.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.view_voice, "field 'voiceView'", FrameLayout.class);
    target.voiceIconImg = Utils.findRequiredViewAsType(source, R.id.img_voice_icon, "field 'voiceIconImg'", ImageView.class);
    target.voiceWordTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_word, "field 'voiceWordTv'", TextView.class);
    target.voiceStatusImg = Utils.findRequiredViewAsType(source, R.id.img_voice_status, "field 'voiceStatusImg'", ImageView.class);
    target.picView = Utils.findRequiredViewAsType(source, R.id.view_pic, "field 'picView'", FrameLayout.class);
    target.picIconImg = Utils.findRequiredViewAsType(source, R.id.img_pic_icon, "field 'picIconImg'", ImageView.class);
    target.picWordTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_word, "field 'picWordTv'", TextView.class);
    target.picStatusImg = Utils.findRequiredViewAsType(source, R.id.img_pic_status, "field 'picStatusImg'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'videoView'", FrameLayout.class);
    target.videoIconImg = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'videoIconImg'", ImageView.class);
    target.videoWordTv = Utils.findRequiredViewAsType(source, R.id.tv_video_word, "field 'videoWordTv'", TextView.class);
    target.videoStatusImg = Utils.findRequiredViewAsType(source, R.id.img_video_status, "field 'videoStatusImg'", ImageView.class);
    target.goodFriendView = Utils.findRequiredViewAsType(source, R.id.view_good_friend, "field 'goodFriendView'", FrameLayout.class);
    target.goodFriendIconImg = Utils.findRequiredViewAsType(source, R.id.img_good_friend_icon, "field 'goodFriendIconImg'", ImageView.class);
    target.goodFriendWordTv = Utils.findRequiredViewAsType(source, R.id.tv_good_friend_word, "field 'goodFriendWordTv'", TextView.class);
    target.goodFriendStatusImg = Utils.findRequiredViewAsType(source, R.id.img_good_friend_status, "field 'goodFriendStatusImg'", ImageView.class);
    target.closeFriendView = Utils.findRequiredViewAsType(source, R.id.view_close_friend, "field 'closeFriendView'", FrameLayout.class);
    target.closeFriendIconImg = Utils.findRequiredViewAsType(source, R.id.img_close_friend_icon, "field 'closeFriendIconImg'", ImageView.class);
    target.closeFriendWordTv = Utils.findRequiredViewAsType(source, R.id.tv_close_friend_word, "field 'closeFriendWordTv'", TextView.class);
    target.closeFriendStatusImg = Utils.findRequiredViewAsType(source, R.id.img_close_friend_status, "field 'closeFriendStatusImg'", ImageView.class);
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntimacyValueActivity target = this.target;
    // A second call finds target already null and fails right away instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the local copy is used for the rest of the
    // method.
    this.target = null;

    // These are the same 25 fields the constructor assigned. Nulling them keeps the activity from
    // holding views after unbind. Any activity code that touches these fields after this point
    // would see null.
    target.otherAvatarImg = null;
    target.intimacyLevelImg = null;
    target.intimacyValueTv = null;
    target.myAvatarImg = null;
    target.voiceView = null;
    target.voiceIconImg = null;
    target.voiceWordTv = null;
    target.voiceStatusImg = null;
    target.picView = null;
    target.picIconImg = null;
    target.picWordTv = null;
    target.picStatusImg = null;
    target.videoView = null;
    target.videoIconImg = null;
    target.videoWordTv = null;
    target.videoStatusImg = null;
    target.goodFriendView = null;
    target.goodFriendIconImg = null;
    target.goodFriendWordTv = null;
    target.goodFriendStatusImg = null;
    target.closeFriendView = null;
    target.closeFriendIconImg = null;
    target.closeFriendWordTv = null;
    target.closeFriendStatusImg = null;
    target.layoutTips = null;
  }
}
