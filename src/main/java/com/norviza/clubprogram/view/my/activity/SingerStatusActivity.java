/*
 * Shows the current state of the user's singer application and lets a refused applicant start
 * again. initView sets the title, wires the re-apply button and asks the presenter for the singer
 * info. The presenter answers through showSingerInfo, which picks an icon and texts by the status
 * code. Other MySingerView callbacks have empty bodies here, so their results change nothing on
 * screen.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.MySingerInfoBean;

import java.util.List;

import app.presenter3.MySingerView;
import app.presenter3.SingerPresenter;

import app.util.ImageLoader;
import app.util.TitleBarController;

public class SingerStatusActivity extends BaseMvpActivity<SingerPresenter> implements MySingerView {

    /**
     * Assigned by SingerStatusActivity_ViewBinding before initView runs its code that uses them.
     */
    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;

    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;

    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;

    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;

    /**
     * Song order prices are not shown on this screen, so this callback is ignored.
     */
    @Override
    public void showSongOrderPrices(List<Integer> list) { }

    @Override
    public void showError(String msg) { }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_status;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("申请点唱歌手");
        // Opens ApplySingerRecordActivity and finishes this screen, so leaving the form does not
        // return to the old status.
        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingerStatusActivity.this , ApplySingerRecordActivity.class));
                finish();
            }
        });
        // Started after the views and listener are ready; the answer arrives in showSingerInfo.
        presenter.getMySingerInfo();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SingerPresenter createPresenter() {
        return new SingerPresenter();
    }

    @Override
    public void showUpdateError(String msg) {
    }


    /**
     * A null myInfo means the request gave no info; msg is then shown as a toast and no view is
     * changed.
     */
    @Override
    public void showSingerInfo(MySingerInfoBean myInfo, String msg) {
        if (myInfo == null) {
            showToast(msg);
            return;
        }
        // Status 1 shows the checking icon and waiting texts. Status 3 shows the refuse icon and
        // the failure reason. Any other code leaves the views as the layout set them.
        if (myInfo.getSingerStatus() == 1) {
            ImageLoader.loadResource(imgRefundStatus , R.mipmap.icon_refund_status_checking);
            tvRefundStatus.setText("审核中");
            tvRefundReason.setText("审核时间1-3个工作日\n审核结果会以系统通知的方式告知，\n请耐心等待~");
        }else if (myInfo.getSingerStatus() == 3) {
            ImageLoader.loadResource(imgRefundStatus , R.mipmap.icon_refund_status_refuse);
            tvRefundStatus.setText("很抱歉，申请未通过");
            String failReason=myInfo.getFailReason();
            tvRefundReason.setText("审核未通过原因:\n" + failReason);
            // Only the refused branch makes the re-apply button visible, and nothing here hides it
            // again.
            tvReRefund.setVisibility(View.VISIBLE);
        }
    }
}
