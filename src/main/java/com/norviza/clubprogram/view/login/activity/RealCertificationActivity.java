/*
 * Runs face verification in steps. The button asks for camera permission, the liveness screen runs
 * under REQUEST_LIVENESS, and its result is decoded, saved and uploaded. Upload callbacks switch
 * to the main thread before they touch the UI. The uploaded address is kept in faceUrl, which
 * onProfileUpdated later writes into the stored face data, so the two steps share that field.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.face.FaceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.main.activity.FaceLivenessExpActivity;

import app.presenter3.AvatarUploadPresenter;
import app.presenter3.ProfileEditView;
import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;
import app.util.TitleBarController;
import app.util.UploadManager;
import app.util.UploadTask;
import permission.PermissionHelper;

/**
 * 真人认证：活体检测返回最佳人脸图（"faceUrl"），压缩后上传到 "face-verification"，
 * 再把地址和手机号提交审核。提交成功后人脸认证状态为审核中（1），返回 RESULT_OK。
 * 注册时还没有登录的用户：上传后的地址作为 "url" 返回，由完善资料页提交。
 */
public class RealCertificationActivity extends BaseMvpActivity<AvatarUploadPresenter> implements ProfileEditView {

    /**
     * Request code that ties the liveness screen's result back to onActivityResult.
     */
    private static final int REQUEST_LIVENESS = 1;

    /**
     * Set in the upload callback and read in onProfileUpdated. It is null until an upload
     * succeeds.
     */
    private String faceUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_certification;
    }

    @Override
    protected AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("真人认证");
        TextView startTv = findViewById(R.id.tv_confirm);
        // The liveness screen opens only after the camera permission is granted.
        startTv.setOnClickListener(v -> PermissionHelper.request(this, "人脸认证需要手机的相机权限",
                PermissionUtils.getCameraPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(RealCertificationActivity.this, FaceLivenessExpActivity.class), REQUEST_LIVENESS);
                    }

                    @Override
                    public void onDenied() {
                        // On denial, a confirm dialog offers to open the app's settings page.
                        DialogUtils.createConfirmDialog(RealCertificationActivity.this, "去申请权限", "相机权限被你禁止了，无法完成人脸认证，是否要去重新设置？",
                                (dialog, which) -> {
                                    ClubUtil.openAppSettings(RealCertificationActivity.this);
                                    dialog.dismiss();
                                }).show();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_LIVENESS) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // The "faceUrl" extra from the liveness result is read by FileUtils.decodeBitmap. The
            // bitmap is then written back as "best_image.jpg", and the returned path becomes the
            // upload task's name.
            Bitmap bitmap = FileUtils.decodeBitmap(data.getStringExtra("faceUrl"));
            String path = FileUtils.saveBitmap(this, bitmap, "best_image.jpg", 50);
            showProgress("正在上传...");
            UploadTask task = new UploadTask();
            task.setMediaType(2);
            task.setName(path);
            UploadManager.getInstance().upload("face-verification", task, new UploadManager.UploadCallback() {
                @Override
                public void onSuccess(UploadTask uploadTask) {
                    runOnUiThread(() -> {
                        faceUrl = ClubUtil.normalizeUrl(uploadTask.getUrl());
                        // A user who is not yet logged in has no profile to update, so the address
                        // goes back to the caller as "url" instead.
                        if (!MyApplication.getInstance().isLoggedIn()) {
                            dismissProgress();
                            setResult(RESULT_OK, new Intent().putExtra("url", faceUrl));
                            finish();
                            return;
                        }
                        // The progress stays up until onProfileUpdated or onProfileUpdateFailed.
                        presenter.updateProfile(MyApplication.getInstance().getUserInfo().getMobile(), faceUrl);
                    });
                }

                @Override
                public void onFailure(String message, UploadTask uploadTask) {
                    runOnUiThread(() -> {
                        dismissProgress();
                        showToast("上传失败，请重新上传");
                    });
                }
            });
        } else if (resultCode == 999) {
            // Result code 999 from the liveness screen means the check failed. Any other result,
            // such as a cancel, shows nothing.
            showToast("验证不通过，请保持面部在框内，并按提示做动作");
        }
    }

    /**
     * This screen starts no avatar upload, so the callback does nothing.
     */
    @Override
    public void onAvatarUploaded(String avatarUrl) {
    }

    @Override
    public void onProfileUpdated() {
        dismissProgress();
        UserData userData = MyApplication.getInstance().getAllUserData();
        // Reuses the stored face data when there is one, otherwise starts a new object, so other
        // fields it already holds are kept.
        FaceData faceData = userData.getFaceData() == null ? new FaceData() : userData.getFaceData();
        faceData.setFaceUrl(faceUrl);
        faceData.setStatus(1);
        userData.setFaceData(faceData);
        MyApplication.getInstance().updateUserData(userData);
        showToast("提交审核，请耐心等待");
        // Unlike the not-logged-in path, this RESULT_OK carries no data; the result is in the
        // stored user data.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onProfileUpdateFailed(String message) {
        dismissProgress();
        showToast(message);
    }
}
