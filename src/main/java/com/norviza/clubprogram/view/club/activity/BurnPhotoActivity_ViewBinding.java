/*
 * Finds the four views a BurnPhotoActivity uses (the zoomable image, the countdown overlay, its
 * text and the progress ring) in the activity's layout and assigns them to its fields, then sets
 * them back to null on unbind.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcw.library.imagepicker.view.PinchImageView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.CircularProgressView;

public class BurnPhotoActivity_ViewBinding implements Unbinder {
  private BurnPhotoActivity target;

  @UiThread
  public BurnPhotoActivity_ViewBinding(BurnPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BurnPhotoActivity_ViewBinding(BurnPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PinchImageView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", FrameLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BurnPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.imageView = null;
    target.layoutCount = null;
    // After this the activity's tvCount is null, and the countdown in BurnPhotoActivity checks for
    // that and closes the screen.
    target.tvCount = null;
    target.progress = null;
  }
}
