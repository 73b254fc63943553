/*
 * Shows each refusal record as its time plus the reason text behind a fixed label, using the
 * layout bound in the constructor; rows register no click targets.
 */
package com.norviza.clubprogram.view.club.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.RefuseRecordBean;

public class RefundRecordAdapter extends BaseQuickAdapter<RefuseRecordBean, BaseViewHolder> {

    public RefundRecordAdapter() {
        super(R.layout.item_refund_reocrd);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuseRecordBean item) {
        helper.setText(R.id.tv_refuse_time, item.getRefuseTime());
        // The reason is joined by string concatenation, so a null reason shows as the word null
        // after the label.
        helper.setText(R.id.tv_refuse_reason, "审核未通过原因：" + item.getRefuseReason());
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
