/*
 * Callbacks WithdrawPresenter uses to show account, platform and user data, to report withdraw and
 * platform errors, and to confirm a withdrawal or an Alipay bind.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.PlatformWithdrawInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.base.view.BaseView;

// 提现操作视图接口
public interface WithdrawView extends BaseView {
    void showAlipayAccount(String account); // 显示支付宝账号
    void showPlatformWithdrawInfo(PlatformWithdrawInfoBean bean); // 显示平台提现信息
    void showUserData(UserData userData); // 显示用户数据
    void showPlatformError(String errorMessage);  // 显示错误提示
    /**
     * On stream errors this receives the throwable's message, which can be null.
     */
    void showWithdrawError(String errorMessage); // 显示提现错误
    void showForwardStatus(ForwardPlatformStatusData statusData); // 显示转发状态

    // 回调接口
    void onWithdrawSuccess(); // 提现成功
    void onAlipayBound(String account, boolean isBound); // 账号绑定成功回调
}
