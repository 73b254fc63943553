/*
 * Fetches the game list for an area and gives it to GameListView. Code 1 shows the list; other
 * codes and network errors go to onListFailed. The work runs on the IO scheduler and the callbacks
 * on the main thread.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameInfoData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameListPresenter extends BasePresenter<GameListView> {
    /**
     * area is a boxed Long, so null is accepted here and passed to getGameList as is.
     */
    public void loadGameList(Long area) {
        addDisposable(apiService.getGameList(area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GameInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GameInfoData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) return;
                        if (baseData.getCode() == 1) {
                            view.showGameList(baseData.getData());
                        } else {
                            view.onListFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error sends a fixed message to the same onListFailed used for
                        // server failures.
                        view.onListFailed("加载失败");
                    }
                }));
    }
}
