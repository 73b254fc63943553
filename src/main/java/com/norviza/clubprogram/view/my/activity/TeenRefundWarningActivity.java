/*
 * Notice screen for a minor's refund: confirm goes on to the application form, and the status link
 * opens the progress page.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.widget.TextView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;

import app.util.TitleBarController;

/**
 * 未成年人退费须知：确认后填写监护信息，已申请的可查看进度。
 */
public class TeenRefundWarningActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund_warning;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("未成年人退费");
        TextView confirmTv = findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(v -> {
            // Finishing here means back from the form skips this notice.
            startActivity(new Intent(this, TeenRefundActivity.class));
            finish();
        });
        TextView statusTv = findViewById(R.id.tv_refund_status);
        statusTv.setOnClickListener(v -> startActivity(new Intent(this, RefundStatusActivity.class)));
    }
}
