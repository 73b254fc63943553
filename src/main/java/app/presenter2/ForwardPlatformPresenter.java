/*
 * Loads the forward platform status and unbinds the receiver. Each is an RxJava request on the IO
 * scheduler whose result reaches ForwardPlatformView on the main thread. Code 1 is success, and
 * other codes pass the server message to a failure callback. Load failures and unbind failures go
 * to different view methods, onError and onStatusFailed, so the view can tell them apart.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForwardPlatformPresenter extends BasePresenter<ForwardPlatformView> {
    /**
     * Fetches the status and shows it through showPlatformStatus on code 1.
     */
    public void loadPlatformStatus() {
        addDisposable(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showPlatformStatus(baseData.getData());
                        } else {
                            // This is the view's onError(String), not the observer's
                            // onError(Throwable) below; the two share a name but take different
                            // arguments.
                            view.onError(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onError("网络异常，请重试");
                    }
                }));
    }

    /**
     * Calls closeForwardAsReceiver. Success is reported through onUnbindSuccess, and both server
     * and network failures through onStatusFailed.
     */
    public void unbindPlatform() {
        addDisposable(apiService.closeForwardAsReceiver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onUnbindSuccess();
                        } else {
                            view.onStatusFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onStatusFailed("网络异常，请重试");
                    }
                }));
    }
}
