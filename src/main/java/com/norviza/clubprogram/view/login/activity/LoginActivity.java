/*
 * Sign-in by phone number and SMS code. Asking for a code disables the button until the presenter
 * answers. After a sent code, a 60-second countdown runs before another request is allowed. Login
 * goes through the presenter and success is handed to LoginSuccessHandler; a failure dismisses the
 * progress and shows the message.
 */
package com.norviza.clubprogram.view.login.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.presenter.LoginContract;
import com.norviza.clubprogram.presenter.LoginPresenter;

/**
 * Sign-in with the phone number and an SMS code. Also where CommonUtil.clearLoginStatus sends a
 * user whose login was cleared.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(this::onGetCodeClicked);
        findViewById(R.id.tv_login).setOnClickListener(this::onLoginClicked);
    }

    private String getPhone() {
        // Strips all whitespace, so "138 0013 8000" counts as 11 characters. Callers check only
        // the length, not that the characters are digits.
        return etPhone.getText().toString().replaceAll("\\s", "");
    }

    private void onGetCodeClicked(View view) {
        if (getPhone().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // Disabled before the request so repeated taps send one request. onCodeFailed or the
        // countdown's finish enables it again.
        tvGetCode.setEnabled(false);
        presenter.sendCode(getPhone());
    }

    private void onLoginClicked(View view) {
        String code = etCode.getText().toString().trim();
        if (getPhone().length() != 11) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            showProgress("正在登录...");
            presenter.login(getPhone(), code);
        }
    }

    @Override
    public void onCodeSent() {
        showToast("验证码已发送");
        // 60 秒后才能再次获取
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 45300 ms left shows "45s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void onCodeFailed(String msg) {
        tvGetCode.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onLoginSuccess(UserData userData) {
        // The progress shown by onLoginClicked is not dismissed here; what happens next is decided
        // in LoginSuccessHandler.
        LoginSuccessHandler.onLoginSuccess(this, userData);
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissProgress();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
