/*
 * Fetches the intimacy data between the user and one target user on the io scheduler and delivers
 * it on the main thread. A reply with code 1 and non-null data goes to showIntimacyData; any other
 * reply shows the server's message instead. A null view drops the reply after ApiObserver has
 * handled it.
 */
package presenter;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IntimacyData;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 与某人的心动值和解锁情况
 */
public class IntimacyV2PresenterImpl extends BasePresenter<IntimacyView> {

    public void getIntimacyData(String targetUserId) {
        addDisposable(apiService.getUserIntimacy(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<IntimacyData>>(view) {
                    @Override
                    public void onNext(BaseData<IntimacyData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Both conditions are needed, so showIntimacyData never receives null.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.showIntimacyData(data.getData());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
