/*
 * Callbacks receiving the forward-platform status, the income summary, or an income load error
 * message from IncomePresenter.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;

public interface IncomeView extends BaseView {

    void showForwardPlatformStatus(ForwardPlatformStatusData data);

    void showIncomeError(String error);

    void showIncome(MyIncomeBean income);
}
