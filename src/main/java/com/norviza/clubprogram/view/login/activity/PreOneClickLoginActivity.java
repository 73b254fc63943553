/*
 * Offers one-click sign-in with the device's own number, or a switch to SMS-code sign-in.
 * One-click first fetches a token from OneClickLogin, then the presenter signs in with the mobile,
 * the app id and the token. Success goes to LoginSuccessHandler, and a failure shows the message.
 * When no token can be had, the screen falls back to LoginActivity.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.presenter.LoginContract;
import com.norviza.clubprogram.presenter.LoginPresenter;

import oneclick.OneClickLogin;

/**
 * The login screen: one-click sign-in with the phone's own number (the carrier's service hands
 * over a token for it, signed in with under the app id from the version data), or sign-in with
 * another number and an SMS code in LoginActivity.
 */
public class PreOneClickLoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_one_click_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        // A null masked number means none was detected, and the placeholder text says so. The
        // one-click button still works.
        String number = OneClickLogin.maskedNumber();
        ((TextView) findViewById(R.id.tv_phone_number)).setText(number == null ? "未检测到本机号码" : number);
        findViewById(R.id.tv_one_click_login).setOnClickListener(v -> oneClickLogin());
        findViewById(R.id.tv_other_login).setOnClickListener(v -> openCodeLogin());
    }

    private void oneClickLogin() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Without version data the app id is null and is passed on as null.
        final String appId = versionData == null ? null : versionData.getClickLoginAppid();
        // The progress stays up through both the token request and the presenter call, until
        // onLoginFailed runs or the success handler takes over.
        showProgress("正在登录...");
        OneClickLogin.requestToken(appId, new OneClickLogin.TokenCallback() {
            @Override
            public void onToken(String mobile, String token) {
                presenter.oneClickLogin(mobile, appId, token);
            }

            @Override
            public void onFailed(String msg) {
                // 一键登录不可用时改用验证码登录
                dismissProgress();
                showToast(msg);
                openCodeLogin();
            }
        });
    }

    /**
     * This screen is not finished, so pressing back in LoginActivity returns here.
     */
    private void openCodeLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Empty, like onCodeFailed, because this screen requests no SMS codes. Both exist only to
     * satisfy LoginContract.View.
     */
    @Override
    public void onCodeSent() {
    }

    @Override
    public void onCodeFailed(String msg) {
    }

    @Override
    public void onLoginSuccess(UserData userData) {
        LoginSuccessHandler.onLoginSuccess(this, userData);
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissProgress();
        showToast(msg);
    }
}
