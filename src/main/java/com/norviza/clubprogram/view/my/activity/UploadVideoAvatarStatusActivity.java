/*
 * Shows the review state of a submitted video avatar. It sends the user back to the upload screen
 * when the avatar is approved, or when the user chooses to resubmit after a rejection. initView
 * wires the resubmit button and asks the presenter for the result, which arrives in
 * showVideoApplyResult. Each branch there picks an image and texts from videoAvatarStatus.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

import app.presenter3.VideoApplyResultView;
import app.presenter3.VideoApplyResultPresenter;

import app.util.ImageLoader;
import app.util.TitleBarController;

/**
 * 上传视频形象状态
 */
public class UploadVideoAvatarStatusActivity extends BaseMvpActivity<VideoApplyResultPresenter> implements VideoApplyResultView {

    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;
    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singer_status;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("上传视频形象");

        // Resubmit passes nojump so the upload screen stays open even though the stored status
        // still points here, then closes this page so the two screens do not stack.
        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadVideoAvatarStatusActivity.this, UploadVideoAvatarActivity.class);
                intent.putExtra("nojump", true);
                startActivity(intent);
                finish();
            }
        });
        presenter.loadApplyResult();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected VideoApplyResultPresenter createPresenter() {
        return new VideoApplyResultPresenter();
    }

    @Override
    public void showVideoApplyResult(ApplyVideoGirlResultBean applyVideoGirlResultBean, String s) {
        // A null bean means the request failed, and s carries the message to show.
        if (applyVideoGirlResultBean == null) {
            showToast(s);
        } else if (applyVideoGirlResultBean.getVideoAvatarStatus() == 1) {
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_checking);
            tvRefundStatus.setText("审核中");
            tvRefundReason.setText("审核时间1-3个工作日\n审核结果会以系统通知的方式告知，\n请耐心等待~");
        } else if (applyVideoGirlResultBean.getVideoAvatarStatus() == 3) {
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
            tvRefundStatus.setText("很抱歉，视频形象申请未通过");
            String message = applyVideoGirlResultBean.getVideoAvatarFailReason();
            tvRefundReason.setText("审核未通过原因:\n" + message);
            // Only the rejection branch reveals the resubmit button, and it prefixes the server's
            // reason with the rejection label.
            tvReRefund.setVisibility(View.VISIBLE);
        } else if (applyVideoGirlResultBean.getVideoAvatarStatus() == 2) {
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_done);
            tvRefundStatus.setText("已通过");
            tvRefundReason.setVisibility(View.GONE);
            // Status 2 opens the upload screen without nojump, where the approved video is then
            // shown, and closes this one. Values other than 1, 2 and 3 leave the layout untouched.
            startActivity(new Intent(this, UploadVideoAvatarActivity.class));
            finish();
        }
    }
}
