/*
 * Binds the three views of an ActivityFragment layout to its annotated fields and clears them
 * again on unbind. The constructor looks up each view by id in the given source view and casts it
 * to the field's type. unbind nulls those fields and the stored fragment, so a second unbind
 * throws IllegalStateException.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment activity;

  @UiThread
  public ActivityFragment_ViewBinding(ActivityFragment activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // layout changes must keep these ids and types.
    activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    activity.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.webview = null;
    target.progressBar = null;
    target.swipeLayout = null;
  }
}
