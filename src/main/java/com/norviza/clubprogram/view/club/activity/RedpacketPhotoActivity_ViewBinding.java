/*
 * Binds the four views RedpacketPhotoActivity declares with @BindView, looking each id up in the
 * source view, casting it to the field's type and failing if it is absent. The one-argument
 * constructor uses the window's decor view as the source.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcw.library.imagepicker.view.PinchImageView;
import com.norviza.clubprogram.R;

public class RedpacketPhotoActivity_ViewBinding implements Unbinder {
  private RedpacketPhotoActivity target;

  public RedpacketPhotoActivity_ViewBinding(RedpacketPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedpacketPhotoActivity_ViewBinding(RedpacketPhotoActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PinchImageView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.layoutUnlock = Utils.findRequiredViewAsType(source, R.id.layout_unlock, "field 'layoutUnlock'", LinearLayout.class);
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RedpacketPhotoActivity target = this.target;
    // A second unbind throws; clearing target first makes the binding single-use and drops its
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvDiamond = null;
    target.layoutUnlock = null;
    target.layoutCover = null;
  }
}
