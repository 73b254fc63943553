/*
 * Hosts a WebView with two tabs, account and health, each loading a per-user page that carries the
 * user id and token in its query string. initView applies the WebView settings, installs the
 * progress and URL-interception clients, wires the tab and back buttons, and loads the tab chosen
 * by the pos extra. URLs the page navigates to are either handled here as close or home signals or
 * handed to DeepLinkHandler. onDestroy stops and destroys the WebView.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;

import app.util.DeepLinkHandler;

public class AccountWebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_account)
    LinearLayout accountLayout;
    @BindView(R.id.ll_health)
    LinearLayout healthLayout;
    @BindView(R.id.tv_left)
    TextView backTv;

    /**
     * These values are stored in the pos extra by start and compared against currentTab; any other
     * pos value leaves loadCurrentTab with nothing to load.
     */
    public static int TAB_ACCOUNT = 0;
    public static int TAB_HEALTH = 1;

    private int currentTab = TAB_ACCOUNT;

    public static void start(Context context, int pos) {
        context.startActivity(new Intent(context, AccountWebviewActivity.class).putExtra("pos", pos));
    }

    /**
     * Highlights the selected tab and loads its page. Without user info it returns before touching
     * either, so the previous selection and page stay. On the account tab, sex 1 selects the first
     * URL and any other value the second; for example, user 42 with sex 2 gets the second URL with
     * user_id=42.
     */
    private void loadCurrentTab() {
        UserInfo userInfo2 = MyApplication.getInstance().getUserInfo();
        if (userInfo2 == null) {
            return;
        }
        if (currentTab == TAB_ACCOUNT) {
            accountLayout.setSelected(true);
            healthLayout.setSelected(false);
            if (userInfo2.getSex() == 1) {
                webview.loadUrl("https://web.example/background/user-vip?user_id=" + userInfo2.getUserId() + "&token=" + userInfo2.getToken());
            } else {
                webview.loadUrl("https://web.example/background/charm-level?user_id=" + userInfo2.getUserId() + "&token=" + userInfo2.getToken());
            }
        } else if (currentTab == TAB_HEALTH) {
            accountLayout.setSelected(false);
            healthLayout.setSelected(true);
            webview.loadUrl("https://web.example/background/health-level.html?user_id=" + userInfo2.getUserId() + "&token=" + userInfo2.getToken());
        }
    }

    private void initWebClients() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 hides the bar. Any lower value re-shows the bar if hidden and
                // updates it, so a new load after a finished one brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完成
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // These are substring checks on the whole URL, so the markers may appear anywhere,
                // including the query. Both handled cases return true so the WebView does not load
                // them; any other URL returns whatever DeepLinkHandler decides.
                if (url.contains("mlt://back") || url.contains("in-app")) {
                    finish();
                } else if (url.contains("mls://close-model")) {
                    goHomeOrLogin();
                } else {
                    return DeepLinkHandler.handleLink(AccountWebviewActivity.this, getSupportFragmentManager(), url);
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_webview;
    }

    @Override
    protected void initView() {
        currentTab = getIntent().getIntExtra("pos", TAB_ACCOUNT);

        webview.getSettings().setLoadWithOverviewMode(true); //手机屏幕自适应显示
        webview.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webview.getSettings().setSupportZoom(true); //支持缩放
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setSupportMultipleWindows(false); //多窗口

        // Clients are installed before the first loadCurrentTab, so that load already reports
        // progress and passes through URL interception.
        initWebClients();

        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //开启混合模式 https与http混合加载

        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = TAB_ACCOUNT;
                loadCurrentTab();
            }
        });

        healthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = TAB_HEALTH;
                loadCurrentTab();
            }
        });
        
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadCurrentTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super tears down the activity.
        webview.stopLoading();
        webview.destroy();
        super.onDestroy();
    }

    /**
     * Logged-in users go to MainActivity and others to PreOneClickLoginActivity; this activity
     * finishes in both cases.
     */
    public void goHomeOrLogin() {
        if (MyApplication.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PreOneClickLoginActivity.class));
        }
        finish();
    }
}
