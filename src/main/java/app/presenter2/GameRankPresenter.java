/*
 * Loads three kinds of ranking data: the game rank list, one rank by id, and one weekly rank by
 * id. Each is an independent RxJava request on the IO scheduler, with results delivered on the
 * main thread. Each success (code 1) calls its own show method on GameRankView. Every other code
 * shows the server message through showToast from BaseView. The three methods share no state in
 * this class, so they can be called in any order.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameRankPresenter extends BasePresenter<GameRankView> {
    /**
     * Fetches the list of ranks with no arguments; the data goes to showGameRankList unchanged.
     */
    public void loadGameRankList() {
        addDisposable(apiService.getGameRankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GameRankInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GameRankInfoData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showGameRankList(baseData.getData());
                        } else {
                            // Failures surface only as a toast; GameRankView declares no dedicated
                            // failure callback.
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * rankId selects which ranking is fetched; the result goes to showRank.
     */
    public void loadRank(int rankId) {
        addDisposable(apiService.getRankList(rankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<RankResultBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showRank(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * Same flow as loadRank, but through getWeeklyRankList and showWeeklyRank.
     */
    public void loadWeeklyRank(int rankId) {
        addDisposable(apiService.getWeeklyRankList(rankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<WeeklyRankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<WeeklyRankResultBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showWeeklyRank(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }
}
