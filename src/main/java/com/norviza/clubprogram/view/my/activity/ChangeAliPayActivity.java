/*
 * Lets the user type a new Alipay account twice and bind it through WithdrawPresenter, with the
 * real name from the user's certification shown as the account holder. On opening, the screen asks
 * the presenter to refresh the account. showUserData fills the name label, and onAlipayBound posts
 * the new account as an AliPayAccountEvent and then closes the screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.PlatformWithdrawInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import event.AliPayAccountEvent;

import app.presenter3.WithdrawPresenter;
import app.presenter3.WithdrawView;

import app.util.TitleBarController;


import org.greenrobot.eventbus.EventBus;

public class ChangeAliPayActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView, View.OnClickListener {
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.et_ali_pay_account)
    EditText etAliPayAccount;
    @BindView(R.id.et_ali_pay_account_again)
    EditText etAliPayAccountAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay_change;
    }

    @Override
    protected void initView() {
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("填写新的支付宝账号");
        presenter.refreshAlipayAccount();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void showForwardStatus(ForwardPlatformStatusData data) {

    }

    @Override
    public void showUserData(UserData userData) {
        // Reads the real name from the certification without a null check, so the user data handed
        // in must already carry one.
        CertificationData certification = userData.getCertification();
        tv_realname.setText(String.format("支付宝姓名：%s", certification.getRealName()));
    }

    @Override
    public void showAlipayAccount(String alipayAccount) {

    }


    @Override
    public void showPlatformError(String message) {

    }

    @OnClick(R.id.tv_confirm)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // No check is made here: both raw, untrimmed entries and false go straight to
            // bindAlipay.
            presenter.bindAlipay(etAliPayAccount.getText().toString(),
                    etAliPayAccountAgain.getText().toString(), false);
        }
    }

    @Override
    public void showWithdrawError(String message) {

    }

    @Override
    public void showPlatformWithdrawInfo(PlatformWithdrawInfoBean bean) {

    }

    @Override
    public void onWithdrawSuccess() {

    }

    @Override
    public void onAlipayBound(String alipayAccount, boolean shouldWithdraw) {
        // The event carries the bound account to EventBus subscribers before this screen finishes.
        EventBus.getDefault().post(new AliPayAccountEvent(alipayAccount));
        finish();
    }
}
