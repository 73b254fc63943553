/*
 * Drives the face-card screen: it loads the user's current card, shows its review status, and lets
 * the user replace it with a photo or, when sex is 2, a video. A shared uploadScene string records
 * which upload is running, and onUploadResult uses it to pick the next step. A photo takes one
 * upload and then a face comparison. A video first uploads a frame taken as its cover, then the
 * video itself, then submits both URLs. The camera liveness path uploads the best face image for
 * verification, and on success opens the picker again. The hide-card switch keeps its inverted
 * flag in the application-wide user data.
 */
package com.norviza.clubprogram.view.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.lcw.library.imagepicker.data.MediaFile;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.dialog.ClubCommonDialogFragment;
import com.norviza.clubprogram.view.home.dialog.AuthenticationDialogFragment;
import com.norviza.clubprogram.view.main.activity.FaceLivenessExpActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.yj.videoshow.widgets.RoundRectImageView;
import com.norviza.clubprogram.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import facecard.FaceCardPresenter;
import facecard.FaceCardView;

import video.ui.LoadingDialog;

import com.lcw.library.imagepicker.ImagePicker;

import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.ImageLoader;
import com.norviza.clubprogram.utils.GlideLoader;
import app.util.PermissionUtils;
import app.util.ClubUtil;
import app.util.UploadManager;

/**
 * The presenter reports results back through the FaceCardView methods. UploadManager.Listener
 * receives every upload outcome for all scenes, so one listener serves the whole chain of uploads.
 */
public class FaceCardActivity extends BaseMvpActivity<FaceCardPresenter>  implements FaceCardView, ClubCommonDialogFragment.OnConfirmListener, UploadManager.Listener {


    @BindView(R.id.im_user_face)
    RoundRectImageView imUserFace;       //用户真人颜值卡图片
    @BindView(R.id.tv_face_card_desc)
    TextView tvFaceCardDesc;             //颜值卡描述
    @BindView(R.id.tv_face_card_errormsg)
    TextView tvFaceCardErrormsg;        //颜值卡错误信息
    @BindView(R.id.layout_face_card_errormsg)
    LinearLayout layoutFaceCardErrormsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;                  //提交审核、重新认证
    @BindView(R.id.im_video_play)
    ImageView imVideoPlay;               //视频播放图标
    @BindView(R.id.switch_hide_card)
    SwitchButton switchHideCard;          //隐藏颜值卡开关
    private UserInfo userInfo;
    private FaceData faceData;
    /**
     * The video picked in the gallery, kept so the "video_cover" step can upload its file once the
     * cover upload finishes.
     */
    MediaFile selectedMedia;
    /**
     * Pixel size of the extracted cover frame. The two video scenes use it to decide whether to
     * append "?widthFit=1".
     */
    int videoWidth;
    int videoHeight;
    private LoadingDialog loadingDialog;
    /**
     * One of "face_card", "base", "video_cover" or "video_url". It must be set before each upload
     * call, because onUploadResult switches on it to pick the next step.
     */
    private String uploadScene;
    /**
     * Upload key of the latest face card, stored without formatting. The video path overwrites it
     * with the key plus any suffix, and submitFaceCardUrl and submitFaceCard format it later.
     */
    private String beautyVideoUrl;
    /**
     * Formatted cover URL from the "video_cover" step. It stays null on the photo path, so
     * submitFaceCard only sets a cover when a video was uploaded.
     */
    String coverUrl;

    @Override
    protected FaceCardPresenter createPresenter() {

        return new FaceCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_card;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // The user is read once here. Every later presenter call and renderFaceCard read this
        // field, and nothing is fetched if no user is logged in.
        userInfo = MyApplication.getInstance().getUserInfo();
        //页面初始化的时候，获取最新的颜值卡
        if (userInfo != null) {
            presenter.getFaceCard(userInfo.getUserId(), userInfo.getToken());
        }
        //设置隐藏颜值卡开关的状态
        if (userInfo != null) {
            // The switch shows "card visible", so it is checked when the stored hide flag is 0.
            switchHideCard.setChecked(userInfo.getIsHideBeauty() == 0);
        }
    }

