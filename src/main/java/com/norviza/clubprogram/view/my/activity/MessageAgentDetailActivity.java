/*
 * Shows the privilege page with an optional confirm button that asks VipOpenPresenter to open the
 * privilege. The boolean status extra picks the mode: true hides the button, and false shows it
 * and wires it to openVip. On success the page moves to MessageAgentListActivity and finishes
 * itself, so Back does not return here.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;

import app.presenter2.VipOpenPresenter;
import app.presenter2.VipOpenView;

import app.util.TitleBarController;

public class MessageAgentDetailActivity extends BaseMvpActivity<VipOpenPresenter> implements VipOpenView {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;

    boolean status = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_agent_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TitleBarController controller = new TitleBarController(this);
        controller.setTitle("代收消息特权");
        // A missing extra defaults to false, so a plain launch shows the button.
        // MessageAgentListActivity passes true from its help icon and false when the status it
        // loads is not 2.
        status = getIntent().getBooleanExtra("status", false);
        if (status) {
            confirmTv.setVisibility(View.GONE);
        } else {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openVip();
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VipOpenPresenter createPresenter() {
        return new VipOpenPresenter();
    }

    @Override
    public void onOpenFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onOpenSuccess() {
        Intent intent = new Intent(this, MessageAgentListActivity.class);
        startActivity(intent);
        finish();
    }
}
