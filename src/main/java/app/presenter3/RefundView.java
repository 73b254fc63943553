/*
 * Callbacks for the refund screen: a success flag with a message, and a refund result together
 * with its reason.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.base.view.BaseView;

// 退款界面视图交互接口
public interface RefundView extends BaseView {
    void showRefundState(boolean success, String message);
    void onRefundResult(RefundResultBean refundResultBean, String reason);
}
