/*
 * Sends the account-deletion request on an IO thread and handles the answer on the main thread. It
 * calls onUnregistered when the response code is 1 and shows the server message as a toast
 * otherwise. The disposable is handed to addDisposable.
 */
package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销当前账号（DataModel.unregister）。
 */
public class UnregisterPresenter extends BasePresenter<UnregisterView> {

    public void unregister() {
        addDisposable(mModel.unregister()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Nothing is delivered if the view has detached before the response
                        // arrives.
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onUnregistered();
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }
}
