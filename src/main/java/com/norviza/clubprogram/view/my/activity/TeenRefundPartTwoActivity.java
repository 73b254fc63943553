/*
 * Second step of a minor's refund: the user confirms the pay account and resubmits the application
 * through RefundPresenter. Confirm requires the checkbox, then shows progress and resubmits.
 * showRefundState closes the progress dialog and either moves on or shows the returned message.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;

import app.presenter3.RefundPresenter;
import app.presenter3.RefundView;
import app.util.TitleBarController;

/**
 * 未成年人退费第二步：确认支付账号已完成实名认证后提交，提交成功进入退款账号页并直接打开退款状态页。
 * "oldData" 是上次被拒绝的申请（第一步页面带过来）。
 */
public class TeenRefundPartTwoActivity extends BaseMvpActivity<RefundPresenter> implements RefundView {

    private RefundSubmitBean oldData;
    private CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund_part_two;
    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("确认支付账号");
        // Null when the first step passed no earlier application; submission then sends an empty
        // RefundSubmitBean instead.
        oldData = (RefundSubmitBean) getIntent().getSerializableExtra("oldData");
        checkBox = findViewById(R.id.checkbox);
        // Opens a sample of the pay account page for reference; nothing comes back from it.
        findViewById(R.id.tv_pay_account_sample).setOnClickListener(v ->
                startActivity(new Intent(this, RefundPayAccountSampleActivity.class)));
        TextView confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                showToast("请确认支付账号已完成实名认证");
                return;
            }
            showProgress("提交中");
            presenter.resubmitRefund(oldData != null ? oldData : new RefundSubmitBean());
        });
    }

    @Override
    public void showRefundState(boolean success, String message) {
        dismissProgress();
        if (success) {
            // On success the account page opens with auto set to true, and this step finishes, so
            // back does not return here.
            Intent intent = new Intent(this, RefundMyInfoActivity.class);
            intent.putExtra("auto", true);
            startActivity(intent);
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    public void onRefundResult(RefundResultBean refundResultBean, String reason) {
    }
}
