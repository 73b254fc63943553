/*
 * Loads the summary of recharge options and creates recharge orders, each on the io scheduler with
 * results on the main thread. A created order's data goes to startPay so the view can launch
 * payment. A failed reply reaches onRechargeError, and a failed order also shows a toast.
 */
package recharge;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;

import api.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 充值：读取充值档位汇总，按所选档位和支付方式下单。
 */
public class RechargePresenter extends BasePresenter<RechargeView> {

    public void loadRechargeData() {
        addDisposable(apiService.getRechargeSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RechargeSummaryBean>>(view) {
                    @Override
                    public void onNext(BaseData<RechargeSummaryBean> data) {
                        super.onNext(data);
                        // A success code without data counts as a failure, so showSummary never
                        // receives null.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.showSummary(data.getData());
                        } else {
                            view.onRechargeError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * The caller supplies the user id, token, chosen option id and payment type; all are passed
     * unchanged to the order request.
     */
    public void sendPayRequest(String userId, String token, String payTemplateId, String payType) {
        addDisposable(apiService.createRechargeOrder(userId, token, payTemplateId, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RechargeData>>(view) {
                    @Override
                    public void onNext(BaseData<RechargeData> data) {
                        super.onNext(data);
                        // Only the code is checked here, so startPay receives whatever data the
                        // reply carries, null included.
                        if (data.getCode() == 1) {
                            view.startPay(data.getData());
                        } else {
                            // A failed order both shows the message and reports it through
                            // onRechargeError.
                            view.showToast(data.getMsg());
                            view.onRechargeError(data.getMsg());
                        }
                    }
                }));
    }
}
