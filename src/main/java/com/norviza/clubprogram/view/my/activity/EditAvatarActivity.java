/*
 * Lets the user replace their avatar by one of two routes and reports the new avatar back to the
 * caller. The gallery route asks for media permission, picks and crops one image, and passes the
 * cropped path with the platform id to the presenter, which answers through onAvatarUploaded. The
 * face route starts a verification screen, compresses the returned photo and uploads it through
 * the shared UploadManager. It then hands the resulting URL to the presenter, whose
 * onProfileUpdated or onProfileUpdateFailed closes the progress that was shown before the upload.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.pictureselector.CropEngineImpl;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.view.home.dialog.AuthenticationDialogFragment;
import com.norviza.clubprogram.view.login.activity.RealCertificationActivity;

import java.util.ArrayList;

import app.presenter3.AvatarUploadPresenter;
import app.presenter3.ProfileEditView;

import app.util.ClubUtil;
import app.util.FileUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

public class EditAvatarActivity extends BaseMvpActivity<AvatarUploadPresenter>
        implements ProfileEditView, View.OnClickListener {

    @BindView(R.id.tv_change_avatar)
    TextView tvChangeAvatar;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    private String avatarUrl;
    /**
     * Null means no platform was given; the value is passed unchanged to the presenter's
     * uploadAvatar.
     */
    private Long platformId = null;
    /**
     * Request code used both when openRealCertification starts the verification screen and by the
     * check in onActivityResult, so the two must keep the same value for the result to be handled.
     */
    private static int faceRequestCode = 102;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    protected void initData() {
        super.initData();

        // The caller adds the platform extra only when it has a platform, so a missing extra reads
        // as the default -1 and becomes null here; a real id of -1 would also become null.
        long lid = getIntent().getLongExtra("platform", -1L);
        this.platformId = (lid == -1) ? null : lid;

        // The chained assignment keeps the incoming URL in the field and shows it at once; the
        // value may be null when the caller set no avatarUrl extra.
        String avatar = avatarUrl = getIntent().getStringExtra("avatarUrl");
        ImageLoader.loadDefault(ivAvatar, avatar);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter();
    }

    public void openRealCertification() {
        startActivityForResult(new Intent(EditAvatarActivity.this, RealCertificationActivity.class), faceRequestCode);
    }

    public void pickAvatarFromGallery() {
        PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限"
                , PermissionUtils.getMediaPermissions(),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Set up for a single, non-GIF image without the camera tile; a crop
                        // engine is set and the result is read through getCutPath, so the cropped
                        // file rather than the original is uploaded.
                        PictureSelector.create(EditAvatarActivity.this)
                                .openGallery(1)
                                .setImageEngine(PictureEngineFactory.create())
                                .setCropEngine(new CropEngineImpl())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(2)
                                .isDisplayCamera(false)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first item is used; a null or empty result
                                        // leaves the screen unchanged, as do cancel and a denied
                                        // permission, whose handlers are empty.
                                        if (result != null && !result.isEmpty()) {
                                            presenter.uploadAvatar(EditAvatarActivity.this, result.get(0).getCutPath(), platformId);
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

    @Override
    public void onAvatarUploaded(String avatar) {
        // The new URL goes back under the "avatar" extra, which EditPersonalInfoActivity reads for
        // its request code 103 before this screen closes.
        ImageLoader.loadSmall(ivAvatar, avatar);
        Intent result = new Intent();
        result.putExtra("avatar", avatar);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onProfileUpdateFailed(String s) {
        // This method and onProfileUpdated are the places that close the progress shown before the
        // face upload, because the upload's success path leaves it open while waiting for the
        // presenter's reply.
        dismissProgress();
        AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg
                        , "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次")
                .show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    public void onProfileUpdated() {
        dismissProgress();
        AuthenticationDialogFragment.newInstance(true, R.drawable.pink_gradient_shape_bg
                        , "识别成功！", "", "请选择真人头像")
                .show(getSupportFragmentManager(), "AuthenticationDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the verification screen are handled; any other request code passes
        // through untouched.
        if (requestCode == faceRequestCode) {
            if (resultCode == RESULT_OK) {
                // The face photo is decoded and saved again as best_image.jpg at quality 50, and
                // the upload task is named with the path of that copy.
                String originalPath = data.getStringExtra("faceUrl");

                Bitmap scaledBitmap = FileUtils.decodeBitmap(originalPath);
                String compressedPath = FileUtils.saveBitmap(this, scaledBitmap, "best_image.jpg", 50);

                showProgress("正在上传...");
                UploadManager uploadManager = UploadManager.getInstance();

                UploadTask task = new UploadTask();
                task.setMediaType(2);
                task.setName(compressedPath);

                // Success and failure both switch to the UI thread before touching the presenter
                // or the views; isCanceled always returns false, so this screen never stops an
                // upload once it has started.
                uploadManager.upload("face-verification", task, new UploadManager.UploadCallback() {
                    @Override
                    public boolean isCanceled() {
                        return false;
                    }

                    @Override
                    public void onProgress(UploadTask task, long current, long total) {
                    }

                    @Override
                    public void onSuccess(UploadTask finalTask) {
                        runOnUiThread(() -> {
                            String url = ClubUtil.normalizeUrl(finalTask.getUrl());
                            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                            // The mobile number is read from the application's cached user info at
                            // the moment the upload succeeds.
                            presenter.updateProfile(userInfo.getMobile(), url);
                        });
                    }

                    @Override
                    public void onFailure(String message, UploadTask task) {
                        runOnUiThread(() -> {
                            // Progress is closed here because the presenter is never called on
                            // this path.
                            dismissProgress();
                            showToast("上传失败，请重新上传");
                        });
                    }

                    @Override
                    public void onFinished(boolean complete) {
                    }
                });
            } else if (resultCode == 999) {
                // Result code 999 from the verification screen shows the same failure dialog as
                // onProfileUpdateFailed, without any upload.
                AuthenticationDialogFragment.newInstance(false, R.drawable.pink_gradient_shape_bg
                                , "验证不通过！", "请保持面部在框内，并按提示\n做动作。", "重试一次")
                        .show(getSupportFragmentManager(), "AuthenticationDialogFragment");
            }
        }
    }

    @OnClick({R.id.tv_change_avatar, R.id.image_back})
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Taps arrive through the debounced listeners set up in the view binding, so quick
        // repeated taps on the change button are filtered before they reach the gallery.
        if (viewId == R.id.tv_change_avatar) {
            pickAvatarFromGallery();
        } else if (viewId == R.id.image_back) {
            onBackPressed();
        }
    }
}
