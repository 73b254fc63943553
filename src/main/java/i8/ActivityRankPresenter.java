package i8;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.ActivityRankData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 加载活动榜单（游戏收益排行）
 */
public class ActivityRankPresenter extends BasePresenter<ActivityRankView> {

    public void loadRankData() {
        addRxSubscribe(mModel.getGameRank().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<ActivityRankData>>(mView) {
                    @Override
                    public void onNext(BaseData<ActivityRankData> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1 && t.getData() != null) {
                            mView.showRankList(t.getData());
                        } else {
                            mView.showToast(t.getMsg());
                        }
                    }
                }));
    }
}
