/*
 * Fetches guard info for one id on the io scheduler and passes it to a GuardDetailView on the main
 * thread. Only a response with code 1 reaches the view. Other codes and transport errors produce
 * no view callback here, leaving any reaction to ApiObserver.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GuardInfoData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class GuardDetailPresenter extends BasePresenter<GuardDetailView> {
    public void loadGuardInfo(String cid) {
        addSubscription(apiService.getGuardInfo(cid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<GuardInfoData>>(view) {
            @Override
            public void onNext(BaseData<GuardInfoData> guardInfoDataBaseData) {
                super.onNext(guardInfoDataBaseData);
                if (view == null) {
                    return;
                }

                if (guardInfoDataBaseData.getCode() == 1) {
                    view.showGuardInfo(guardInfoDataBaseData.getData());
                }
            }
        }));
    }
}
