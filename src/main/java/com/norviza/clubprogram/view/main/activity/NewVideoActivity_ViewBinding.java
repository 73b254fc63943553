/*
 * Binds NewVideoActivity's player, back button text and expandable text fields to views found by
 * id, and clears them on unbind. findRequiredViewAsType fails when a view is missing or has
 * another type. A second unbind throws, because target is already null by then.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.SimpleControlVideo;

public class NewVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second call is caught.
   */
  private NewVideoActivity target;

  @UiThread
  public NewVideoActivity_ViewBinding(NewVideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimpleControlVideo.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
    target.epText = Utils.findRequiredViewAsType(source, R.id.ep_text, "field 'epText'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.videoPlayer = null;
    target.backTv = null;
    target.epText = null;
  }
}
