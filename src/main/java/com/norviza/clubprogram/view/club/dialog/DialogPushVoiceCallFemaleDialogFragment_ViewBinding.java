/*
 * Finds the dialog fragment's views inside a source view by resource id and assigns them to the
 * target's fields. Clicks on the voice control icon and on the join button go to target.onClick
 * through ButterKnife's debouncing listener. This binder also keeps the two clickable views, so
 * that unbind can detach their listeners after it clears every view field on the target. Binding
 * happens once, in the constructor; unbind may then run once, and a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.RoundImageView;
import com.yj.videoshow.widgets.RoundRectImageView;

public class DialogPushVoiceCallFemaleDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private DialogPushVoiceCallFemaleDialogFragment target;

  private View voiceControlView;

  /**
   * The join button has no field on the target, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View joinButtonView;

  @UiThread
  public DialogPushVoiceCallFemaleDialogFragment_ViewBinding(
      final DialogPushVoiceCallFemaleDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or the view has another
    // type; the quoted text names the field in that error.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", RoundImageView.class);
    target.tvNewcomerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNewcomerName'", TextView.class);
    target.playAnim = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'playAnim'", LottieAnimationView.class);
    // Fetched untyped and cast on the next line, because the same view both fills ivVoicePlayIcon
    // and receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_voice_control, "field 'ivVoicePlayIcon' and method 'onClick'");
    target.ivVoicePlayIcon = Utils.castView(view, R.id.iv_voice_control, "field 'ivVoicePlayIcon'", ImageView.class);
    voiceControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No type is checked here, so any view with this id is accepted.
    target.llNewcomerPhotoList = Utils.findRequiredView(source, R.id.ll_newcomer_photo_list, "field 'llNewcomerPhotoList'");
    target.imgCharmLevel = Utils.findRequiredViewAsType(source, R.id.img_charm_level, "field 'imgCharmLevel'", ImageView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvVoiceTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_diamond_price, "field 'tvPrice'", TextView.class);
    target.rrivNewcomerPhoto1 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo1, "field 'rrivNewcomerPhoto1'", RoundRectImageView.class);
    target.rrivNewcomerPhoto2 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo2, "field 'rrivNewcomerPhoto2'", RoundRectImageView.class);
    target.rrivNewcomerPhoto3 = Utils.findRequiredViewAsType(source, R.id.rriv_newcomer_photo3, "field 'rrivNewcomerPhoto3'", RoundRectImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_newcomer_btn_join, "method 'onClick'");
    joinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPushVoiceCallFemaleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.tvNewcomerName = null;
    target.playAnim = null;
    target.ivVoicePlayIcon = null;
    target.llNewcomerPhotoList = null;
    target.imgCharmLevel = null;
    target.tvVoiceTime = null;
    target.tvPrice = null;
    target.rrivNewcomerPhoto1 = null;
    target.rrivNewcomerPhoto2 = null;
    target.rrivNewcomerPhoto3 = null;

    // Removing the listeners drops the anonymous classes that hold target, so the fragment is no
    // longer reachable through these views.
    voiceControlView.setOnClickListener(null);
    voiceControlView = null;
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
  }
}