    @Override
    protected void initEvent() {


    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void toggleHideCard() {
        //颜值卡隐藏是相反的
        if (switchHideCard.isChecked()) {
            switchHideCard.setChecked(false);
        } else {
            switchHideCard.setChecked(true);
        }
        UserData data = MyApplication.getInstance().getAllUserData();
        // Inverse mapping: checked (shown) stores 0 and unchecked (hidden) stores 1. The whole
        // user data is written back so other screens see the change.
        data.getUserInfo().setIsHideBeauty(switchHideCard.isChecked() ? 0 : 1);
        MyApplication.getInstance().setUserData(data);
    }

    @Override
    public void onCheckStateChanged(boolean isChecked) {

    }


    //相机权限申请
    public void requestCameraPermission() {
        // The result arrives asynchronously. A denial offers the settings page, and a grant starts
        // the liveness camera.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(PermissionUtils.getCameraPermissions())
                .subscribe(aBoolean -> onCameraPermissionResult(aBoolean));
    }


    //活体验证不通过
    @Override
    public void showVerifyFailed(String msg) {
        hideProgress();

        AuthenticationDialogFragment.newInstance(false,
                R.drawable.pink_gradient_shape_bg,
                "验证不通过！"
                , "请保持面部在框内，并按提示\n做动作。"
                , "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    /**
     * 验证通过了，重新上传颜值卡
     */
    @Override
    public void onVerifySuccess() {
        hideProgress();
        showToast("识别成功，请重新上传颜值卡");
        openMediaPicker();
    }

    /**
     * Declared to throw Exception so it fits the RxJava consumer lambda that calls it.
     */
    private void onCameraPermissionResult(Boolean aBoolean) throws Exception {
        if (!aBoolean) {
            DialogUtils.createConfirmDialog(this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？",
                    (dialog, which) -> openPermissionSettings(dialog, which)).show();
        } else {
            Intent intent = new Intent(this, FaceLivenessExpActivity.class);
            // Request code 2 is handled in onActivityResult as the liveness result.
            startActivityForResult(intent, 2);
        }
    }

    private void openPermissionSettings(final DialogInterface dialog, int which) {
        ClubUtil.openAppSettings(this);
        dialog.dismiss();

    }


    /**
     * 打开图库选择颜值卡
     */
    public void openMediaPicker() {
        // Allows a single image (GIFs filtered out), or a single video when the user's sex is 2.
        // Request code 1 must match the gallery branch in onActivityResult.
        ImagePicker.getInstance()
                .setTitle("返回")
                .showCamera(false)
                .showImage(true)
                .filterGif(true)
                .showVideo(MyApplication.getInstance().getUserInfo().getSex() == 2)
                .setMaxCount(1)
                .setSingleType(true)
                .setImageLoader(new GlideLoader())
                .start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择颜值卡图片上传
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns its list under "selectMedias". With max count 1, only the first
            // entry is used.
            List<MediaFile> selectedMediaFiles = data.getParcelableArrayListExtra("selectMedias");
            if (selectedMediaFiles != null) {
                MediaFile mediaFile = selectedMediaFiles.get(0);
                // A video goes through cover extraction and two uploads. A photo is uploaded
                // directly under the "face_card" scene and then compared with the user's face.
                if (mediaFile.isVideo()) {
                    selectedMedia = mediaFile;
                    extractVideoCover(selectedMedia.getPath());
                } else {
                    String filePath = mediaFile.getPath();
                    showLoading("正在对比\n你的真人头像");
                    uploadScene = "face_card";
                    UploadManager.getInstance().upload("", filePath, 2, this);
                }
            }
        }

        //活体认证，拍照之后的回调
        if (requestCode == 2) {
            //成功，返回最佳区域的图片
            if (resultCode == RESULT_OK) {
                // On success the liveness screen returns a local image path. It is re-encoded at
                // JPEG quality 50 before upload under the "face-verification" prefix.
                String path = data.getStringExtra("faceUrl");
                final Bitmap bitmap = FileUtils.decodeBitmap(path);
                String filePath = FileUtils.saveBitmap(FaceCardActivity.this, bitmap, "best_image.jpg", 50);
                showProgress("正在上传...");
                uploadScene = "base";
                UploadManager.getInstance().upload("face-verification", filePath, 2, FaceCardActivity.this);
            } else if (resultCode == 999) {
                AuthenticationDialogFragment.newInstance(false,
                        R.drawable.pink_gradient_shape_bg,
                        "验证不通过！"
                        , "请保持面部在框内，并按提示\n做动作。"
                        , "重试一次").show(getSupportFragmentManager(), "AuthenticationDialogFragment");

            }
        }


    }


    /**
     * 显示加载框
     */
    public void showLoading(String msg) {

        // The message only takes effect when the dialog is first created. Later calls just reshow
        // the existing dialog with its original text. Nothing is shown once the activity is
        // finishing.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                loadingDialog = LoadingDialog.create(FaceCardActivity.this, msg, true);
                loadingDialog.show();
            }
        }
    }

