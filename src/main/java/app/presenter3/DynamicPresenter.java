/*
 * Loads a page of dynamics for the logged-in user and changes the status of a single dynamic,
 * reporting to a DynamicView. It keeps no page counter: the caller supplies the page number on
 * every load. Each response and error callback returns early when the view field is null.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * type, gender and page go straight to getDynamicsByTime along with the cached user's id and
     * token. The cached UserInfo must exist, because it is dereferenced without a check.
     */
    public void loadDynamics(String type, String gender, int page) {
        UserInfo currentUser = MyApplication.getInstance().getUserInfo();
        String userId = currentUser.getUserId();
        String token = currentUser.getToken();
        addSubscription(apiService.getDynamicsByTime(userId, token, type, gender, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showDynamics(result.getData());
                        } else {
                            // A rejected code calls two callbacks, a toast with the server message
                            // and then showDynamicError. showDynamicError is also the only
                            // callback a transport error produces.
                            view.showToast(result.getMsg());
                            view.showDynamicError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) return;
                        view.showDynamicError();
                    }
                }));
    }

    /**
     * Sends the new status with three trailing null arguments. On code 1 the caller's own status
     * value is echoed to onActionSuccess, because nothing from the response body is used. No
     * onError is overridden.
     */
    public void updateDynamicStatus(String dynamicId, int status) {
        addSubscription(apiService.updateDynamicStatus(dynamicId, status, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onActionSuccess(status);
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

}
