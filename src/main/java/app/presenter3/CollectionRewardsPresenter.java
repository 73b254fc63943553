/*
 * Fetches the board reward list for a given type and hands it to CollectionRewardsView. The
 * request runs on the io scheduler and the result is handled on the Android main thread. There a
 * code of 1 passes the data list to showCollectionRewards, while any other code or a stream error
 * goes to showError.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CollectionRewardsData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
// 看板奖励界面管理类
public class CollectionRewardsPresenter extends BasePresenter<CollectionRewardsView> {

    // 加载看板奖励信息
    public void loadCollectionRewards(String type) {
        // subscribeWith returns the observer itself, and that observer is what gets passed to
        // addDisposable.
        addDisposable(apiService.getGiftCollectionRewards(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CollectionRewardsData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<CollectionRewardsData>> listBaseData) {
                        super.onNext(listBaseData);
                        // The response can arrive after the view is gone, so it is dropped instead
                        // of being delivered to null.
                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {
                            view.showCollectionRewards(listBaseData.getData());
                        } else {
                            view.showError(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("加载失败");
                    }
                }));
    }
}
