/*
 * Fetches the forward-platform status and an income summary and delivers them to an IncomeView.
 * Both requests run on the io scheduler and report on the Android main thread. They share no
 * state, so either can be called first or alone.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IncomePresenter extends BasePresenter<IncomeView> {

    /**
     * Only this request's callback checks the view for null. A non-1 code toasts the server
     * message. Transport errors get no view callback, since onError is not overridden.
     */
    public void loadForwardPlatformStatus() {
        addSubscription(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showForwardPlatformStatus(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * type and bizStatus are forwarded unchanged. Code 1 shows the summary, another code shows the
     * server message, and a transport error shows a fixed message in place of the exception text.
     */
    public void loadIncome(int type, Long bizStatus) {
        addSubscription(apiService.getIncomeSummary(type, bizStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MyIncomeBean>>(view) {
                    @Override
                    public void onNext(BaseData<MyIncomeBean> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.showIncome(result.getData());
                        } else {
                            view.showIncomeError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showIncomeError("加载失败");
                    }
                }));
    }


}
