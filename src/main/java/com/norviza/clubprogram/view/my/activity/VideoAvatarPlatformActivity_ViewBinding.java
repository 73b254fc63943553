/*
 * Binds the list and the detail text of the video avatar platform page to their layout views by id
 * and expected type, and clears both on unbind. A missing or mistyped view throws during
 * construction. Calling unbind twice throws, because the first call nulls the target.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class VideoAvatarPlatformActivity_ViewBinding implements Unbinder {
  private VideoAvatarPlatformActivity target;

  @UiThread
  public VideoAvatarPlatformActivity_ViewBinding(VideoAvatarPlatformActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'detailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAvatarPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.detailTv = null;
  }
}
