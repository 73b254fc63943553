/*
 * Fills the preview activity's pager, page counter, delete button and back button from the root
 * view by resource id, and unbind nulls the same four fields. The constructor fails at once if a
 * view is missing or of another type. Unbind may run only once, because the cleared target makes a
 * second call throw.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.lcw.library.imagepicker.view.HackyViewPager;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  @UiThread
  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target, View source) {
    this.target = target;

    // These ids mirror the activity's @BindView declarations, so an id changed in one place must
    // change in the other.
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vp_dynamic_preview, "field 'vpPreview'", HackyViewPager.class);
    target.tvPicListInfo = Utils.findRequiredViewAsType(source, R.id.tv_pic_list_info, "field 'tvPicListInfo'", TextView.class);
    target.ivDynamicPicListDelete = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_pic_list_delete, "field 'ivDynamicPicListDelete'", ImageView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPreview = null;
    target.tvPicListInfo = null;
    target.ivDynamicPicListDelete = null;
    target.imageBack = null;
  }
}
