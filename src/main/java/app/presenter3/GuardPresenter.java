/*
 * Lists guard relations page by page and removes or updates a single guard, each through an
 * io-thread API call whose result reaches a GuardView on the main thread. loadGuards and
 * loadGuardsByType call two different list endpoints but report through the same showGuards and
 * showLoadError callbacks, so the view cannot tell which list a response came from. On success,
 * remove and update echo the caller's guardId back to the view without ever sending it to the
 * server.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GuardInfoData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class GuardPresenter extends BasePresenter<GuardView> {
    public void removeGuard(int guardId, String cid) {
        // The request carries only cid, and guardId is used solely to tell the view which entry
        // was removed.
        addSubscription(apiService.deleteGuard(cid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override public void onNext(BaseData baseData) {
                super.onNext(baseData);
                if (view == null){
                    return;
                }
                if (baseData.getCode() == 1) {
                    view.showRemoved(guardId);
                } else {
                    view.showRemoveError(baseData.getMsg());
                }
            }

            // This handler skips super.onError and the null-view check, going straight to a fixed
            // error text.
            @Override public void onError(Throwable t) {
                view.showRemoveError("解除失败");
            }
        }));
    }

    public void loadGuards(int page) {
        addSubscription(apiService.getGuardMeUserList(page).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<GuardInfoData>>>(view) {
            @Override
            public void onNext(BaseData<List<GuardInfoData>> guardInfoDataBaseData) {
                super.onNext(guardInfoDataBaseData);
                if (view == null) {
                    return;
                }

                // Non-success codes show the server message. Transport errors are left to
                // ApiObserver because there is no onError override here.
                if (guardInfoDataBaseData.getCode() == 1) {
                    view.showGuards(guardInfoDataBaseData.getData());
                } else {
                    view.showLoadError(guardInfoDataBaseData.getMsg());
                }
            }
        }));
    }

    /**
     * Handling is the same as in loadGuards, but against the other list endpoint, and page is
     * passed through unchanged.
     */
    public void loadGuardsByType(int page) {
        addSubscription(apiService.getMyGuardUserList(page).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<GuardInfoData>>>(view) {
            @Override
            public void onNext(BaseData<List<GuardInfoData>> guardInfoDataBaseData) {
                super.onNext(guardInfoDataBaseData);
                if (view == null) {
                    return;
                }

                if (guardInfoDataBaseData.getCode() == 1) {
                    view.showGuards(guardInfoDataBaseData.getData());
                } else {
                    view.showLoadError(guardInfoDataBaseData.getMsg());
                }
            }
        }));
    }

    public void updateGuard(int guardId, String guardName, int giftId) {
        // giftId goes to the server with guardName and also returns to the view, whose callback
        // names it giftType.
        addSubscription(apiService.modifyGuardIsAnonymous(guardName, giftId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override public void onNext(BaseData baseData) {
                super.onNext(baseData);
                if (view == null){
                    return;
                }
                if (baseData.getCode() == 1) {
                    view.showGuardUpdated(guardId, giftId);
                } else {
                    view.showUpdateError(baseData.getMsg());
                }
            }

            // Like the error handler in removeGuard, this one skips super.onError.
            @Override public void onError(Throwable t) {
                view.showUpdateError("更新失败");
            }
        }));
    }
}
