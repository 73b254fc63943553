/*
 * Submits a song request for a user id and type, then shows the returned diamond balance on a
 * MoneyView or shows an error message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MoneyPresenter extends BasePresenter<MoneyView> {
    public void submitSong(long userId, String type) {
        addDisposable(apiService.buildSongOrder(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // Only the diamond asset of the returned MoneyValueBean is forwarded,
                            // as a String, and the rest of the bean is not kept.
                            view.showDiamondBalance(data.getData().getAssetDiamond());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors show a fixed song-request failure message rather than a
                        // server message.
                        view.showError("点唱失败");
                    }
                }));
    }
}