    /**
     * 取消加载
     */
    public void dismissLoading() {

        // Skipped while finishing. Otherwise it only dismisses a dialog that is currently showing,
        // so extra calls do no harm.
        if (!isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 上传进度的回调
     */
    @Override
    public void onProgress(int percent, long currentBytes, long totalBytes) {

    }

    /**
     * 上传失败的回调
     */
    @Override
    public void onUploadFailed(int responseCode, String responseInfo, boolean completed, int progress, String type) {
        // Both indicators are closed because different scenes open different ones: the photo path
        // uses the loading dialog, and the liveness and video paths use showProgress.
        hideProgress();
        dismissLoading();
        showToast("上传失败，请重新上传");

    }

    @Override
    public void onUploadError(String e) {
        hideProgress();
        dismissLoading();
        showToast(e);
    }

    /**
     * 上传成功的回调，按当前上传场景继续处理
     */
    @Override
    public void onUploadResult(String key, int duration, int benchRect, int type, int ed) {
        // Posted to the UI thread so the scene switch, field writes, further uploads and presenter
        // calls all run on the main thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (uploadScene) {
                    case "face_card":
                        // The raw key is kept so submitFaceCardUrl can later submit it as the card
                        // without a cover.
                        beautyVideoUrl = key;
                        String urlFace = ClubUtil.formatUploadUrl(key);
                        presenter.compareFace(userInfo.getMobile(), urlFace);
                        break;
                    case "base":
                        String url = ClubUtil.formatUploadUrl(key);
                        presenter.verifyFace(userInfo.getMobile(), url);
                        break;
                    case "video_cover":

                        // Integer division: 720x1280 gives 0, so no suffix is added; 1280x720
                        // gives 1, so "?widthFit=1" is appended. In effect only portrait frames
                        // skip the suffix.
                        boolean isFitVideo = videoWidth / videoHeight <= 0;
                        coverUrl = ClubUtil.formatUploadUrl(key + (isFitVideo ? "" : "?widthFit=1"));
                        if (selectedMedia != null) {
                            // The scene is switched before the next upload so that its result
                            // takes the "video_url" branch. If no video is held, the chain stops
                            // here.
                            uploadScene = "video_url";
                            UploadManager.getInstance().upload("", selectedMedia.getPath(), 3, FaceCardActivity.this);
                        }
                        break;
                    case "video_url":
                        beautyVideoUrl = key;
                        boolean isFit = videoWidth / videoHeight <= 0;
                        String videoKey = key + (isFit ? "" : "?widthFit=1");
                        // Replaces the raw key with the suffixed one, so submitFaceCard later
                        // formats the same URL that was submitted.
                        beautyVideoUrl = videoKey;
                        String videoUrl = ClubUtil.formatUploadUrl(videoKey);
                        presenter.uploadFaceCard(userInfo.getUserId(), userInfo.getToken(), videoUrl, coverUrl);
                        break;
                }
            }
        });
    }


    @Override
    public void showFaceData(FaceData faceData) {
        tvConfirm.setVisibility(View.VISIBLE);
        renderFaceCard(faceData);
    }

    @Override
    public void submitFaceCardUrl() {
        // Uses the key stored by the "face_card" upload. Submitting null as the cover marks this
        // as a photo card.
        String url = ClubUtil.formatUploadUrl(beautyVideoUrl);
        presenter.uploadFaceCard(userInfo.getUserId(), userInfo.getToken(), url, null);
    }

    @Override
    public void updateHideCardSetting() {
        // Sends the switch's current checked state, which means shown, to the presenter.
        presenter.setHideFaceCard(switchHideCard.isChecked());
    }

    @Override
    public void submitFaceCard() {
        // Relies on faceData already being set by an earlier renderFaceCard. The card is marked
        // status 1 (under review) locally instead of being fetched again.
        dismissLoading();
        faceData.setBeautyVideo(ClubUtil.formatUploadUrl(beautyVideoUrl));
        if (coverUrl != null) {
            faceData.setBeautyCover(ClubUtil.formatImageUrl(coverUrl));
        }
        faceData.setStatus(1);
        renderFaceCard(faceData);
    }

    @Override
    public void onCompareFailed(String msg) {
        dismissLoading();
        AuthenticationDialogFragment.newInstance(false,
                R.drawable.pink_gradient_shape_bg,
                "真人头像对比失败！",
                "请重新选择您的真人露脸头像。\n若多次比对失败，请更换您的\n真人识别。",
                "重新选择头像").show(getSupportFragmentManager(), "AuthenticationDialogFragment");

    }

    /**
     * Stores data as the current card, then styles the button and the status banner by sex and
     * status, then loads the media. Sex 1 uses gold styling and leaves the button text unchanged
     * for statuses other than 1–3. Other users get pink styling, and the button is disabled only
     * while under review.
     */
    public void renderFaceCard(FaceData data) {
        faceData = data;
        if (userInfo.getSex() == 1) {
            tvFaceCardDesc.setText("用于首页形象展示");
            tvConfirm.setBackgroundResource(R.drawable.gold_sure_gradient_shape_bg);
            tvConfirm.setTextColor(Color.parseColor("#000000"));
            if (data.getStatus() == 1) {//审核中
                tvConfirm.setText("颜值认证审核中，通过后获得颜值认证标识");
                layoutFaceCardErrormsg.setVisibility(View.GONE);
            } else if (data.getStatus() == 2) {//已获得颜值认证
                tvConfirm.setText("更换新的颜值卡");
                layoutFaceCardErrormsg.setVisibility(View.VISIBLE);
                layoutFaceCardErrormsg.setBackgroundResource(R.drawable.bg_text_success);
                tvFaceCardErrormsg.setText("已获得颜值认证");
            } else if (data.getStatus() == 3) {//颜值未通过
                tvConfirm.setText("更换新的颜值卡");
                layoutFaceCardErrormsg.setVisibility(View.VISIBLE);
                layoutFaceCardErrormsg.setBackgroundResource(R.drawable.bg_text_error);
                tvFaceCardErrormsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_face_card_error_icon, 0, 0, 0);
                tvFaceCardErrormsg.setText("颜值认证未通过大众评审，更换后可再次认证");
            }

        } else {
            tvFaceCardDesc.setText("将在男生页面展示，推荐使用30秒内的视频");
            tvConfirm.setBackgroundResource(R.drawable.pink_sure_gradient_shape_bg);
            tvConfirm.setTextColor(Color.parseColor("#FFFFFF"));
            if (data.getStatus() == 1) {//审核中
                tvConfirm.setText("审核中，审核通过后解锁全部功能");
                tvConfirm.setEnabled(false);
                layoutFaceCardErrormsg.setVisibility(View.GONE);
            } else if (data.getStatus() == 2) {//已获得颜值认证
                tvConfirm.setText("更换新的颜值卡");
                tvConfirm.setEnabled(true);
                layoutFaceCardErrormsg.setVisibility(View.VISIBLE);
                layoutFaceCardErrormsg.setBackgroundResource(R.drawable.bg_text_success);
                tvFaceCardErrormsg.setText("已获得颜值认证");
                UserData userData = MyApplication.getInstance().getAllUserData();
                // On approval the success flag is set once in the shared user data. It is saved
                // only when it changes from 0.
                if (userData.getIsSucBeauty() == 0) { //真人颜值认证
                    userData.setIsSucBeauty(1);
                    MyApplication.getInstance().setUserData(userData);
                }

            } else if (data.getStatus() == 3) {//颜值未通过
                tvConfirm.setText("更换新的颜值卡");
                tvConfirm.setEnabled(true);
                layoutFaceCardErrormsg.setVisibility(View.VISIBLE);
                layoutFaceCardErrormsg.setBackgroundResource(R.drawable.bg_text_error);
                tvFaceCardErrormsg.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_face_card_error_icon, 0, 0, 0);
                tvFaceCardErrormsg.setText("你的颜值未通过大众评审，请重新认证");
            } else {
                tvConfirm.setText("上传真人形象照，认证后可加入俱乐部");
                tvConfirm.setEnabled(true);
            }
        }
        //渲染颜值卡视频或者图片
        //判断是图片还是视频格式
        if (data.getBeautyVideo().contains("mp4")) {
            // A URL containing "mp4" is shown as video: the stored cover if present, otherwise a
            // frame loaded from the video itself.
            imVideoPlay.setVisibility(View.VISIBLE);
            if (data.getBeautyCover() != null) {
                ImageLoader.loadCover(imUserFace, data.getBeautyCover());
            } else {
                ImageLoader.loadVideoFrame(imUserFace, data.getBeautyVideo());
            }
        } else if (data.getBeautyVideo().contains("null")) {
            // A URL containing "null", such as one formatted from a missing key, falls back to the
            // avatar. The play icon's visibility is left as it was.
            ImageLoader.loadImage(imUserFace, MyApplication.getInstance().getUserInfo().getAvatar());//没有颜值卡时展示头像
        } else {
            imVideoPlay.setVisibility(View.GONE);
            ImageLoader.loadImage(imUserFace, data.getBeautyVideo());
        }

    }

    //切换颜值卡展示状态前先弹窗确认
    @OnClick(R.id.view_click)
    public void onViewClicked() {
        // The prompt asks about the opposite of the current state: hiding when the card is shown,
        // showing when it is hidden.
        ClubCommonDialogFragment dialogFragment = ClubCommonDialogFragment.newInstance(
                switchHideCard.isChecked() ?
                        "是否隐藏颜值卡，\n不再匹配俱乐部？"
                        :
                        "是否展示颜值卡，\n开始匹配俱乐部？", "确定",
                R.drawable.pink_button_gradient_shape_bg);
        dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");

    }

    @OnClick({R.id.im_user_face, R.id.im_video_play, R.id.tv_confirm, R.id.rl_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_back:
                finish();
                break;
            case R.id.im_user_face:
            case R.id.im_video_play:
                // Only URLs containing "mp4" open the player. Tapping an image card does nothing.
                if (faceData != null && faceData.getBeautyVideo() != null) {
                    if(faceData.getBeautyVideo().contains("mp4")){
                        VideoActivity.startWithUrl(this, faceData.getBeautyVideo());
                    }

                }
                break;
            case R.id.tv_confirm:
                // Re-upload is blocked while a card is under review (status 1), and before any
                // card data has arrived.
                if (faceData != null && faceData.getStatus() != 1) {
                    openMediaPicker(); //打开相册，上传颜值卡
                }
                break;
        }
    }

    /**
     * Saves the first frame as a JPEG at quality 90, records its size, and starts the
     * "video_cover" upload. The video itself is only uploaded after that upload succeeds.
     */
    public void extractVideoCover(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // 获取视频的一帧图像作为封面图片
                Bitmap bitmap = retriever.getFrameAtTime();
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();

                String filePath = FileUtils.saveBitmap(this, bitmap, "video_cover.jpg", 90);
                showProgress("正在上传");
                uploadScene = "video_cover";
                UploadManager.getInstance().upload("", filePath, 2, this);

            } catch (IllegalArgumentException e) {
                // A path the retriever rejects is only logged. No upload starts and no progress is
                // shown.
                e.printStackTrace();
            } finally {
                // 释放资源
                retriever.release();
            }
        } catch (Throwable t) {
            // 不包装，原样抛出（包括受检异常）
            throw sneakyThrow(t);
        }
    }

    /**
     * Because of the unchecked cast to T, the compiler accepts rethrowing any Throwable, checked
     * ones included, without declaring or wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
