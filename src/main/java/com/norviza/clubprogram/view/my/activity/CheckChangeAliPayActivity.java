/*
 * Confirms the account holder with a verification code before moving on to the Alipay change
 * screen. Shows the masked mobile number, asks StatusPresenter to send a code for the user id, and
 * runs a 60-second countdown on the get-code button. Confirming sends the typed code to
 * verifyCode, and a successful showEnableResult opens ChangeAliPayActivity and finishes this
 * screen. The timer is created in initView, started only by a successful showSwitchResult, and
 * cancelled in onDestroy.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;

import app.presenter3.StatusPresenter;
import app.presenter3.StatusView;

import app.util.ClubUtil;
import app.util.TitleBarController;

public class CheckChangeAliPayActivity extends BaseMvpActivity<StatusPresenter> implements StatusView, View.OnClickListener {

    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private CountDownTimer countDownTimer;


    @Override
    public void showEnableResult(boolean success) {
        if (success) {
            startActivity(new Intent(this, ChangeAliPayActivity.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ali_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("验证账号");
    }

    @Override
    protected void initView() {
        String mobile = MyApplication.getInstance().getUserInfo().getMobile();
        // Keeps the first three characters and everything from index 7 on, so an 11-digit number
        // shows its first three and last four digits around ****.
        mobile = mobile.substring(0,3) + "****" + mobile.substring(7);
        tvMobileNum.setText(mobile);
        createCountDownTimer();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected StatusPresenter createPresenter() {
        return new StatusPresenter();
    }

    /**
     * 创建验证码倒计时器
     */
    public void createCountDownTimer() {
        // Counts down 60 seconds with one tick per second; created here but not started until a
        // code has been sent successfully.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long time) {
                // Skips updates once the bound field has been cleared.
                if (tvGetCode != null) {
                    // Whole seconds left, rounded down: 59999 ms shows 59s.
                    long restTime = time / 1000L;
                    tvGetCode.setText(ClubUtil.fromHtmlCompat(String.format("<font color=\"#FFFFFF\">%ss</font>&nbsp;&nbsp;后重新获取", String.valueOf(restTime))));
                }
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            }
        };
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * On success the button stays disabled while the countdown runs and onFinish turns it back on;
     * on failure it is enabled at once so the user can retry.
     */
    @Override
    public void showSwitchResult(boolean success) {
        if (success) {
            countDownTimer.start();
            tvGetCode.setEnabled(false);
        } else {
            tvGetCode.setEnabled(true);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String code = etCode.getText().toString();
                // Empty codes and codes shorter than four characters are rejected locally, before
                // any request.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    showToast("请输入正确验证码");
                    return;
                }
                presenter.verifyCode(code);
                break;

            case R.id.tv_get_code:
                // Disabled before the request so it cannot be tapped again meanwhile;
                // showSwitchResult then decides whether it stays disabled.
                tvGetCode.setEnabled(false);
                presenter.sendVerificationCode(MyApplication.getInstance().getUserInfo().getUserId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from touching the views after the activity is gone.
        cancelCountDown();
        super.onDestroy();
    }
}
