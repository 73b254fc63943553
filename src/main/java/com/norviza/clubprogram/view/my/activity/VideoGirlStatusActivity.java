/*
 * Shows the state of a video goddess application. initData sets the title, wires the reapply
 * button and calls the presenter, and showVideoApplyResult renders the result it is given. Status
 * 1 shows the under-review icon and timing note. Status 3 shows the refusal with its reason and a
 * reapply button. Status 2 shows the approval and hides the reason text.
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

public class VideoGirlStatusActivity extends BaseMvpActivity<VideoApplyResultPresenter> implements VideoApplyResultView {

	@BindView(R.id.img_refund_status)
	ImageView imgRefundStatus;
	@BindView(R.id.tv_re_refund)
	TextView tvReRefund;
	@BindView(R.id.tv_refund_reason)
	TextView tvRefundReason;
	@BindView(R.id.tv_refund_status)
	TextView tvRefundStatus;

	@Override
	public void showVideoApplyResult(ApplyVideoGirlResultBean bean, String msg) {
		// A null bean shows the message as a toast and leaves the views unchanged.
		if (bean == null) {
			showToast(msg);
			return;
		}

		// Any status other than 1, 2 or 3 falls through every branch and changes nothing.
		if (bean.getStatus() == 1) {
			ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_checking);
			tvRefundStatus.setText("审核中");
			tvRefundReason.setText("审核时间1-3个工作日\n审核结果会以系统通知的方式告知，\n请耐心等待~");
		} else if (bean.getStatus() == 3) {
			ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
			tvRefundStatus.setText("很抱歉，申请未通过");
			String reason = bean.getReason();
			// String concatenation turns a null reason into the text "null" after the heading.
			tvRefundReason.setText("审核未通过原因:\n" + reason);
			tvReRefund.setVisibility(View.VISIBLE);
		} else if (bean.getStatus() == 2) {
			ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_done);
			tvRefundStatus.setText("已通过");
			tvRefundReason.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		// Uses the activity_singer_status layout, so the four bound ids must exist there.
		return R.layout.activity_singer_status;
	}

	@Override
	protected void initData() {
		super.initData();
		TitleBarController controller = new TitleBarController(this);
		controller.setTitle("申请视频女神");

		tvReRefund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reapplying opens ApplyVideoGirlActivity and finishes this page, so it does not
				// stay behind underneath.
				startActivity(new Intent(VideoGirlStatusActivity.this, ApplyVideoGirlActivity.class));
				finish();
			}
		});

		presenter.applyVideoGirl();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected VideoApplyResultPresenter createPresenter() {
		return new VideoApplyResultPresenter();
	}
}
