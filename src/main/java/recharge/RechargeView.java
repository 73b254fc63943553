/*
 * Receives the option summary, the created order to start payment with, and any error message from
 * loading or ordering.
 */
package recharge;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;

/**
 * 充值弹窗：展示充值档位，下单成功后拉起支付。
 */
public interface RechargeView extends BaseView {
    void showSummary(RechargeSummaryBean summary);

    void startPay(RechargeData rechargeData);

    void onRechargeError(String msg);
}
