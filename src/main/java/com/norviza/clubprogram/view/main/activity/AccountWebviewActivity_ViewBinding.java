/*
 * Binds AccountWebviewActivity's WebView, progress bar, two tab layouts and back text from the
 * given source view into its fields. Utils throws if any required view is missing or of the wrong
 * type. unbind nulls the same five fields. No clicks are bound here, since the activity sets its
 * own listeners in initView.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AccountWebviewActivity_ViewBinding implements Unbinder {
  private AccountWebviewActivity target;

  @UiThread
  public AccountWebviewActivity_ViewBinding(AccountWebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'accountLayout'", LinearLayout.class);
    target.healthLayout = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'healthLayout'", LinearLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountWebviewActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
    target.accountLayout = null;
    target.healthLayout = null;
    target.backTv = null;
  }
}
