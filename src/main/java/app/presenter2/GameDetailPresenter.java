/*
 * Fetches one game's detail by id on the IO scheduler and hands it to GameDetailView on the main
 * thread. Code 1 shows the data; any other code, or a network error, goes to
 * onGetGameDetailFailed.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameDetailPresenter extends BasePresenter<GameDetailView> {
    /**
     * gameId is passed straight to the API with no range check.
     */
    public void loadGameDetail(long gameId) {
        addDisposable(apiService.getGameDetail( gameId)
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
                            view.onGetGameDetailSuccess(baseData.getData());
                        } else {
                            view.onGetGameDetailFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors send a fixed message rather than a server message,
                        // because no response body exists on this path.
                        view.onGetGameDetailFailed("加载失败");
                    }
                }));

    }
}
