/*
 * Shows one image or video full screen, choosing what to show from intent extras that the static
 * start methods write. With an assignId it reveals the player and the like, hot, chat, share and
 * unlock bar. Without one it shows a local drawable, a video when the URL contains "mp4" or
 * urlType is 1, or else a remote image, and owners get a download action in the title bar.
 * Downloading runs requestDownloadPermission, then DownloadPermissionCallback, then downloadFile,
 * which fetches on a worker thread and reports back on the UI thread. onPause, onResume and
 * onDestroy touch the player only under that same video test.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.VideoData;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.widget.DetailControlVideo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


import app.presenter2.ShareView;
import app.presenter2.SharePresenter;

import permission.PermissionHelper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TitleBarController;

/**
 * As the ShareView of its SharePresenter, it receives onShareSuccess after onViewClicked calls
 * reqShare.
 */
public class VideoActivity extends BaseMvpActivity<SharePresenter> implements ShareView {


    @BindView(R.id.video_player)
    DetailControlVideo videoPlayer;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.layout_like)
    FrameLayout layoutLike;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.layout_hot)
    FrameLayout layoutHot;
    @BindView(R.id.layout_chat)
    FrameLayout layoutChat;
    @BindView(R.id.layout_share)
    FrameLayout layoutShare;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.layout_unlock)
    FrameLayout layoutUnlock;
    @BindView(R.id.layout_video_operation)
    LinearLayout layoutVideoOperation;
    private TitleBarController titleBar;

    /**
     * Package-private so DownloadPermissionCallback can read it. It stays null after
     * startWithLocalPic, which puts no videoUrl extra, so the lifecycle methods check for null
     * before using it.
     */
    String videoUrl;
    private String assignId;
    private int videoType;
    private ClubData clubData;
    private VideoData videoData;
    private boolean isOwner;


    /**
     * Created with the activity on the main thread, so it handles messages there. A what of 0
     * pauses a playing video or resumes a paused one, 1 pauses or else starts through
     * startPlayLogic instead of resuming, and 2 only pauses.
     */
    private Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (videoPlayer.getGSYVideoManager().isPlaying()) {
                        videoPlayer.onVideoPause();
                    } else {
                        videoPlayer.onVideoResume(false);
                    }

                    break;
                case 2:
                    if (videoPlayer.getGSYVideoManager().isPlaying()) {
                        videoPlayer.onVideoPause();
                    }
                    break;
                case 1:
                    if (videoPlayer.getGSYVideoManager().isPlaying()) {
                        videoPlayer.onVideoPause();
                    } else {
                        videoPlayer.startPlayLogic();
                    }

                    break;
            }
        }
    };
    /**
     * Set on the download thread just before copying starts, and read by the UI-thread completion
     * runnable for the media scan.
     */
    private String downloadedPath;//下载成功之后，保存的本地路径
    private int urlType;// 0 - 图片类型  1-- 视频类型
    /**
     * A value of 1 means the user already shared this video, so a share click only shows a toast.
     */
    private int isShare;
    private int isFree;

    @Override
    public void onShareSuccess() {
        showToast("分享成功");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        ClubUtil.setStatusBarMode(this, true);
        titleBar = new TitleBarController(this);
        titleBar.setBackgroundColor(Color.parseColor("#00000000"));
        GSYVideoType.setShowType(0);
    }

    /**
     * A value of 0 means no local picture; any other value is a drawable resource id shown in
     * imageView instead of loading videoUrl.
     */
    private int localPic = 0;

    @Override
    protected void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//防止录屏
        assignId = getIntent().getStringExtra("assignId");
        localPic = getIntent().getIntExtra("localPic", 0);
        // A non-null assignId selects the assignment view. urlType is not read here and keeps its
        // default 0, so the lifecycle video test then depends only on the URL containing "mp4".
        if (assignId != null) {
            layoutVideoOperation.setVisibility(View.VISIBLE);
            videoUrl = getIntent().getStringExtra("videoUrl");
            videoType = getIntent().getIntExtra("videoType", 0);
            isFree = getIntent().getIntExtra("isFree", 0);
            clubData = (ClubData) getIntent().getSerializableExtra("clubData");
            isShare = getIntent().getIntExtra("isShare", 0);
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
        } else {
            layoutVideoOperation.setVisibility(View.GONE);
            // The default 2 is neither type, so without the extra the URL text alone decides
            // between video and image below.
            urlType = getIntent().getIntExtra("urlType", 2);
            videoUrl = getIntent().getStringExtra("videoUrl");
            isOwner = getIntent().getBooleanExtra("isOwner", false);
            // Only owners get the download action, and its click goes through the storage
            // permission request first.
            if (isOwner) {
                TextView rightText = titleBar.getRightText();
                rightText.setText("下载视频");
                titleBar.setRightLayoutClickListener((v) -> {
                    requestDownloadPermission(v);
                });
            }


            // The local picture is tested first, so a start from startWithLocalPic with a nonzero
            // id never reaches videoUrl.contains while videoUrl is null. For example, ".../a.jpg"
            // with urlType 1 plays as video, and ".../a.jpg" with urlType 2 loads as an image.
            if (localPic != 0) {
                imageView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                ImageLoader.loadResource(imageView, localPic);
            } else if (videoUrl.contains("mp4") || urlType == 1) {
                imageView.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setUp(videoUrl, true, "");
                ImageLoader.loadPreload(videoPlayer.getmCoverImage(), videoUrl);
                videoPlayer.setIsTouchWiget(true);
                videoPlayer.startPlayLogic();
            } else {
                imageView.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                ImageLoader.loadCustom(imageView, videoUrl);
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter();
    }

    @Override
    public void onBackPressed() {
        // Clears the player's callbacks before the activity finishes. Unlike the other lifecycle
        // checks, this one tests only for "mp4" and ignores urlType.
        if (videoUrl != null && videoUrl.contains("mp4")) {
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every GSY player instance when this screen goes away, under the same video test
        // as initData.
        if (videoUrl != null && (videoUrl.contains("mp4") || urlType == 1)) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (videoUrl != null && (videoUrl.contains("mp4") || urlType == 1)) {
            videoPlayer.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoUrl != null && (videoUrl.contains("mp4") || urlType == 1)) {
            videoPlayer.onVideoResume(false);
        }
    }

    private boolean started = false;

    /**
     * Returns true only for MEDIA_MOUNTED, so storage that is mounted read-only or is absent
     * blocks downloading.
     */
    public static boolean isExternalStorageMounted() {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes no videoUrl, so initData relies on localPicId being nonzero to take the image branch.
     */
    public static void startWithLocalPic(Context context, int localPicId, int urlType) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("localPic", localPicId).putExtra("urlType", urlType));
    }

    /**
     * Returns without starting anything when the URL is null; enterVideoActivity delegates here.
     */
    public static void startWithUrl(Context context, String videoUrl) {
        if (videoUrl == null)
            return;
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", videoUrl));
    }

    public static void enterVideoActivity(Context context, String videoUrl) {
        startWithUrl(context, videoUrl);
    }

    public static void startWithUrlType(Context context, String videoUrl, int urlType) {
        if (videoUrl == null)
            return;
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", videoUrl).putExtra("urlType", urlType));
    }

    /**
     * The only starter that sets assignId; a non-null assignId makes initData show the operation
     * bar.
     */
    public static void startWithAssignment(Context context, String videoUrl, int urlType, String assignId, int videoType, int isFree) {
        if (videoUrl == null)
            return;
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("videoUrl", videoUrl).putExtra("urlType", urlType).putExtra("assignId", assignId).putExtra("videoType", videoType).putExtra("isFree", isFree));
    }

    /**
     * Does nothing when storage isn't mounted or videoUrl is the text "null". Otherwise the
     * permission helper reports to DownloadPermissionCallback, which downloads on grant.
     */
    private void requestDownloadPermission(View view) {
        if (isExternalStorageMounted() && !videoUrl.equals("null")) {
            PermissionHelper.request(this, "下载视频需要手机的存储权限", PermissionUtils.getStoragePermissions(), new DownloadPermissionCallback(this));
        }
    }


    /**
     * Dispatches on view id. Like and hot do nothing. Chat is skipped when the current user's
     * getSex() returns 2, and otherwise opens ChatActivity with "co.user." plus the video's user
     * id. Share and unlock are skipped when videoType is 1.
     */
    @OnClick({R.id.layout_like, R.id.layout_hot, R.id.layout_chat, R.id.layout_share, R.id.layout_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_like:
                break;
            case R.id.layout_hot:
                break;
            case R.id.layout_chat:
                if (MyApplication.getInstance().getUserInfo().getSex() == 2)
                    return;
                ChatActivity.start(this, "co.user." + videoData.getUserId());
                break;
            case R.id.layout_share:
                if (videoType == 1)
                    return;

                // An isShare of 1 from the intent stops a repeat share. Otherwise the presenter
                // sends the share, and success arrives in onShareSuccess.
                if (isShare == 1) {
                    showToast("您已分享过该视频");
                    return;
                }
                mPresenter.reqShare(assignId);
                break;
            case R.id.layout_unlock:
                if (videoType == 1)
                    return;
                videoData.getIsBuy();
                break;
        }
    }

    /**
     * Shows a progress dialog on the calling thread, then does the network and file work on a new
     * thread so the UI isn't blocked. The file is saved in the app's DCIM folder on external
     * storage, named with the current time in milliseconds plus ".mp4".
     */
    public void downloadFile(String url, String fileName) {
        showProgress("正在下载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inStream = null;
                FileOutputStream outStream = null;
                try {
                    URL mURL = new URL(url);
                    conn = (HttpURLConnection) mURL.openConnection();
                    // Connect and read each give up after 5 × 1000 = 5000 ms, and a timeout lands
                    // in the catch block.
                    conn.setReadTimeout(5 * 1000);
                    conn.setConnectTimeout(5 * 1000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Any status other than 200 throws, so every non-OK response ends in the
                    // failure toast.
                    if (conn.getResponseCode() == 200) {
                        inStream = conn.getInputStream();
                    } else {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }

                    if (inStream != null) {
                        // 读取成功
                        File[] dirs = ContextCompat.getExternalFilesDirs(MyApplication.getInstance().getApplicationContext(), Environment.DIRECTORY_DCIM);
                        // The first entry is the primary external storage. If it is null, the
                        // dereference throws and the catch reports failure.
                        File dir = dirs[0].getAbsoluteFile();
                        if (!dir.exists())
                            dir.mkdir();

                        // 下载后的文件名
                        String savedName = System.currentTimeMillis() + ".mp4";
                        File file = new File(dir, savedName);
                        downloadedPath = file.getAbsolutePath();


                        outStream = new FileOutputStream(file);

                        // Copies 1024 bytes at a time until read returns -1 at end of stream.
                        // Writing only len bytes keeps a short last chunk from writing stale
                        // buffer bytes.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = inStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }

                    }
                    // Closing here, before the completion runnable is posted, means the file is
                    // fully written when it is scanned. The later close in finally has no effect
                    // on a stream that is already closed.
                    if (outStream != null) {
                        outStream.flush();
                        // 关闭流
                        outStream.close();
                    }
                    // The dialog, toast and media scan run on the UI thread. scanFile adds the
                    // saved file to the media index so gallery apps can list it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 下载完成
                            dismissProgress();
                            MediaScannerConnection.scanFile(VideoActivity.this, new String[]{downloadedPath}, null, null);
                            showToast("下载完成");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            showToast("下载失败");
                        }
                    });
                } finally {
                    // Runs on both success and failure, so the streams and the connection are
                    // released whichever path was taken.
                    closeQuietly(outStream);
                    closeQuietly(inStream);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Ignores null and only prints an IOException, so one failing close cannot stop the next
     * stream or the disconnect from running.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
