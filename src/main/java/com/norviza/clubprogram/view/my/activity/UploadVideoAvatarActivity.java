/*
 * Lets a user pick one video from the gallery, upload it and submit it as their video avatar, and
 * shows an avatar that is already approved. Two fields drive the screen: videoAvatarUrl holds the
 * approved avatar from the server, and uploadedVideoUrl holds a fresh upload not yet submitted.
 * refreshVideoView and updateConfirmButton derive every cover, icon and button state from these
 * two fields. initView asks the presenter for the apply result, and onApplyResult then fills
 * videoAvatarUrl, jumps to UploadVideoAvatarStatusActivity or closes the screen. The upload
 * callback in pickVideo sets uploadedVideoUrl, and a submit ends in onApplyAccepted or
 * onApplyRejected.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.ArrayList;

import app.presenter3.ApplyResultView;
import app.presenter3.VideoApplyPresenter;

import permission.PermissionHelper;

import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.TitleBarController;
import app.util.UploadManager;
import app.util.UploadTask;

/**
 * 上传视频形象
 */
public class UploadVideoAvatarActivity extends BaseMvpActivity<VideoApplyPresenter> implements ApplyResultView {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.layout_add_video)
    FrameLayout addVideoLayout;
    @BindView(R.id.delete_video)
    ImageView deleteImageView;
    @BindView(R.id.iv_video)
    RoundRectImageView videoCover;
    @BindView(R.id.img_play)
    ImageView playImg;

    private final int requestCode = 101;

    /**
     * Approved avatar url from the server; while it is non-blank it takes priority over
     * uploadedVideoUrl in every display and click branch.
     */
    private String videoAvatarUrl;
    /**
     * Url of the latest successful upload, with its duration appended as a query; only the upload
     * callback sets it and only the delete icon clears it.
     */
    private String uploadedVideoUrl;
    /**
     * Set from the "nojump" extra, which the status screen's resubmit button passes as true, so a
     * pending or rejected result here does not send the user straight back to that screen.
     */
    private boolean noJump = false;//为true时不自动跳转到审核状态页

    /**
     * Null unless a platformId extra was passed; it goes to both presenter calls and also picks
     * which toast onApplyResult shows.
     */
    private Long platformId = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video_avatar;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("上传视频形象");
        noJump = getIntent().getBooleanExtra("nojump", false);
        // getLongExtra returns -1 when the extra is absent; the value is boxed into the Long field
        // and -1 is then mapped to null, so a missing extra and an explicit -1 both end up as
        // null.
        platformId = getIntent().getLongExtra("platformId", -1);
        if (platformId == -1) {
            platformId = null;
        }
        // The answer arrives in onApplyResult; until then both url fields are null and the screen
        // shows the empty state.
        presenter.loadApplyResult(platformId);
    }

    @Override
    protected void loadData() {
        new TitleBarController(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VideoApplyPresenter createPresenter() {
        return new VideoApplyPresenter();
    }

    /**
     * Three looks: with an approved avatar the button offers a change, with only an upload it
     * shows an enabled submit, and with neither it shows submit in the disabled colours. Only the
     * styling changes here; onViewClicked separately ignores the button when both urls are blank.
     */
    private void updateConfirmButton() {
        if (!TextLengthUtils.isBlankText(videoAvatarUrl)) {
            confirmTv.setText("更改视频形象");
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setText("提交");
            if (!TextLengthUtils.isBlankText(uploadedVideoUrl)) {
                confirmTv.setTextColor(getResources().getColor(R.color.white));
                confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
            } else {
                confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
                confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
            }
        }
    }

    /**
     * Redraws the cover from the two url fields, approved avatar first. The delete icon appears
     * only for an unsubmitted upload, so an approved avatar cannot be removed here, and the play
     * icon is hidden only in the empty state. It always ends by restyling the confirm button.
     */
    private void refreshVideoView() {
        if (!TextLengthUtils.isBlankText(videoAvatarUrl)) {
            ImageLoader.loadPreload(videoCover, videoAvatarUrl);
            deleteImageView.setVisibility(View.GONE);
            playImg.setVisibility(View.VISIBLE);
        } else if (TextLengthUtils.isBlankText(uploadedVideoUrl)) {
            ImageLoader.loadResource(videoCover, R.mipmap.bg_add_video_avatar);
            deleteImageView.setVisibility(View.GONE);
            playImg.setVisibility(View.GONE);
        } else {
            ImageLoader.loadPreload(videoCover, uploadedVideoUrl);
            playImg.setVisibility(View.VISIBLE);
            deleteImageView.setVisibility(View.VISIBLE);
        }
        updateConfirmButton();
    }

    @Override
    public void onApplyResult(ApplyVideoGirlResultBean applyVideoGirlResultBean, String s) {
        // Outer status 2 is the only case that keeps the screen open; any other status shows a
        // toast and finishes.
        if (applyVideoGirlResultBean.getStatus() == 2) {
            if (applyVideoGirlResultBean.getVideoAvatarStatus() == 2) {
                videoAvatarUrl = applyVideoGirlResultBean.getVideoAvatar();
            } else if (applyVideoGirlResultBean.getVideoAvatarStatus() == 1
                    || applyVideoGirlResultBean.getVideoAvatarStatus() == 3) {
                // A videoAvatarStatus of 1 or 3 leaves for the status page unless noJump is set,
                // and in both cases returns before refreshVideoView. Any other videoAvatarStatus
                // leaves videoAvatarUrl untouched and just redraws.
                if (!noJump) {
                    startActivity(new Intent(this, UploadVideoAvatarStatusActivity.class));
                    finish();
                }
                return;
            }
            refreshVideoView();
        } else {
            // A null platformId shows the first message, and any platform id shows the
            // sub-platform message.
            if (platformId == null) {
                showToast("请先提交视频女神认证");
            } else {
                showToast("请先登录子平台提交视频女神认证");
            }
            finish();
        }
    }

    public void pickVideo() {
        // Asks for storage permission first; the gallery opens only once permission is granted,
        // and a denial does nothing.
        PermissionHelper.requestPermissions(this, "获取手机图片和视频，需要获取读取多媒体权限", PermissionUtils.getStoragePermissions(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The gallery shows videos only, with no camera entry and no GIFs, allows a single
                // selection, and limits the duration to 120 seconds.
                PictureSelector.create(UploadVideoAvatarActivity.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(PictureEngineFactory.create())
                        .isPageSyncAlbumCount(true)
                        .isUseSystemVideoPlayer(true)
                        .isGif(false)
                        .setSelectMaxDurationSecond(120)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // A cancelled or empty pick returns without changing state.
                                if (result == null || result.size() <= 0) {
                                    return;
                                }
                                LocalMedia media = result.get(0);
                                // Files whose mime type is not video are ignored without a
                                // message.
                                if (MimeTypeUtils.isVideoType(media.getMimeType())) {
                                    // The progress dialog shown here is dismissed in onSuccess or
                                    // onFailure.
                                    showProgress("处理中");
                                    UploadTask task = new UploadTask();
                                    task.setMediaType(3);
                                    // The name carries the local path, and the duration is the
                                    // picker's value, which onSuccess later appends to the url.
                                    task.setName(media.getPath());
                                    task.setDuration(media.getDuration());
                                    UploadManager.getInstance().upload("videogirl/video", task, new UploadManager.UploadCallback() {
                                        @Override
                                        public boolean isCancelled() {
                                            // Returning false means the upload is never cancelled
                                            // from this screen.
                                            return false;
                                        }

                                        @Override
                                        public void onFinish(boolean isSuccess) {
                                        }

                                        @Override
                                        public void onProgress(UploadTask task, long position, long fileSize) {
                                        }

                                        @Override
                                        public void onSuccess(UploadTask task) {
                                            // Both result callbacks move onto the main thread
                                            // before touching fields and views, whichever thread
                                            // the upload manager calls them on.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Builds the stored url: a task url U with duration
                                                    // 15000 becomes U?duration=15000. Clearing
                                                    // videoAvatarUrl makes the new upload the one
                                                    // displayed and turns the button into submit, which
                                                    // is how the change-avatar path ends.
                                                    uploadedVideoUrl = task.getUrl() + "?duration=" + task.getDuration();
                                                    videoAvatarUrl = null;
                                                    refreshVideoView();
                                                    dismissProgress();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(String message, UploadTask task) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On failure uploadedVideoUrl is left as it was, so
                                                    // any earlier upload stays on screen.
                                                    refreshVideoView();
                                                    dismissProgress();
                                                    showToast("上传失败");
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

            }

            @Override
            public void onDenied() {

            }
        });
    }


    @OnClick({R.id.tv_confirm, R.id.layout_add_video, R.id.delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // With an approved avatar the button starts a replacement pick, and the new upload
                // then clears videoAvatarUrl. With only an upload it submits that url; with
                // neither it does nothing.
                if (!TextLengthUtils.isBlankText(videoAvatarUrl)) {
                    refreshVideoView();
                    pickVideo();
                } else if (!TextLengthUtils.isBlankText(uploadedVideoUrl)) {
                    presenter.submitVideoAvatar(uploadedVideoUrl, platformId);
                }
                break;
            case R.id.layout_add_video:
                // Tapping the cover plays the approved avatar, opens the picker when nothing
                // exists, or plays the unsubmitted upload, in the same priority as
                // refreshVideoView.
                if (!TextLengthUtils.isBlankText(videoAvatarUrl)) {
                    VideoActivity.startWithUrlType(this, videoAvatarUrl, 1);
                } else if (TextLengthUtils.isBlankText(uploadedVideoUrl)) {
                    pickVideo();
                } else {
                    VideoActivity.startWithUrlType(this, uploadedVideoUrl, 1);
                }
                break;
            case R.id.delete_video:
                // Only the unsubmitted upload is discarded; the delete icon is shown solely in
                // that state.
                uploadedVideoUrl = null;
                refreshVideoView();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApplyAccepted() {
        // An accepted submission opens the status page, which then tracks the review.
        startActivity(new Intent(this, UploadVideoAvatarStatusActivity.class));
        showToast("提交成功");
        finish();
    }

    @Override
    public void onApplyRejected(String s) {
        showToast(s);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the fields each time the screen returns to the foreground, for example
        // after VideoActivity or the picker.
        refreshVideoView();
    }
}
