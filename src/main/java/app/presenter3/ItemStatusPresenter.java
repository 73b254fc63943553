/*
 * Sends an update for one item and reports the result to ItemStatusView. Only itemId goes to the
 * server. status is kept to hand back to the view on failure, whether the failure is a non-success
 * code or a transport error. A null view on a normal response ends handling.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @类名 ItemStatusPresenter
 * @描述 item的状态变化presenter
 */
public class ItemStatusPresenter extends BasePresenter<ItemStatusView> {
    public void updateStatus(final int itemId, final int status) {
        addDisposable(apiService.updateGuardOpenSetting(itemId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null){
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            // Success reports the item id. A non-success code sends back the
                            // requested status with the server message instead.
                            view.onStatusLoaded(itemId);
                        } else {
                            view.onStatusUpdated(status, baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onStatusUpdated(status, "更新失败");
                    }
                }));
    }
}
