/*
 * Loads game house info, typed as GameDetailData, and passes it to GameHomeView. Code 1 reaches
 * showHomeDetail; other codes and network errors reach onHomeError. The request runs on the IO
 * scheduler and the callbacks on the main thread.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameHomePresenter extends BasePresenter<GameHomeView> {
    /**
     * Takes no id, unlike GameDetailPresenter.loadGameDetail; the request is getGameHouseInfo.
     */
    public void loadGameDetail() {
        addDisposable(apiService.getGameHouseInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GameDetailData>>(view) {
                    @Override
                    public void onNext(BaseData<GameDetailData> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showHomeDetail(baseData.getData());
                        } else {
                            view.onHomeError(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onHomeError("网络异常，请重试");
                    }
                }));
    }
}
