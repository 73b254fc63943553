package com.norviza.clubprogram.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;

import app.util.DeepLinkHandler;
import app.util.TitleBarController;

public class WebviewActivity extends BaseActivity {

    private TitleBarController titleBar;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private boolean keyboardHidden = false;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url));
    }

    public static void startWithTitleOption(Context context, String url, boolean hideTitle) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url).putExtra("hideTitle", hideTitle));
    }

    private void initWebView() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again and sets the progress,
                // so the next navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.setTitle(title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in order, so a URL matching several patterns takes the first branch.
                // Returning true cancels the WebView's own load, including the close-keyboard case
                // that falls through. For other links, DeepLinkHandler's result decides whether
                // the WebView loads them.
                if (url.contains("mlt://back") || url.contains("in-app")) {
                    finish();
                    return true;
                } else if (url.contains("mls://close-model")) {
                    goHomeOrLogin();
                    return true;
                } else if (url.contains("mls://close-keyboard")) {
                    titleBar.getBackLayout().setVisibility(View.GONE);
                    keyboardHidden = true;
                } else {
                    return DeepLinkHandler.handleLink(WebviewActivity.this, getSupportFragmentManager(), url);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupWindow() {
        titleBar = new TitleBarController(this);

        // Without a url it returns before any settings or loading, leaving the page blank;
        // titleBar is already created by then.
        String url = getIntent().getStringExtra("url");
        if (url == null)
            return;
        if (getIntent().getBooleanExtra("hideTitle", false)) {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            url += "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
            rlTitle.setVisibility(View.GONE);
        }
        // Any URL containing "login", including one extended above, hides the back button.
        if (url.contains("login")) {
            titleBar.getBackLayout().setVisibility(View.GONE);
        }
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.loadUrl(url);
        initWebView();
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens MainActivity when logged in and PreOneClickLoginActivity otherwise, then finishes this
     * screen in both cases.
     */
    public void goHomeOrLogin() {
        if (MyApplication.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PreOneClickLoginActivity.class));
        }
        finish();
    }

    @Override
    protected void initListeners() {

    }
}
