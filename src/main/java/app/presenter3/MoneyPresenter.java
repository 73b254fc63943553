/*
 * Sends a money transfer for a target id and amount, then reports success or failure to MoneyView
 * on the main thread. The MoneyValueBean returned on success is not read; only the response code
 * decides which callback runs.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @类名 MoneyPresenter
 * @描述 转账Presenter
 */
public class MoneyPresenter extends BasePresenter<MoneyView> {
    public void transferMoney(long giveId, String amount) {
        // amount goes to buildSongOrder as the caller's string, unparsed. On a transport error the
        // view receives the throwable's own message.
        addDisposable(apiService.buildSongOrder(giveId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.onTransferSucceeded();
                        } else {
                            view.onTransferFailed(baseData.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onTransferFailed(e.getMessage());
                    }
                }));
    }
}
