/*
 * Sends an applyForwardAsReceiver request and reports the outcome to VipOpenView on the main
 * thread, after running the request on the IO scheduler. Code 1 calls onOpenSuccess; any other
 * code, and any network error, goes to onOpenFailed.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VipOpenPresenter extends BasePresenter<VipOpenView> {
    public void openVip() {
        addDisposable(apiService.applyForwardAsReceiver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        // A non-1 code passes the server's own message to onOpenFailed.
                        if (baseData.getCode() == 1) {
                            view.onOpenSuccess();
                        } else {
                            view.onOpenFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors send a fixed message to the same onOpenFailed callback.
                        view.onOpenFailed("开通失败");
                    }
                }));
    }
}
