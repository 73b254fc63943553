/*
 * Account deletion notice. Confirm requires the agreement checkbox, then a second confirmation
 * dialog, then presenter.unregister behind a progress dialog. onUnregistered is the success
 * callback; it logs the user out and leaves the screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.presenter.my.UnregisterPresenter;
import com.norviza.clubprogram.presenter.my.UnregisterView;

import app.util.ClubUtil;
import app.util.DialogUtils;
import app.util.TitleBarController;

/**
 * 注销账号须知：勾选同意后确认，注销成功即退出登录。
 */
public class UnregisterWarningActivity extends BaseMvpActivity<UnregisterPresenter> implements UnregisterView {

    private CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister_warning;
    }

    @Override
    protected UnregisterPresenter createPresenter() {
        return new UnregisterPresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("注销账号");
        checkBox = findViewById(R.id.checkbox);
        TextView confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                showToast("请先阅读并同意注销须知");
                return;
            }
            DialogUtils.createConfirmDialog(this, "确认注销", "注销后账号将无法恢复，确定要注销吗？", (dialog, which) -> {
                // The positive button starts deletion; dismissing the confirm dialog first leaves
                // only the progress dialog on screen.
                dialog.dismiss();
                showProgress("正在注销");
                presenter.unregister();
            }).show();
        });
    }

    @Override
    public void onUnregistered() {
        dismissProgress();
        // The local session is cleared before ClubUtil.logoutAndRedirect shows its message, and
        // then this screen finishes.
        MyApplication.getInstance().logout();
        ClubUtil.logoutAndRedirect(this, "账号已注销");
        finish();
    }
}
