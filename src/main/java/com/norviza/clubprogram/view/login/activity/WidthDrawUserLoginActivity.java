package com.norviza.clubprogram.view.login.activity;

import android.content.Intent;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;

/**
 * Opened by LoadingActivity for a stored login whose account type is not 1 (the account was
 * withdrawn). It can only be left by signing in with another account: the stored login is cleared
 * and the login screen opens.
 */
public class WidthDrawUserLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_width_draw_user_login;
    }

    @Override
    protected void initView() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_withdraw_account)).setText("账号：" + userInfo.getMobile());
        findViewById(R.id.tv_switch_account).setOnClickListener(v -> {
            MyApplication.getInstance().logout();
            Intent intent = new Intent(this, PreOneClickLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }
}
