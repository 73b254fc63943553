/*
 * Loads the collection rank and hands it to a RankView, with the request on the io scheduler and
 * callbacks on the Android main thread.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RankResultBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RankPresenter extends BasePresenter<RankView> {

    /**
     * Both callbacks skip the view when its field is null. Code 1 shows the rank, another code
     * shows the server message, and a transport error shows a fixed message.
     */
    public void loadRank() {
        addSubscription(apiService.getCollectionRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RankResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<RankResultBean> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showRank(result.getData());
                        } else {
                            view.showRankError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) return;
                        view.showRankError("加载失败");
                    }
                }));
    }


}
