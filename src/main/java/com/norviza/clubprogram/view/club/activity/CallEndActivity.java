/*
 * Shows who ended a one-to-one call, the other person and the call length, all from extras passed
 * to start, then asks the presenter for the call's bill by order id. onCallSummary compares the
 * current user with the payer to choose spending or earnings, and only then shows the cost line.
 * The line stays hidden when there is no id or no summary arrives.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelix.easecallkit.base.EaseCallType;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.CallSummaryData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.presenter.CallEndPresenter;
import app.presenter.CallEndView;
import app.util.ImageLoader;

/**
 * 通话结束页：对方头像昵称、谁挂断、通话时长，以及本次通话的支出（付费方）或收益（收费方）
 */
public class CallEndActivity extends BaseMvpActivity<CallEndPresenter> implements CallEndView {

    private TextView costText;

    /**
     * callTime 为通话秒数，timeText 为计时器上显示的时长，id 为语音或视频订单的 id，callType 为 EaseCallType 的 code
     */
    public static void start(String avatar, String nickname, long callTime, String timeText, String userId,
                             boolean isLocalHangup, boolean isComingCall, String id, int callType) {
        // Uses the application context, since the caller may have no activity; that is why
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Context context = MyApplication.appContext;
        Intent intent = new Intent(context, CallEndActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", nickname);
        intent.putExtra("callTime", callTime);
        intent.putExtra("timeText", timeText);
        intent.putExtra("userId", userId);
        intent.putExtra("isLocalHangup", isLocalHangup);
        intent.putExtra("isComingCall", isComingCall);
        intent.putExtra("id", id);
        intent.putExtra("callType", callType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_end;
    }

    @Override
    protected CallEndPresenter createPresenter() {
        return new CallEndPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        ImageLoader.loadSmall((ImageView) findViewById(R.id.iv_call_end_avatar), intent.getStringExtra("avatar"));
        ((TextView) findViewById(R.id.tv_call_end_nickname)).setText(intent.getStringExtra("nickname"));
        ((TextView) findViewById(R.id.tv_call_end_reason)).setText(intent.getBooleanExtra("isLocalHangup", true) ? "你已挂断" : "对方已挂断");
        // A missing callType counts as voice; only the video code shows 视频, and every other code
        // shows 语音.
        int callType = intent.getIntExtra("callType", EaseCallType.SINGLE_VOICE_CALL.code);
        String kind = callType == EaseCallType.SINGLE_VIDEO_CALL.code ? "视频" : "语音";
        ((TextView) findViewById(R.id.tv_call_end_duration)).setText(kind + "通话时长 " + intent.getStringExtra("timeText"));
        costText = findViewById(R.id.tv_call_end_cost);
        costText.setVisibility(View.GONE);
        findViewById(R.id.btn_call_end_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra("id");
        // Without an order id no summary is requested, and the cost line stays hidden.
        if (!TextUtils.isEmpty(id)) {
            presenter.loadCallSummary(id, getIntent().getIntExtra("callType", EaseCallType.SINGLE_VOICE_CALL.code));
        }
    }

    @Override
    public void onCallSummary(CallSummaryData data) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // If the current user is the payer, the cost is shown; otherwise the income. For example,
        // the side that paid sees its spending and the other side sees its earnings. A null user
        // counts as not the payer.
        boolean paid = me != null && TextUtils.equals(me.getUserId(), data.getPayerId());
        costText.setText(paid ? "本次消费 " + data.getCost() + " 钻石" : "本次收益 " + data.getIncome() + " 钻石");
        costText.setVisibility(View.VISIBLE);
    }
}
