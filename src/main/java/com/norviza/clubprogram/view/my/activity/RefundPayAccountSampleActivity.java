/*
 * Shows a static instruction page for real-name verification of the payment account; it sets only
 * the layout and title, with no data loading or listeners.
 */
package com.norviza.clubprogram.view.my.activity;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.TitleBarController;

/**
 * 支付账号实名认证操作指引
 */
public class RefundPayAccountSampleActivity extends BaseActivity  {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_account_sample;
    }

    @Override
    protected void setupWindow() {
        new TitleBarController(this).setTitle("支付账号实名认证操作指引");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

}
