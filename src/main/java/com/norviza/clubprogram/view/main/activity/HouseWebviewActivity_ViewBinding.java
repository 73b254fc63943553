/*
 * Binds HouseWebviewActivity's five view fields to views found by id in the inflated layout, and
 * clears them on unbind. The constructor fills each field through Utils.findRequiredViewAsType,
 * which fails when a view is missing or has another type. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.GameHouseLoadingView;

public class HouseWebviewActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null so that a repeat call is caught.
   */
  private HouseWebviewActivity target;

  @UiThread
  public HouseWebviewActivity_ViewBinding(HouseWebviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gameLoading = Utils.findRequiredViewAsType(source, R.id.view_game_loading, "field 'gameLoading'", FrameLayout.class);
    target.gameLoadingStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_loading_status, "field 'gameLoadingStatusTv'", TextView.class);
    target.gameLoadingRetryTv = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'gameLoadingRetryTv'", TextView.class);
    target.gameLoadingView = Utils.findRequiredViewAsType(source, R.id.game_loading_progress, "field 'gameLoadingView'", GameHouseLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.webView = null;
    target.gameLoading = null;
    target.gameLoadingStatusTv = null;
    target.gameLoadingRetryTv = null;
    target.gameLoadingView = null;
  }
}
