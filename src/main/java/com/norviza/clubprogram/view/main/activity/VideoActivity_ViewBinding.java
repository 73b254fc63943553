/*
 * Connects VideoActivity's annotated view fields to views found in the inflated layout, and routes
 * clicks on the five layout_* containers to onViewClicked; unbind reverses this. Each lookup is
 * required, so a missing or wrongly typed id throws during construction rather than leaving a null
 * field. The clickable views are also kept in private fields so unbind can detach their listeners
 * after the activity's fields are cleared. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.DetailControlVideo;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, which is how a repeated unbind is detected.
   */
  private VideoActivity target;

  private View viewLayoutLike;

  private View viewLayoutHot;

  private View viewLayoutChat;

  private View viewLayoutShare;

  private View viewLayoutUnlock;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between finding it, casting it into the activity's
    // field and attaching its listener.
    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", DetailControlVideo.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // The view is found once and then cast, so the same object is stored in the activity field,
    // saved locally and given the click listener. The description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.layout_like, "field 'layoutLike' and method 'onViewClicked'");
    target.layoutLike = Utils.castView(view, R.id.layout_like, "field 'layoutLike'", FrameLayout.class);
    viewLayoutLike = view;
    // Filters rapid repeat clicks before forwarding to onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_hot, "field 'layoutHot' and method 'onViewClicked'");
    target.layoutHot = Utils.castView(view, R.id.layout_hot, "field 'layoutHot'", FrameLayout.class);
    viewLayoutHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chat, "field 'layoutChat' and method 'onViewClicked'");
    target.layoutChat = Utils.castView(view, R.id.layout_chat, "field 'layoutChat'", FrameLayout.class);
    viewLayoutChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", FrameLayout.class);
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_unlock, "field 'layoutUnlock' and method 'onViewClicked'");
    target.layoutUnlock = Utils.castView(view, R.id.layout_unlock, "field 'layoutUnlock'", FrameLayout.class);
    viewLayoutUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutVideoOperation = Utils.findRequiredViewAsType(source, R.id.layout_video_operation, "field 'layoutVideoOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Refuses a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding on to views after unbind.
    target.videoPlayer = null;
    target.imageView = null;
    target.tvDesc = null;
    target.tvLike = null;
    target.layoutLike = null;
    target.tvHot = null;
    target.layoutHot = null;
    target.layoutChat = null;
    target.layoutShare = null;
    target.tvUnlock = null;
    target.layoutUnlock = null;
    target.layoutVideoOperation = null;

    // Listeners are removed through the saved local references, because the activity's fields were
    // already nulled above.
    viewLayoutLike.setOnClickListener(null);
    viewLayoutLike = null;
    viewLayoutHot.setOnClickListener(null);
    viewLayoutHot = null;
    viewLayoutChat.setOnClickListener(null);
    viewLayoutChat = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutUnlock.setOnClickListener(null);
    viewLayoutUnlock = null;
  }
}
