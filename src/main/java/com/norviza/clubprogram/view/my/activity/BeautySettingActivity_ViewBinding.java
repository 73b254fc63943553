/*
 * Assigns the five view fields of BeautySettingActivity from the inflated source view when
 * constructed, and clears them again in unbind. It holds the activity only between those two
 * calls.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.FaceUnityView;
import com.honey.online.R;

public class BeautySettingActivity_ViewBinding implements Unbinder {
  private BeautySettingActivity target;

  @UiThread
  public BeautySettingActivity_ViewBinding(BeautySettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
    target.switchCameraLayout = Utils.findRequiredViewAsType(source, R.id.view_switch_camera, "field 'switchCameraLayout'", FrameLayout.class);
    target.fuView = Utils.findRequiredViewAsType(source, R.id.fu_view, "field 'fuView'", FaceUnityView.class);
    target.beautyButton = Utils.findRequiredViewAsType(source, R.id.btn_beauty, "field 'beautyButton'", LinearLayout.class);
    target.localVideo = Utils.findRequiredViewAsType(source, R.id.local_video_view, "field 'localVideo'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySettingActivity target = this.target;
    // Unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above.
    this.target = null;

    target.rlBtnBack = null;
    target.switchCameraLayout = null;
    target.fuView = null;
    target.beautyButton = null;
    target.localVideo = null;
  }
}
