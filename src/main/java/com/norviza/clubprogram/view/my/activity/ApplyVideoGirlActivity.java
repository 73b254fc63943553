/*
 * Screen where the user records a video on the camera screen and submits its path as an
 * application. Tapping the record area requests permissions and, when they are granted, starts
 * BeautyCameraActivity for a result, and onActivityResult stores the returned path in videoPath.
 * videoPath is the shared state: it sets the status label, the confirm button's look, and whether
 * a confirm tap calls the presenter. The presenter answers through onApplyFailed or
 * onApplySuccess.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.view.club.activity.BeautyCameraActivity;

import app.presenter3.ApplyPresenter;
import app.presenter3.ApplyVideoGirlView;

import permission.PermissionHelper;

import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.TitleBarController;

public class ApplyVideoGirlActivity extends BaseMvpActivity<ApplyPresenter> implements ApplyVideoGirlView {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_record_status)
    TextView recordStatusTv;

    /**
     * Request code for the camera screen. onActivityResult compares against the literal 100, so
     * the two must change together.
     */
    private final int requestCode = 100;

    /**
     * Path returned by the camera screen. It is null until a recording comes back.
     */
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_video_girl;
    }

    @Override
    protected void initViews() {
        super.initViews();
        new TitleBarController(this).setTitle("申请视频女神");

    }

    @Override
    protected void initData() {
        new TitleBarController(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    /**
     * The ids listed here are the ones the view binding sends to this method. Confirm and the
     * record area are told apart by getId().
     */
    @OnClick({R.id.layout_go_record, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_go_record:
                // When permissions are granted, the camera screen opens for a result. When they
                // are denied, a confirm dialog offers to open the app settings through
                // goToSettings.
                PermissionHelper.requestPermission(this, "录视频功能需要手机的相机权限", PermissionUtils.getCallPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ApplyVideoGirlActivity.this, BeautyCameraActivity.class);
                        startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.createConfirmDialog(ApplyVideoGirlActivity.this, "去申请权限", "相机权限被你禁止了，无法完成录视频功能，是否要去重新设置？",
                                (dialog, which) -> goToSettings(dialog, which)).show();
                    }
                });
                break;
            case R.id.tv_confirm:
                // A blank path means nothing has been recorded, so the tap does nothing. The
                // button only looks disabled; it stays clickable.
                if (!TextLengthUtils.isBlankText(videoPath)) {
                    mPresenter.submitApply(videoPath);
                }
                break;
        }
    }

    private void goToSettings(DialogInterface dialog, int which) {
        ClubUtil.openAppSettings(ApplyVideoGirlActivity.this);
        dialog.dismiss();
    }

    @Override
    public void onApplyFailed(String msg) {
        showToast(msg);
    }

    /**
     * Opens the status screen, then finishes this one so Back does not return to the form.
     */
    @Override
    public void onApplySuccess() {
        Intent intent = new Intent(this, VideoGirlStatusActivity.class);
        startActivity(intent);
        showToast("申请成功");
        finish();
    }

    /**
     * A result with another request code, or one that is not RESULT_OK, leaves videoPath
     * unchanged, so cancelling the camera keeps an earlier recording. The status refresh runs in
     * every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            videoPath = data.getStringExtra("intent_path");
        }
        updateRecordStatus();
    }

    /**
     * Changes only the look. A non-blank videoPath gets white text and the gradient background; a
     * blank one gets translucent text and the disabled background.
     */
    private void updateConfirmButton() {
        if (!TextLengthUtils.isBlankText(videoPath)) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_disable_bg);
        }
    }

    /**
     * Blank shows the "go record" label and non-blank the "recorded" label. The method always ends
     * by restyling the confirm button, so the label and the button stay in step.
     */
    private void updateRecordStatus() {
        if (TextLengthUtils.isBlankText(videoPath)) {
            recordStatusTv.setText("去录制");
        } else {
            recordStatusTv.setText("已录制");

        }
        updateConfirmButton();
    }

    /**
     * onResume also follows creation, so this refresh sets the first display as well as every
     * return to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateRecordStatus();
    }
}
