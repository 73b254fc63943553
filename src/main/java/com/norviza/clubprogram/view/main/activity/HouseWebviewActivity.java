/*
 * Hosts a downloaded HTML game in a WebView. When the presenter delivers game details through
 * showHomeDetail, checkAndDownloadGame asks GameCacheManager whether the cached copy is ready,
 * downloading it if not, and then loadGamePage points the WebView at a loopback URL. The
 * WebViewClient from setupWebViewClient answers each request to that host from files under
 * gameDir, which loadGamePage assigns before loading. The page talks back through the JBridge
 * object to hide the loading overlay or close the activity, and the retry button reruns whichever
 * step failed.
 */
package com.norviza.clubprogram.view.main.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.widget.GameHouseLoadingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.presenter2.GameHomePresenter;
import app.presenter2.GameHomeView;

import app.util.FileUtils;
import app.util.GameCacheManager;
import app.util.MimeUtils;

public class HouseWebviewActivity extends BaseMvpActivity<GameHomePresenter> implements GameHomeView{

    private static final String logTag = "HouseWebviewActivity";

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.view_game_loading)
    FrameLayout gameLoading;
    @BindView(R.id.tv_loading_status)
    TextView gameLoadingStatusTv;
    @BindView(R.id.tv_retry)
    TextView gameLoadingRetryTv;
    @BindView(R.id.game_loading_progress)
    GameHouseLoadingView gameLoadingView;

    /**
     * Filled in initView with any "co.user." prefix removed, then sent to the page as the targetId
     * query parameter.
     */
    private String targetId = null; //目标用户ID
    /**
     * Null until showHomeDetail runs; the retry handler uses this to tell a failed detail fetch
     * from a failed download.
     */
    private GameDetailData gameDetail;
    /**
     * Versioned game folder, the "game" files directory plus /gameId/versionCode; the request
     * interceptor reads it on every request.
     */
    private String gameDir;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry "targetId", since replace is called on it directly;
        // "co.user.42" becomes "42".
        targetId = getIntent().getStringExtra("targetId").replace("co.user.","");
        gameLoadingRetryTv.setOnClickListener(v -> {
            // No details means onHomeError reported the failure, so the details are fetched again;
            // otherwise the download failed and is retried.
            if (gameDetail == null) {
                gameLoadingRetryTv.setVisibility(View.GONE);
                presenter.loadGameDetail();
            } else {
                checkAndDownloadGame();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadGameDetail();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GameHomePresenter createPresenter() {
        return new GameHomePresenter();
    }

    /**
     * Detaches the view, drops its listeners and clients, then blanks and destroys it; any
     * throwable is only printed, so onDestroy still reaches super.onDestroy().
     */
    private void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.setOnTouchListener(null);
                webView.setOnKeyListener(null);
                webView.setOnFocusChangeListener(null);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                // Replacing the game page with a blank one stops its scripts before the view is
                // destroyed.
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * Shows the overlay, then either loads at once from a ready cache or downloads first.
     */
    private void checkAndDownloadGame() {
        gameLoading.setVisibility(View.VISIBLE);
        gameLoadingRetryTv.setVisibility(View.GONE);
        int status = GameCacheManager.getGameStatus(this, gameDetail);
        if (status == GameCacheManager.STATUS_READY) {
            loadGamePage();
            return;
        }
        // Only a missing or outdated version clears the old files; any other status that is not
        // ready goes straight to the download.
        if (status == GameCacheManager.STATUS_NO_VERSION || status == GameCacheManager.STATUS_OUTDATED) {
            GameCacheManager.clearGameCache(this, gameDetail);
        }
        gameLoadingStatusTv.setText("下载中...");
        GameCacheManager.downloadGame(this, gameDetail, new GameCacheManager.InstallCallback() {
            @Override
            public void onSuccess(String versionCode) {
                dismissProgress();
                // The gameLoading overlay is hidden later, when the page calls JsBridge.onLoad.
                loadGamePage();
            }

            @Override
            public void onFailure() {
                dismissProgress();
                // The view changes are posted to the UI thread, so this path works whichever
                // thread the callback runs on.
                runOnUiThread(() -> {
                    gameLoadingStatusTv.setText("下载失败");
                    gameLoadingRetryTv.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     *    加载游戏页面（支持动态目录）
     */
    @SuppressLint("JavascriptInterface")
    private void loadGamePage() {
        // Per-game folder; the version code is appended below to form gameDir.
        String gameDirTmp = FileUtils.getFilesDir(this, "game")
                + "/" + gameDetail.getGameId();
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the game page and for its calls into JBridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // The client is installed before loadUrl, so the first request to the loopback host is
        // already intercepted.
        setupWebViewClient();
        // Assigned before loadUrl, so every intercepted request resolves against this version's
        // folder.
        gameDir = gameDirTmp + "/" + gameDetail.getVersionCode()  ;
        try {
            webView.loadUrl("http://127.0.0.1/" + "index.html?userId=" + MyApplication.getInstance().getUserInfo().getUserId() + "&targetId=" + targetId + "&release=1&token=" + MyApplication.getInstance().getUserInfo().getToken()+ "&api=" +  URLEncoder.encode( "https://api.service.example/", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach this object under the name JBridge.
        webView.addJavascriptInterface(new JsBridge(), "JBridge");
    }

    /**
     * The WebView calls these methods off the UI thread, so each one posts its view work to the UI
     * thread.
     */
    public class JsBridge{
        @JavascriptInterface
        public void onLoad(int type) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameLoading.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void closeWebview(){
            runOnUiThread(()->{
                finish();
            });
        }
    }

    private void setupWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                if (url.toString().contains("127.0.0.1")) {
                    try {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Access-Control-Allow-Origin", "*");
                        headers.put("Access-Control-Allow-Headers", "Content-Type");

                        // Any path containing ".js" is typed text/javascript; other types come
                        // from MimeUtils, with a generic binary type when none is found.
                        String mime = url.getPath().contains(".js") ? "text/javascript"
                                : MimeUtils.getMimeType(url.toString());
                        if (TextUtils.isEmpty(mime)) {
                            mime = "application/octet-stream";
                        }

                        // getPath() starts with a slash, so "/index.html" maps to gameDir +
                        // "/index.html".
                        String fileName = gameDir + url.getPath();
                        File baseDir = new File(gameDir).getCanonicalFile();
                        File file = new File(fileName).getCanonicalFile();
                        // Both paths are canonical, so ".." segments are resolved; a request such
                        // as "/../other/a.png" lands outside gameDir and goes to default handling
                        // instead of being read.
                        if (!file.getPath().startsWith(baseDir.getPath() + File.separator)) {
                            return super.shouldInterceptRequest(view, request);
                        }
                        if (!TextUtils.isEmpty(mime)) {
                            // A missing file makes FileInputStream throw FileNotFoundException, an
                            // IOException, so the request falls back to default loading.
                            return new WebResourceResponse(mime, "", 200, "ok",
                                    headers, new FileInputStream(file));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

        });
    }

    @Override
    public void onHomeError(String message) {
        showToast(message);
        gameLoadingStatusTv.setText("下载失败");
        gameLoadingRetryTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHomeDetail(GameDetailData gameDetailData) {
        gameDetail = gameDetailData;
        checkAndDownloadGame();
    }

    @Override
    protected void onDestroy() {
        destroyWebView(webView);
        super.onDestroy();
    }


}
