/*
 * Fetches the cards in the bag from the API on an IO thread and delivers the outcome to a
 * BagCardView on the Android main thread. A response code of 1 passes the card list to
 * showBagCards, and any other code or a stream error ends in showError.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.BagCardBean;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BagCardPresenter extends BasePresenter<BagCardView> {

    public void loadBagCards() {
        addDisposable(apiService.getCardListInBag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<BagCardBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<BagCardBean>> data) {
                        super.onNext(data);
                        // The view field can be null when the response arrives, and then nothing
                        // is shown.
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showBagCards(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));
    }
}
