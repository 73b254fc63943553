/*
 * Shows a web page whose address comes in the arguments, with pull-to-refresh and a progress bar
 * that tracks loading. initView relies on the annotated view fields already being bound. It
 * configures the WebView and loads the URL. It then attaches a WebChromeClient that drives the
 * progress bar and a WebViewClient that hands each navigation to DeepLinkHandler.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;

import app.util.DeepLinkHandler;

public class ActivityFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The URL is stored under the "url" key that initView reads back. A null url leaves the page
     * blank, because initView returns before any setup.
     */
    public static ActivityFragment newInstance(String url) {
        Bundle args = new Bundle();
        ActivityFragment f = new ActivityFragment();
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    private void initWebChromeClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 拦截WebView的加载进度条
                if (progressBar == null) return;
                // At 100 the bar is hidden. Any lower value makes it visible again if it was
                // hidden and sets its progress: for example, 40 shows the bar at 40. This is how a
                // reload brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    //设置进度值
                    progressBar.setProgress(newProgress);
                }

            }
        });
    }

    @Override
    protected void initView() {
        String url = getArguments().getString("url");
        if (url == null) {
            return;
        }
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportMultipleWindows(true);

        // The refresh spinner stops as soon as the reload is requested, so only the progress bar
        // shows load progress after a pull.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
                swipeLayout.setRefreshing(false);
            }
        });

        webview.loadUrl(url);
        initWebChromeClient();

        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, and false lets it
                // navigate. DeepLinkHandler makes that decision for every link.
                return DeepLinkHandler.handleLink(getActivity(), getChildFragmentManager(), url);
            }
        });
    }

}
