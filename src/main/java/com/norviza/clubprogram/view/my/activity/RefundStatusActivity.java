/*
 * Shows the result of a minor's refund application. initData asks RefundPresenter for the result,
 * and the presenter answers through onRefundResult. That method picks an icon, a status title and
 * detail text by status code, and lists any earlier refusals. setupWindow creates the refusal list
 * adapter and the re-apply button that onRefundResult relies on.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.view.club.adapter.RefundRecordAdapter;
import com.yj.videoshow.widgets.RoundRectLayout;

import app.presenter3.RefundPresenter;
import app.presenter3.RefundView;

import app.util.ImageLoader;
import app.util.TitleBarController;

/**
 * 退款状态页面
 */
public class RefundStatusActivity extends BaseMvpActivity<RefundPresenter>
        implements RefundView {

    @BindView(R.id.img_refund_status)
    ImageView imgRefundStatus;
    @BindView(R.id.tv_re_refund)
    TextView tvReRefund;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.view_refuse_record)
    RoundRectLayout refuseRecordView;
    /**
     * Created in setupWindow; onRefundResult calls setNewData on it, so it must exist before any
     * result is shown.
     */
    private RefundRecordAdapter refundRecordAdapter;

    @Override
    public void showRefundState(boolean refundIng, String refundDesc) {
    }

    @Override
    public void onRefundResult(RefundResultBean refundResultBean, String msg) {
        // A null bean means there is no result: msg is shown as a toast and the views keep their
        // layout defaults.
        if (refundResultBean == null) {
            showToast(msg);
            return;
        }
        // Status 2 is approved and 3 is rejected; any other value, unknown codes included, shows
        // the in-review state. For example, a refund money of 30 gives the first line "退款金额：30元".
        if (refundResultBean.getRefundStatus() == 2) {
            //已通过
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_done);
            tvRefundStatus.setText("已通过");
            tvRefundReason.setText(
                    "退款金额：" + refundResultBean.getRefundMoney() + "元\n"
                            + "审核通过时间：" + refundResultBean.getRefundTime() + "\n"
                            + "退款到账时间以实际到账时间为准");

        } else if (refundResultBean.getRefundStatus() == 3) {
            //未通过
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_refuse);
            tvRefundStatus.setText("未通过");
            String refuseReason = refundResultBean.getRefuseReason();
            tvRefundReason.setText("审核未通过原因： " + refuseReason);
            // Only the rejected case shows the re-apply button; the other states leave its layout
            // visibility unchanged.
            tvReRefund.setVisibility(View.VISIBLE);
        } else {
            //审核中
            ImageLoader.loadResource(imgRefundStatus, R.mipmap.icon_refund_status_checking);
            tvRefundStatus.setText("审核中");
            tvRefundReason.setText("请保持电话畅通，\n审核中会打电话核实相关退费事项");
        }

        //拒绝记录
        if (refundResultBean.getRefusedRecords() != null && refundResultBean.getRefusedRecords().size() > 0) {
            // Runs for every status, so earlier refusals stay listed even after approval; a null
            // or empty list hides the card instead.
            refuseRecordView.setVisibility(View.VISIBLE);
            refundRecordAdapter.setNewData(refundResultBean.getRefusedRecords());
        } else {//没有拒绝记录
            refuseRecordView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_status;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        new TitleBarController(this).setTitle("未成年人退款");
        tvReRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //再次申请
                startActivity(new Intent(RefundStatusActivity.this, TeenRefundActivity.class));
                // Finishing here means that going back from the new application does not return to
                // the old status.
                finish();
            }
        });
        refundRecordAdapter = new RefundRecordAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(refundRecordAdapter);
    }

    @Override
    protected void initData() {
        // The presenter reports back through onRefundResult.
        presenter.getRefundResult();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

}
